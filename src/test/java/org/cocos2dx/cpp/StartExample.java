package org.cocos2dx.cpp;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, with the game's servers played on this machine, and prints the
 * app's log: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            System.out.println("server got " + exchange.getRequestURI() + ": " + new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("OK".getBytes());
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("game.environment", "1");
        System.setProperty("game.accountId", "1001");
        System.setProperty("game.nickname", "player");
        System.setProperty("game.apnUrl", url);
        System.setProperty("game.payDataUrl", url + "PayData");
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("environment: " + ConfigAdapter.GetEnvironmentType());
        Thread.sleep(2000);
        ShadowLooper.idleMainLooper();
        server.stop(0);
    }
}
