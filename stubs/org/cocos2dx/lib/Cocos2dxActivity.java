// Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not part of this project):
// an Activity that keeps the current context and loads the native stand-in library.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    static {
        System.loadLibrary("cocos2dcpp");
    }

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
