package org.cocos2dx.cpp;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    BlockingQueue<String> posts = new LinkedBlockingQueue<>();
    volatile int status = 200;
    HttpServer server;
    String url;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String post = x.getRequestMethod() + " " + x.getRequestURI() + " " + new String(x.getRequestBody().readAllBytes());
            x.sendResponseHeaders(status, -1);
            x.close();
            posts.add(post);
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("game.accountId", "1001");
        System.setProperty("game.nickname", "player");
        System.setProperty("game.apnUrl", url);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    String post(int ms) throws Exception {
        return posts.poll(ms, MILLISECONDS);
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
        assertNull(post(500));
        assertEquals(token, prefs().getString("registration_id", null));
        assertEquals(1, prefs().getInt("appVersion", 0));
    }

    @Test
    public void laterStartTakesStoredIdOfSameVersion() throws Exception {
        prefs().edit().putString("registration_id", "stored").putInt("appVersion", 1).commit();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("stored", PushNotifications.regId);
        assertNull(post(500));
        prefs().edit().putInt("appVersion", 0).commit();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(post(10000).contains("registrationId=" + AppActivity.m_fcmToken + "&"));
    }

    @Test
    public void registerNeedsIdAndLogsSuccessOnlyOn200() throws Exception {
        PushNotifications.curActivity = Robolectric.buildActivity(Activity.class).get();
        PushNotifications.regId = "";
        PushNotifications.Register(1001, "player", url);
        assertNull(post(500));
        PushNotifications.regId = "id";
        for (int code : new int[] {500, 200}) {
            status = code;
            new PushRegistrationTask(url, 1001, "player").run();
            assertNotNull(post(10000));
            assertEquals(code == 200 ? 1 : 0, ShadowLog.getLogsForTag("PushNotifications").size()); // "Register Success"
        }
    }
}
