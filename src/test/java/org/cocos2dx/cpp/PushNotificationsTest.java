/*
 * Tests push registration against a GameServer on "/", which points game.apnUrl at itself. A first
 * start posts the FCM token to AddRegistration and stores it with appVersion 1 in the
 * "PushNotifications" preferences. A stored id with version 1 is used without posting, and a
 * stored version 0 makes the next start register again. post returns null when nothing arrives
 * within ms, and that null is how the tests prove that no request was sent.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    GameServer server;

    @Before
    public void serve() throws Exception {
        server = new GameServer("/");
    }

    @After
    public void stop() {
        server.server.stop(0);
    }

    String post(int ms) throws Exception {
        return server.next(ms);
    }

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PushNotifications", 0);
    }

    @Test
    public void firstStartPostsTokenAndStoresIt() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        String token = AppActivity.m_fcmToken;
        assertEquals("POST /AddRegistration bundleId=org.cocos2dx.cpp&registrationId=" + token + "&phoneType=" + Build.MODEL
                + "&androidVersion=" + Build.VERSION.SDK + "&accountId=1001&nickname=player", post(10000));
        // A second request here would mean that registration ran twice for one start.
        assertNull(post(500));
        assertEquals(token, prefs().getString("registration_id", null));
        assertEquals(1, prefs().getInt("appVersion", 0));
    }

    @Test
    public void laterStartTakesStoredIdOfSameVersion() throws Exception {
        // commit writes at once, so the activity built next reads these values.
        prefs().edit().putString("registration_id", "stored").putInt("appVersion", 1).commit();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("stored", PushNotifications.regId);
        assertNull(post(500));
        // A version other than 1 makes the stored id count as outdated.
        prefs().edit().putInt("appVersion", 0).commit();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(post(10000).contains("registrationId=" + AppActivity.m_fcmToken + "&"));
    }

    @Test
    public void registerNeedsIdAndLogsSuccessOnlyOn200() throws Exception {
        PushNotifications.curActivity = Robolectric.buildActivity(Activity.class).get();
        // With an empty id, Register sends nothing.
        PushNotifications.regId = "";
        PushNotifications.Register(1001, "player", server.url);
        assertNull(post(500));
        PushNotifications.regId = "id";
        for (int code : new int[] {500, 200}) {
            server.status = code;
            // run is called directly, so the request finishes on this thread before post is read.
            new PushRegistrationTask(server.url, 1001, "player").run();
            assertNotNull(post(10000));
            // Logs build up over the loop: after 500 there are none, and after 200 exactly one.
            assertEquals(code == 200 ? 1 : 0, ShadowLog.getLogsForTag("PushNotifications").size()); // "Register Success"
        }
    }
}
