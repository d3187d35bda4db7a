/*
 * Cancels the pending picture capture on the owner's UserPictureChanger when the picture-source
 * dialog is dismissed without a choice.
 */
package org.cocos2dx.cpp;

import android.content.DialogInterface;

public final class PictureCancelListener implements DialogInterface.OnCancelListener {
    public final PictureDialogRunnable owner;

    public PictureCancelListener(PictureDialogRunnable owner) { 
        this.owner = owner;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.changer.cancelCapturePic();
    }
}
