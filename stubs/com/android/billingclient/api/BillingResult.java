// Stand-in for Play Billing's BillingResult (Google Play, not part of this project): field a is the
// response code.
package com.android.billingclient.api;

public final class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }
}
