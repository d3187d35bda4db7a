/*
 * Closes the given CreateOpenChatActivity whenever the dialog this listener is attached to is
 * dismissed, so the screen does not stay open without its dialog.
 */
package openchat;

import android.content.DialogInterface;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

public final class ChatDismissListener implements DialogInterface.OnDismissListener {
    public final CreateOpenChatActivity activity;
    public ChatDismissListener(CreateOpenChatActivity activity) {this.activity = activity;}

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
