// Stand-in for Play Billing's BillingClient (Google Play, not part of this project). No store is
// reached: it answers unpaid. Every product id has details, a launched purchase flow ends with the
// user cancelling, and nothing is owned unless a test puts a purchase in `owned`.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    public interface StateListener {
        void onBillingSetupFinished(BillingResult result);
    }

    public interface DetailsListener {
        void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details);
    }

    public interface PurchasesListener {
        void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
    }

    public interface ConsumeListener {
        void onConsumeResponse(BillingResult result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    public final List<Purchase> owned = new ArrayList<>();

    /**
     * A public constructor, where the real BillingClient is abstract and built with
     * BillingClient.newBuilder(context).setListener(...).build().
     */
    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * Always posts OK without binding to any service. The real client can report failures such as
     * BILLING_UNAVAILABLE or SERVICE_DISCONNECTED.
     */
    public void startConnection(StateListener listener) {
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(OK)));
    }

    public void querySkuDetailsAsync(String type, List<String> productIds, DetailsListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String productId : productIds) {
                details.add(new SkuDetails(new JSONObject().put("productId", productId).put("type", type).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        handler.post(() -> listener.onSkuDetailsResponse(new BillingResult(OK), details));
    }

    // Launches the purchase flow; the user cancels it.
    public BillingResult c(Activity activity, b_2 params) {
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null));
        return new BillingResult(OK);
    }

    public void queryPurchasesAsync(String type, PurchasesListener listener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(OK), purchases));
    }

    public void consumeAsync(String purchaseToken, ConsumeListener listener) {
        boolean consumed = owned.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
        handler.post(() -> listener.onConsumeResponse(new BillingResult(consumed ? OK : ITEM_NOT_OWNED)));
    }
}
