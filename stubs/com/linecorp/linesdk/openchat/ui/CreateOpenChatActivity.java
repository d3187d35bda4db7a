// Stand-in for the LINE SDK's com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity: an Activity with its static state.
package com.linecorp.linesdk.openchat.ui;

import android.app.Activity;

public class CreateOpenChatActivity extends Activity {
    public static int state;
}
