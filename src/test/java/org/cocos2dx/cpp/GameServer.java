package org.cocos2dx.cpp;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The game's push and pay-data servers, played on 127.0.0.1 with the game.* settings pointed at
 * them. Requests under the given path are answered with status and "OK", and kept as
 * "METHOD uri decoded-body"; others get 404.
 */
final class GameServer {
    final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    volatile int status = 200;
    final HttpServer server;
    final String url;

    GameServer(String path) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, x -> {
            String request = x.getRequestMethod() + " " + x.getRequestURI() + " "
                    + URLDecoder.decode(new String(x.getRequestBody().readAllBytes()), "UTF-8");
            x.sendResponseHeaders(status, 2);
            x.getResponseBody().write("OK".getBytes());
            x.close();
            requests.add(request);
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("game.accountId", "1001");
        System.setProperty("game.nickname", "player");
        System.setProperty("game.apnUrl", url);
        System.setProperty("game.payDataUrl", url + "pay");
    }

    String next(long ms) throws InterruptedException {
        return requests.poll(ms, MILLISECONDS);
    }
}
