// Stand-in for Play Billing's Purchase (Google Play, not part of this project): field c is the
// purchase's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String json;
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.json = json;
        this.c = new JSONObject(json);
    }

    public String getOriginalJson() {
        return json;
    }

    public String getOrderId() {
        return c.optString("orderId");
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken");
    }
}
