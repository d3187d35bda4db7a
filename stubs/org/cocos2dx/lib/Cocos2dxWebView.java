// Stand-in for the cocos2d-x engine's Cocos2dxWebView: a plain WebView.
package org.cocos2dx.lib;

import android.content.Context;
import android.webkit.WebView;

public class Cocos2dxWebView extends WebView {
    public Cocos2dxWebView(Context context) {
        super(context);
    }
}
