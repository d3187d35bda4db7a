/*
 * Shows a cancelable picture-source dialog on the changer's activity, with menu items built by
 * CreateAlbumAndCameraMenu from the album and camera flags. Item clicks go to a
 * DialogClickListener given this runnable and 3, and cancelling calls cancelCapturePic through
 * PictureCancelListener.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;

import openchat.DialogClickListener;

public final class PictureDialogRunnable implements Runnable {
    public final UserPictureChanger changer;
    public final boolean albumEnabled;
    public final boolean cameraEnabled;

    public PictureDialogRunnable(UserPictureChanger changer, boolean albumEnabled, boolean cameraEnabled) { 
        this.changer = changer;
        this.albumEnabled = albumEnabled;
        this.cameraEnabled = cameraEnabled;
    }
    @Override
    public final void run() {
	    new AlertDialog.Builder(changer.m_activity)
	    .setTitle(R.string.picture_dialog_title)
	    .setCancelable(true)
	    .setItems(
	            this.changer.CreateAlbumAndCameraMenu(this.albumEnabled,
	                    this.cameraEnabled),
	            new DialogClickListener(this, 3))
	    .setOnCancelListener(new PictureCancelListener(this))
	    .show();               
    }    
}
