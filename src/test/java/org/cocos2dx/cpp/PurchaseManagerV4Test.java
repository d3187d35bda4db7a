/*
 * Exercises the PurchaseManagerV4 singleton under Robolectric against a local GameServer on
 * "/pay", which plays the pay-data server through game.payDataUrl. Each test starts AppActivity
 * and idles the main looper, so the OK posted by BillingClient.startConnection runs before the
 * test body. Results reach the game as lines appended to the game.callbacks property. Verification
 * posts are read with server.next, and log lines through ShadowLog.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerV4Test {
    /**
     * One shared instance from GetInstance, so start resets m_inited and game.callbacks itself
     * instead of counting on a fresh object.
     */
    final PurchaseManagerV4 m = PurchaseManagerV4.GetInstance();
    GameServer server;

    @Before
    public void start() throws Exception {
        // The constructor sets game.payDataUrl to url + "pay", which this "/pay" context answers.
        server = new GameServer("/pay");
        // The callback tests compare the whole accumulated string, so leftovers from another test
        // must go.
        System.clearProperty("game.callbacks");
        // Cleared before setup so that setupInitsOnlyOnOk proves the activity start is what sets
        // it.
        m.m_inited = false;
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.server.stop(0);
    }

    /**
     * The token is "t" plus the order id, for example tGPA.1 for GPA.1. checkPurchaseSkipsPending
     * passes state 4 for the purchase it expects to stay owned and 0 for one it expects verified.
     */
    static Purchase purchase(String order, int state) throws Exception {
        return new Purchase("{\"productId\":\"gem\",\"orderId\":\"" + order + "\",\"purchaseToken\":\"t" + order
                + "\",\"purchaseState\":" + state + "}");
    }

    /**
     * GameServer records method, URI and the URL-decoded body, so Info shows the raw JSON.
     * AccountId 1001 comes from the game.accountId value that GameServer sets.
     */
    static String posted(Purchase p) {
        return "POST /pay AccountId=1001&OsType=Android&ProductName=gem&Info=" + p.getOriginalJson() + "&TransactionId="
                + p.getOrderId() + "&Recepit=" + p.getPurchaseToken();
    }

    static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("PurchaseManagerV4").stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void setupInitsOnlyOnOk() {
        // Set by the OK result posted during setup. Code 3, which is not OK, must leave it false.
        assertTrue(m.m_inited);
        m.m_inited = false;
        m.m_listener.onBillingSetupFinished(new BillingResult(3));
        assertFalse(m.m_inited);
    }

    @Test
    public void buyLaunchesFlowThatIsCancelled() {
        PurchaseManagerV4.Purchase("gem");
        shadowOf(getMainLooper()).idle();
        // Only one callback is expected, so this call with an empty list must add none. The
        // earlier idle ran the details reply and the launch, whose cancel gives "false".
        m.m_listener.handleSkuDetails(new ArrayList());
        shadowOf(getMainLooper()).idle();
        assertEquals("PurchaseResponse false \n", System.getProperty("game.callbacks"));
    }

    @Test
    public void purchasesUpdatedHandledThenReported() throws Exception {
        Purchase p = purchase("GPA.1", 0);
        m.m_billingClient.owned.add(p);
        // With m_inited false an update must reach neither the game nor the server. p sits in
        // owned so that the later consume finds its token.
        m.m_inited = false;
        m.m_listener.onPurchasesUpdated(new BillingResult(0), List.of(p));
        assertNull(System.getProperty("game.callbacks"));
        m.m_inited = true;
        m.m_listener.onPurchasesUpdated(new BillingResult(0), List.of(p));
        assertEquals(posted(p), server.next(10000));
        // Code 7 with a null list gives the second, false response. The idle runs the posted
        // consume and query callbacks whose logs are checked below.
        m.m_listener.onPurchasesUpdated(new BillingResult(7), null);
        shadowOf(getMainLooper()).idle();
        assertEquals("PurchaseResponse true \nPurchaseResponse false \n", System.getProperty("game.callbacks"));
        assertTrue(logged("consume ok") && logged("onQueryPurchasesResponse code:0"));
    }

    @Test
    public void checkPurchaseSkipsPending() throws Exception {
        Purchase done = purchase("GPA.2", 0), pending = purchase("GPA.3", 4);
        m.m_billingClient.owned.addAll(List.of(done, pending));
        // CheckPurchase queries the owned list. Only the finished purchase is posted and consumed,
        // so the pending one stays in owned.
        m.CheckPurchase();
        shadowOf(getMainLooper()).idle();
        assertEquals(posted(done), server.next(10000));
        assertEquals(List.of(pending), m.m_billingClient.owned);
    }

    @Test
    public void verifyPostsReplyOrError() throws Exception {
        // Arguments in order: URL, product, info, order id and token. On success doInBackground
        // returns the reply body "OK".
        String[] args = {server.url + "pay", "gem", "{}", "GPA.4", "tok"};
        assertEquals("OK", new PurchaseVerifyTask(0).doInBackground(args));
        assertEquals("POST /pay AccountId=1001&OsType=Android&ProductName=gem&Info={}&TransactionId=GPA.4&Recepit=tok",
                server.next(10000));
        // Nothing is expected to listen on loopback port 1, so the connection fails and an "Error
        // :" message is returned instead of an exception.
        args[0] = "http://127.0.0.1:1/";
        String error = (String) new PurchaseVerifyTask(0).doInBackground(args);
        assertTrue(error, error.matches("Error :.+"));
    }
}
