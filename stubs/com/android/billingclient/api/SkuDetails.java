// Stand-in for Play Billing's SkuDetails (Google Play, not part of this project): field b is the
// details' JSON, a() the product type.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    public String a() {
        return b.optString("type");
    }
}
