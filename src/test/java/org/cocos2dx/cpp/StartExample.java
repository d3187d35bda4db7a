package org.cocos2dx.cpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, with the game's servers played on this machine, and prints the
 * app's log and what the servers got: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        GameServer server = new GameServer("/");
        System.setProperty("game.environment", "1");
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("environment: " + ConfigAdapter.GetEnvironmentType());
        System.out.println("server got: " + server.next(10000));
        ShadowLooper.idleMainLooper();
        server.server.stop(0);
    }
}
