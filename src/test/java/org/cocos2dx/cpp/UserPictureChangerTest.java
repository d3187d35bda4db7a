/*
 * Drives UserPictureChanger.ChangeUserPicture inside a started AppActivity through Robolectric
 * shadows: the dialog it shows, what each item starts and what comes back to the game. When both
 * sources are on, the camera item comes first. A source whose permission is missing requests that
 * permission instead of starting its intent. With permission, the camera starts
 * ACTION_IMAGE_CAPTURE and the album ACTION_PICK. A returned picture ends up in user_picture.png
 * in the files directory, and that path is reported on game.callbacks.
 */
package org.cocos2dx.cpp;

import static android.Manifest.permission.*;
import static android.provider.MediaStore.ACTION_IMAGE_CAPTURE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.*;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UserPictureChangerTest {
    AppActivity activity;

    @Before
    public void start() {
        System.clearProperty("game.callbacks");
        // A stored push id keeps the start from registering in the background.
        RuntimeEnvironment.getApplication().getSharedPreferences("PushNotifications", 0).edit()
                .putString("registration_id", "id").putInt("appVersion", 1).commit();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Drops intents started during setup, so that getNextStartedActivity sees only those from
        // the dialog.
        shadowOf(activity).clearNextStartedActivities();
    }

    void grant(String... permissions) {
        // Granted on the application shadow, so that permission checks on later clicks see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    ShadowAlertDialog show(boolean album, boolean camera) {
        UserPictureChanger.ChangeUserPicture(album, camera);
        // Each call opens a new dialog, and the latest one is the dialog just shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    // The action started for the item, else the permission asked for.
    String choose(boolean album, boolean camera, int item) {
        show(album, camera).clickOnItem(item);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // When no intent was started, the answer is the permission asked for. For example, item 0
        // with both sources and nothing granted gives CAMERA.
        return started != null ? started.getAction() : shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
    }

    @Test
    public void bothSourcesCameraFirstAskingForMissingPermission() {
        ShadowAlertDialog dialog = show(true, true);
        assertEquals("Change picture", dialog.getTitle());
        assertArrayEquals(new String[] {"Take a photo", "Choose from album"}, dialog.getItems());
        assertEquals(CAMERA, choose(true, true, 0));
        assertEquals(READ_MEDIA_IMAGES, choose(true, true, 1));
        grant(CAMERA, READ_MEDIA_IMAGES);
        assertEquals(ACTION_IMAGE_CAPTURE, choose(true, true, 0));
        assertEquals(Intent.ACTION_PICK, choose(true, true, 1));
    }

    @Test
    public void oneSourceOffered() {
        grant(CAMERA, READ_MEDIA_IMAGES);
        // With one source offered, that source is item 0.
        assertEquals(Intent.ACTION_PICK, choose(true, false, 0));
        assertEquals(ACTION_IMAGE_CAPTURE, choose(false, true, 0));
    }

    @Test
    public void onlyCancelReportsCancel() {
        grant(CAMERA);
        // Starting a capture alone must report nothing; only the cancel below gives
        // cancelCapturePic.
        choose(false, true, 0);
        ShadowLooper.idleMainLooper();
        assertNull(System.getProperty("game.callbacks"));
        show(true, true);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("cancelCapturePic \n", System.getProperty("game.callbacks"));
    }

    @Test
    public void pictureThatComesBackReachesGame() throws Exception {
        grant(CAMERA, READ_MEDIA_IMAGES);
        Uri uri = Uri.parse("content://pics/7");
        // Registering the stream lets the picked URI be read, so its bytes "png" can be found in
        // the kept file.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("png".getBytes()));
        File kept = new File(activity.getFilesDir(), "user_picture.png");
        back(true, new Intent().setData(uri));
        assertEquals("png", Files.readString(kept.toPath()));
        // The camera result carries a 1x1 bitmap in the "data" extra and reports the same file.
        // Each result adds one line, hence repeat(2).
        back(false, new Intent().putExtra("data", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertEquals(("capturePicResult " + kept + "\n").repeat(2), System.getProperty("game.callbacks"));
    }

    /**
     * Exactly one source is offered, so item 0 starts it, and RESULT_OK is delivered for that very
     * intent.
     */
    void back(boolean album, Intent data) {
        show(album, !album).clickOnItem(0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
    }
}
