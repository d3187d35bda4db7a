// Stand-in for Play Billing's PurchasesUpdatedListener (Google Play, not part of this project).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
