/*
 * Routes clicks from several dialogs through one listener, chosen by kind. Kind 0 starts the
 * launch intent of a fixed package from the activity, and kinds 1 and 2 finish the activity. Any
 * other kind treats target as a PictureDialogRunnable and maps the clicked item to camera or
 * album. The target must match the kind, or the cast throws ClassCastException.
 */
package openchat;

import android.content.DialogInterface;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import org.cocos2dx.cpp.PictureDialogRunnable;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                CreateOpenChatActivity activity = (CreateOpenChatActivity) target;
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("jp.naver.line.android"));
                break;
            case 1:
                ((CreateOpenChatActivity) target).finish();
                break;
            case 2:
                ((CreateOpenChatActivity) target).finish();
                break;
            default:
                PictureDialogRunnable runnable = (PictureDialogRunnable) target;
                // Item 0 means camera when camera is enabled. With camera off and album on, item 0
                // means album, and item 1 always means album. Example: camera off and album on
                // with which 0 calls OnClickAlbum, while both off with which 0 calls nothing.
                if (which == 0 && runnable.cameraEnabled) {
                    runnable.changer.OnClickCamera();
                } else if (which == 0 && runnable.albumEnabled && !runnable.cameraEnabled || which == 1) {
                    runnable.changer.OnClickAlbum();
                }
                // Only this branch dismisses the dialog explicitly, even when no action ran.
                dialog.dismiss();
                break;
        }
    }
}
