/*
 * Changes the game's user picture. ChangeUserPicture posts a dialog to the UI thread, and
 * CreateAlbumAndCameraMenu builds the dialog's items. OnClickCamera and OnClickAlbum first ask for
 * any missing permission and otherwise start the camera or the image picker for a result.
 * AppActivity passes that result to HandleActivityResult, which writes the picture to one fixed
 * file and hands its path or a cancel to native code. Init must store the activity before any of
 * this runs.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the player change the user picture with the camera or from the album.
 */
public class UserPictureChanger {
    private static final String TAG = "UserPictureChanger";
    /**
     * Request codes that tie the startActivityForResult calls to HandleActivityResult; it ignores
     * any other code.
     */
    static final int REQUEST_CAMERA = 2001;
    static final int REQUEST_ALBUM = 2002;
    private static UserPictureChanger s_instance = null;
    Activity m_activity = null;

    public static UserPictureChanger GetInstance() {
        if (s_instance == null) {
            synchronized (UserPictureChanger.class) {
                if (s_instance == null) {
                    s_instance = new UserPictureChanger();
                }
            }
        }
        return s_instance;
    }

    public void Init(Activity activity) {
        this.m_activity = activity;
    }

    /**
     * The game's entry: shows the dialog with the sources offered.
     */
    public static void ChangeUserPicture(boolean album, boolean camera) {
        UserPictureChanger changer = GetInstance();
        // Posts to the UI thread, because Android dialogs must be built there.
        changer.m_activity.runOnUiThread(new PictureDialogRunnable(changer, album, camera));
    }

    // The camera comes first, as DialogClickListener reads the items.
    public String[] CreateAlbumAndCameraMenu(boolean album, boolean camera) {
        // With both flags true the menu is [camera, album]; with only album it is [album]; with
        // neither it is empty.
        ArrayList<String> menu = new ArrayList<String>();
        if (camera) {
            menu.add(m_activity.getString(R.string.picture_from_camera));
        }
        if (album) {
            menu.add(m_activity.getString(R.string.picture_from_album));
        }
        return menu.toArray(new String[0]);
    }

    public void OnClickCamera() {
        UserPermissionManager permissions = UserPermissionManager.GetInstance();
        // Without the permission it only asks for it and returns, so the player has to choose the
        // camera again after granting it.
        if (!permissions.CheckPermissionsCamera()) {
            permissions.SendPermissionsCamera();
            return;
        }
        // With no output file given, the camera returns a small bitmap in the result's extras,
        // which HandleActivityResult reads.
        m_activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void OnClickAlbum() {
        UserPermissionManager permissions = UserPermissionManager.GetInstance();
        if (!permissions.CheckPermissionsAlbum()) {
            permissions.SendPermissionsAlbum();
            return;
        }
        // Picks from the shared images; the URI of the chosen image comes back as the result's
        // data.
        m_activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    /**
     * Keeps the picture that the camera or the album gave in the app's files and hands its path to
     * the game; a picture not given counts as cancelled.
     */
    public void HandleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to other features and are left alone.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            cancelCapturePic();
            return;
        }
        // The file name is always the same, so each new picture overwrites the one before.
        File file = new File(m_activity.getFilesDir(), "user_picture.png");
        // try-with-resources closes the file even when writing fails.
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_CAMERA) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                // The album image is copied byte for byte in its stored format, even though the
                // file is named .png.
                try (InputStream in = m_activity.getContentResolver().openInputStream(data.getData())) {
                    in.transferTo(out);
                }
            }
        } catch (IOException e) {
            // A failed write reports a cancel, and no path is sent.
            Log.e(TAG, "picture not kept: " + e);
            cancelCapturePic();
            return;
        }
        // Sent only after the stream has closed, so the file is complete when the game reads it.
        capturePicResult(file.getAbsolutePath());
    }

    public native void cancelCapturePic();

    public static native void capturePicResult(String path);
}
