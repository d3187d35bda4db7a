/*
 * Runs in-app purchases over a Play Billing client that Init creates and connects, so Init must
 * run before Purchase, handlePurchase or CheckPurchase. Purchase queries one product's details and
 * hands them to the listener's handleSkuDetails. handlePurchase sends a purchase to the pay-data
 * server in a background task and then consumes it. The one PurchaseUpdateListener receives every
 * billing callback.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

/**
 * In-app purchases through Play Billing; results go to the game through PurchaseResponse.
 */
public class PurchaseManagerV4 {
    private static final String TAG = "PurchaseManagerV4";
    private static PurchaseManagerV4 s_instance = null;
    Activity m_activity = null;
    BillingClient m_billingClient = null;
    boolean m_inited = false;
    /**
     * One listener serves as the purchase-update listener and also as the setup, details and
     * owned-purchases callback.
     */
    PurchaseUpdateListener m_listener = null;

    public static PurchaseManagerV4 GetInstance() {
        if (s_instance == null) {
            synchronized (PurchaseManagerV4.class) {
                if (s_instance == null) {
                    s_instance = new PurchaseManagerV4();
                }
            }
        }
        return s_instance;
    }

    public void Init(Activity activity) {
        Log.d(TAG, "Init");
        this.m_activity = activity;
        this.m_listener = new PurchaseUpdateListener(this);
        this.m_billingClient = new BillingClient(activity, m_listener);
        // Connecting is asynchronous; the setup result arrives later at the listener's
        // onBillingSetupFinished.
        m_billingClient.startConnection(m_listener::onBillingSetupFinished);
    }

    /**
     * The game's entry to buy a product: its details, then the purchase flow.
     */
    public static void Purchase(String productId) {
        Log.d(TAG, "Purchase " + productId);
        // Uses the singleton's client, so m_billingClient is null here unless Init has run.
        PurchaseManagerV4 manager = GetInstance();
        // Asks for a single in-app product; the details list is copied into a new ArrayList before
        // the listener gets it.
        manager.m_billingClient.querySkuDetailsAsync("inapp", Collections.singletonList(productId),
                (result, details) -> manager.m_listener.handleSkuDetails(new ArrayList(details)));
    }

    // Sends the purchase to the pay-data server and consumes it.
    public void handlePurchase(Purchase purchase) {
        Log.d(TAG, "handlePurchase " + purchase.getOrderId());
        // The task gets, in order: pay-data URL, the productId value read with optString, the raw
        // purchase JSON, the order id and the purchase token.
        new PurchaseVerifyTask(0).execute((Object[]) new String[]{ConfigAdapter.GetPayDataUrl(),
                purchase.c.optString("productId"), purchase.getOriginalJson(), purchase.getOrderId(),
                purchase.getPurchaseToken()});
        // Consuming starts right after the task is queued and runs alongside it; the consume
        // result only goes to AttributionListener.logConsumeResult.
        m_billingClient.consumeAsync(purchase.getPurchaseToken(), AttributionListener::logConsumeResult);
    }

    public void CheckPurchase() {
        // Asks for the owned in-app purchases; the answer goes to the listener's
        // onQueryPurchasesResponse.
        m_billingClient.queryPurchasesAsync("inapp", m_listener::onQueryPurchasesResponse);
    }

    /**
     * Implemented on the native side of the game.
     */
    public static native void PurchaseResponse(boolean success, String message);

    /**
     * Joins the lines with no separator, so line breaks are dropped: "a\nb" gives "ab". The reader
     * uses the platform default charset, and the stream is closed once reading reaches the end.
     */
    static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            result.append(line);
        }
        inputStream.close();
        return result.toString();
    }
}
