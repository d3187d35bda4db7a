// Stand-in for the LINE SDK's open chat creation screen (LINE's library, not part of this project).
package com.linecorp.linesdk.openchat.ui;

import android.app.Activity;

public class CreateOpenChatActivity extends Activity {
}
