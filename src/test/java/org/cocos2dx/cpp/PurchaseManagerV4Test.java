package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerV4Test {
    final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
    final PurchaseManagerV4 m = PurchaseManagerV4.GetInstance();
    HttpServer server;
    String url;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pay", x -> {
            String body = URLDecoder.decode(new String(x.getRequestBody().readAllBytes()), "UTF-8");
            x.sendResponseHeaders(200, 2);
            x.getResponseBody().write("OK".getBytes());
            x.close();
            posts.add(body);
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("game.apnUrl", url);
        System.setProperty("game.payDataUrl", url + "pay");
        System.setProperty("game.accountId", "1001");
        System.clearProperty("game.callbacks");
        m.m_inited = false;
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static Purchase purchase(String order, int state) throws Exception {
        return new Purchase("{\"productId\":\"gem\",\"orderId\":\"" + order + "\",\"purchaseToken\":\"t" + order
                + "\",\"purchaseState\":" + state + "}");
    }

    static String posted(Purchase p) {
        return "AccountId=1001&OsType=Android&ProductName=gem&Info=" + p.getOriginalJson() + "&TransactionId="
                + p.getOrderId() + "&Recepit=" + p.getPurchaseToken();
    }

    static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("PurchaseManagerV4").stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void setupInitsOnlyOnOk() {
        assertTrue(m.m_inited);
        m.m_inited = false;
        m.m_listener.onBillingSetupFinished(new BillingResult(3));
        assertFalse(m.m_inited);
    }

    @Test
    public void buyLaunchesFlowThatIsCancelled() {
        PurchaseManagerV4.Purchase("gem");
        shadowOf(getMainLooper()).idle();
        m.m_listener.handleSkuDetails(new ArrayList());
        shadowOf(getMainLooper()).idle();
        assertEquals("PurchaseResponse false \n", System.getProperty("game.callbacks"));
    }

    @Test
    public void purchasesUpdatedHandledThenReported() throws Exception {
        Purchase p = purchase("GPA.1", 0);
        m.m_billingClient.owned.add(p);
        m.m_inited = false;
        m.m_listener.onPurchasesUpdated(new BillingResult(0), List.of(p));
        assertNull(System.getProperty("game.callbacks"));
        m.m_inited = true;
        m.m_listener.onPurchasesUpdated(new BillingResult(0), List.of(p));
        assertEquals(posted(p), posts.poll(10, SECONDS));
        m.m_listener.onPurchasesUpdated(new BillingResult(7), null);
        shadowOf(getMainLooper()).idle();
        assertEquals("PurchaseResponse true \nPurchaseResponse false \n", System.getProperty("game.callbacks"));
        assertTrue(logged("consume ok") && logged("onQueryPurchasesResponse code:0"));
    }

    @Test
    public void checkPurchaseSkipsPending() throws Exception {
        Purchase done = purchase("GPA.2", 0), pending = purchase("GPA.3", 4);
        m.m_billingClient.owned.addAll(List.of(done, pending));
        m.CheckPurchase();
        shadowOf(getMainLooper()).idle();
        assertEquals(posted(done), posts.poll(10, SECONDS));
        assertEquals(List.of(pending), m.m_billingClient.owned);
    }

    @Test
    public void verifyPostsReplyOrError() throws Exception {
        String[] args = {url + "pay", "gem", "{}", "GPA.4", "tok"};
        assertEquals("OK", new PurchaseVerifyTask(0).doInBackground(args));
        assertEquals("AccountId=1001&OsType=Android&ProductName=gem&Info={}&TransactionId=GPA.4&Recepit=tok",
                posts.poll(10, SECONDS));
        args[0] = "http://127.0.0.1:1/";
        String error = (String) new PurchaseVerifyTask(0).doInBackground(args);
        assertTrue(error, error.matches("Error :.+"));
    }
}
