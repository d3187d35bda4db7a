// Stand-in for the cocos2d-x engine's Cocos2dxWebViewHelper: keeps the engine's web views by index.
package org.cocos2dx.lib;

import android.util.SparseArray;

public class Cocos2dxWebViewHelper {
    public static SparseArray webViews = new SparseArray();

    // The engine creates a web view for the game under an index of its choosing.
    public static Cocos2dxWebView createWebView(int index) {
        Cocos2dxWebView webView = new Cocos2dxWebView(Cocos2dxActivity.getContext());
        webViews.put(index, webView);
        return webView;
    }
}
