/*
 * Drives the game's Java glue under Robolectric, starting a fresh AppActivity through setup before
 * each test. The tests check the managers that start-up sets going, the permission flows and their
 * request codes, and the device paths and ids. They also cover the environment read through a
 * system property, attribution events, the background advertising id fetch, and loading HTML into
 * a registered web view. Two tests change process-wide state, the security manager and
 * Build.VERSION.SDK_INT, and put it back in finally blocks.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxWebView;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameGlueTest {
    AppActivity activity;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // set every manager going.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    PermissionsRequest lastRequest() {
        // The last permission request the shadow recorded, or null if none was made.
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void startSetsManagersGoingAndKeepsPushToken() {
        // Init stored this activity in each of these managers.
        assertSame(activity, UserPermissionManager.GetInstance().activity);
        assertSame(activity, PurchaseManagerV4.GetInstance().m_activity);
        assertSame(activity, UserPictureChanger.GetInstance().m_activity);
        assertTrue(AppsFlyerManager.isInit);
        // Start-up already asked for some permission.
        assertNotNull(lastRequest());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), AppActivity.m_fcmToken);
        // A token task that failed with an IOException must leave the stored token unchanged.
        new AttributionListener().onComplete(new Task<String>(new java.io.IOException("offline")));
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), AppActivity.m_fcmToken);
    }

    @Test
    public void prerequisitePermissions() {
        UserPermissionManager manager = UserPermissionManager.GetInstance();
        String[] wanted = UserPermissionManager.PrerequisitePermissions.permissions;
        // Even with notifications already granted, Init asks for the whole prerequisite list under
        // code 168.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        manager.Init(activity);
        assertEquals(168, lastRequest().requestCode);
        assertArrayEquals(wanted, lastRequest().requestedPermissions);

        // Once the system reports a rationale is due for VIBRATE, Init shows a dialog first and
        // asks again only after its positive button is clicked.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.VIBRATE, true);
        manager.Init(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        PermissionsRequest before = lastRequest();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click left queued on the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, lastRequest());
        assertArrayEquals(wanted, lastRequest().requestedPermissions);

        // Zero is PERMISSION_GRANTED, so this array grants every wanted permission.
        int[] granted = new int[wanted.length];
        // A different request code is not handled.
        assertFalse(manager.HandleRequestPermissionsResult(169, wanted, granted));
        // A result array shorter than the permission list is rejected even though its one entry is
        // granted.
        assertFalse(manager.HandleRequestPermissionsResult(168, wanted, new int[1]));
        // With everything granted the result is handled and nothing stays ungranted.
        assertTrue(manager.HandleRequestPermissionsResult(168, wanted, granted));
        assertEquals(0, manager.ungrantedPermissions.length);
        assertFalse(activity.isFinishing());
        // Allows everything except System.exit, which becomes an exception, so the test can watch
        // the denial path exit without ending the test run.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A single denial (-1) at index 3 of six finishes the activity and then calls
            // System.exit.
            manager.HandleRequestPermissionsResult(168, wanted, new int[]{0, 0, 0, -1, 0, 0});
            fail();
        } catch (SecurityException e) {
            assertTrue(activity.isFinishing());
        } finally {
            // Removes the test's security manager, so later code runs without it.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void albumAndCameraPermissions() {
        UserPermissionManager manager = UserPermissionManager.GetInstance();
        String[] media = {Manifest.permission.READ_MEDIA_IMAGES}, camera = {Manifest.permission.CAMERA};
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // On SDK 35 the album asks for READ_MEDIA_IMAGES under 991, the camera for CAMERA under
        // 992, and both together under 1993 in album-then-camera order.
        manager.SendPermissionsAlbum();
        assertRequest(991, media);
        manager.SendPermissionsCamera();
        assertRequest(992, camera);
        manager.SendPermissionsAlbumAndCamera();
        assertRequest(1993, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        shadowOf(activity.getApplication()).grantPermissions(media[0], camera[0]);
        // With media and camera granted, handling a camera entry moves on to ask for notifications
        // under 1337.
        manager.HandleUserPermissions(new UserPermissionsEntry(camera));
        assertRequest(1337, Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(manager.CheckPermissionsAlbum() && manager.CheckPermissionsCamera());
        assertTrue(manager.CheckPermissionsAlbumCamera());

        // At SDK 32 the album needs both storage permissions, which are not granted yet, so both
        // album checks fail.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertFalse(manager.CheckPermissionsAlbum() || manager.CheckPermissionsAlbumCamera());
            manager.SendPermissionsAlbum();
            assertRequest(991, storage);
            manager.SendPermissionsAlbumAndCamera();
            // The combined request lists the storage permissions first, then camera.
            assertRequest(1993, storage[0], storage[1], camera[0]);
            shadowOf(activity.getApplication()).grantPermissions(storage);
            assertTrue(manager.CheckPermissionsAlbum() && manager.CheckPermissionsAlbumCamera());
            // Storage is now granted and camera was granted earlier, so asking for album and
            // camera records no new request.
            PermissionsRequest before = lastRequest();
            manager.SendPermissionsAlbumAndCamera();
            assertSame(before, lastRequest());
        } finally {
            // Sets SDK_INT back to 35 for later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    void assertRequest(int code, String... permissions) {
        assertEquals(code, lastRequest().requestCode);
        assertArrayEquals(permissions, lastRequest().requestedPermissions);
    }

    @Test
    public void deviceIdentity() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // Drops the singleton, so Init runs on a fresh one with the mounted storage and Android id
        // set above.
        UUIDManager.DestoryInstance();
        UUIDManager uuid = UUIDManager.GetInstance();
        uuid.Init(activity);
        // The app path is the files directory with a trailing slash.
        assertEquals(activity.getFilesDir() + "/", uuid.GetAppPath());
        // The device path ends with the hidden folder named here.
        assertTrue(uuid.GetDevicePath().endsWith("/.playloong.lion/"));
        assertEquals("a1b2", uuid.GetAndroidId());
    }

    @Test
    public void environmentFromNativeSide() {
        ConfigAdapter.EnvironmentType[] types = ConfigAdapter.EnvironmentType.values();
        // The loop runs one past the last code: codes 0 to n-1 map to the constant at that
        // ordinal, and code n gives null, so with n types code n yields null.
        for (int code = 0; code <= types.length; code++) {
            System.setProperty("game.environment", String.valueOf(code));
            assertEquals(code < types.length ? types[code] : null, ConfigAdapter.GetEnvironmentType());
        }
        ConfigAdapter config = ConfigAdapter.GetInstance();
        // GetInstance returns the same object until DestroyInstance, after which it makes a new
        // one.
        assertSame(config, ConfigAdapter.GetInstance());
        ConfigAdapter.DestroyInstance();
        assertNotSame(config, ConfigAdapter.GetInstance());
    }

    @Test
    public void attribution() {
        AppsFlyerLib lib = AppsFlyerLib.getInstance();
        AppsFlyerManager.isInit = false;
        lib.events.clear();
        // Before Initialize, SendEvent records nothing.
        AppsFlyerManager.SendEvent("early", "1");
        assertTrue(lib.events.isEmpty());
        AppsFlyerManager.Initialize(activity);
        AppsFlyerManager.SendEvent("buy", "10");
        AppsFlyerManager.SendUserId("u7");
        AppsFlyerManager.SetCurrencyCode("JPY");
        // After Initialize an event is logged as its name plus a map from name to value, so buy
        // with 10 gives "buy {buy=10}"; the user id and currency are passed to the library.
        assertEquals(Arrays.asList("buy {buy=10}"), lib.events);
        assertEquals("u7", lib.customerUserId);
        assertEquals("JPY", lib.currencyCode);

        // LinkedHashMap keeps insertion order, so getDataInfo must return the pairs in the order
        // they were put.
        Map data = new LinkedHashMap();
        data.put("media_source", "ads");
        data.put("is_first_launch", true);
        // Initialize registered an AttributionListener as the library's conversion listener.
        AttributionListener listener = (AttributionListener) lib.conversionListener;
        listener.onConversionDataSuccess(data);
        assertArrayEquals(new Object[]{new Object[]{"media_source", "ads"}, new Object[]{"is_first_launch", true}},
                AppsFlyerManager.getDataInfo());
        listener.onAppOpenAttribution(Map.of("link", "x"));
        listener.onAttributionFailure("timeout");
        // Open attribution logs each entry as key = value, and a failure is logged with its
        // message.
        assertTrue(ShadowLog.getLogsForTag("AppsFlyerManager").stream().map(l -> l.msg).toList().containsAll(
                Arrays.asList("attribute: link = x", "error onAttributionFailure : timeout")));
    }

    @Test
    public void advertisingIdFetchedOffMainThread() throws Exception {
        // Cleared so the loop waits for this Init's fetch and not a value left by an earlier one.
        GoogleAnalyticsAdapter.adInfo = null;
        GoogleAnalyticsAdapter.GetInstance().Init(activity);
        // Polls up to 100 times, 50 ms apart, about 5 seconds in all, because the id arrives on
        // another thread.
        for (int i = 0; i < 100 && GoogleAnalyticsAdapter.adInfo == null; i++) {
            Thread.sleep(50);
        }
        // 36 characters of hex digits and hyphens, the text form of a UUID.
        assertTrue(GoogleAnalyticsAdapter.adInfo.getId().matches("[0-9a-f-]{36}"));
    }

    @Test
    public void htmlLoadedIntoRegisteredWebView() {
        // Creates a web view registered under tag 3.
        Cocos2dxWebView webView = Cocos2dxWebViewHelper.createWebView(3);
        new PushRegistrationTask(3, "https://game/", "<p>news</p>").run();
        // The tag-4 task must not touch the tag-3 view, so that view still shows the first HTML
        // and base URL.
        new PushRegistrationTask(4, "https://game/", "<p>none</p>").run();
        assertEquals("<p>news</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("https://game/", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
    }
}
