/*
 * Handles Google Play Billing callbacks for a PurchaseManagerV4. Purchase updates and purchase
 * queries pass each purchase to handlePurchase, and only when m_inited is set and a billing client
 * exists; updates also report the outcome through PurchaseResponse. onBillingSetupFinished sets
 * m_inited when setup succeeds. handleSkuDetails takes a fetched SKU list and launches the
 * purchase flow for its first entry.
 */
package org.cocos2dx.cpp;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import billing.SubscriptionUpdate;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final PurchaseManagerV4 manager;

    public PurchaseUpdateListener(PurchaseManagerV4 manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        String str = "code:" + result.a;
        Log.d("PurchaseManagerV4", "onPurchasesUpdated " + str);
        PurchaseManagerV4 manager = this.manager;
        int responseCode = result.a;
        // Code 0 with a non-null list is a successful update. If the manager is not ready, the
        // method returns without handling or reporting anything.
        if (responseCode == 0 && purchases != null) {
            if (manager.m_inited && manager.m_billingClient != null) {
                Log.d("PurchaseManagerV4", "purchases size:" + purchases.size());
                Iterator iterator = purchases.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        // Reached after the last purchase, and also right away for an empty list,
                        // so success is reported even when no purchase was handled.
                        manager.PurchaseResponse(true, "");
                        return;
                    }
                    Purchase purchase = (Purchase) iterator.next();
                    manager.handlePurchase(purchase);
                }
            }
            return;
        } else {
            // Reached for any non-zero code and also for code 0 with a null list. Code 7 (item
            // already owned) runs CheckPurchase first; every other code, including 1, only reports
            // failure.
            if (responseCode != 1 && responseCode == 7) {
               manager.CheckPurchase();
            }
            PurchaseManagerV4.PurchaseResponse(false, "");
        }
    }

    public void onBillingSetupFinished(BillingResult result) {
        Log.d("PurchaseManagerV4", "onBillingSetupFinished code:" + result.a);
        if (result.a == 0) {
            this.manager.m_inited = true;
        }
    }

    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        Log.d("PurchaseManagerV4", "onQueryPurchasesResponse code:" + result.a);
        PurchaseManagerV4 manager = this.manager;
        if (manager.m_inited && manager.m_billingClient != null && result.a == 0) {
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                // purchaseState is read from the purchase JSON with 1 as the default. Entries
                // whose state is 4 are skipped and all others go to handlePurchase.
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    this.manager.handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * An empty list only logs its size; no flow is launched.
     */
    public void handleSkuDetails(ArrayList detailsList) {
        Log.d("PurchaseManagerV4", "onSkuDetailsResponse m_skuDetails size:" + detailsList.size());
        String str = "";
        if (!detailsList.isEmpty()) {
            // Builds the billing flow parameters for the first SKU and launches the purchase flow.
            SkuDetails skuDetails = (SkuDetails) detailsList.get(0);
            // The parameter list holds only the first SKU, so its size is 1 and the multi-SKU type
            // and package checks below are skipped.
            ArrayList skuDetailsParamsList = new ArrayList();
            skuDetailsParamsList.add(skuDetails);
            boolean hasDetails = true ^ skuDetailsParamsList.isEmpty();
            if (hasDetails) {
                // A null first entry is rejected with IllegalArgumentException, which propagates
                // to the caller.
                if (skuDetailsParamsList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                if (skuDetailsParamsList.size() > 1) {
                    SkuDetails skuDetails2 = (SkuDetails) skuDetailsParamsList.get(0);
                    String type = skuDetails2.a();
                    int size = skuDetailsParamsList.size();
                    for (int i = 0; i < size; i++) {
                        SkuDetails skuDetails3 = (SkuDetails) skuDetailsParamsList.get(i);
                        // play_pass_subs entries are exempt from the same-type rule. For example,
                        // one inapp SKU and one subs SKU would throw here.
                        if (!type.equals("play_pass_subs") && !skuDetails3.a().equals("play_pass_subs") && !type.equals(skuDetails3.a())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = skuDetails2.b.optString("packageName");
                    int size2 = skuDetailsParamsList.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        SkuDetails skuDetails4 = (SkuDetails) skuDetailsParamsList.get(i2);
                        if (!type.equals("play_pass_subs") && !skuDetails4.a().equals("play_pass_subs") && !packageName.equals(skuDetails4.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                com.android.billingclient.api.b_2 businessDeveloperParam = new com.android.billingclient.api.b_2();
                // The flag is true when the first SKU's JSON has a non-empty packageName.
                if (hasDetails && !((SkuDetails) skuDetailsParamsList.get(0)).b.optString("packageName").isEmpty()) {
                    businessDeveloperParam.a = true;
                } else {
                    businessDeveloperParam.a = false;
                }

                businessDeveloperParam.b = null;
                businessDeveloperParam.c = null;
                // All three checks test null, so oldPurchaseGiven is 0, externalIdGiven is false
                // and the conflict exception is never thrown.
                int oldPurchaseGiven = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean externalIdGiven = !TextUtils.isEmpty(null);
                if (oldPurchaseGiven != 0 && externalIdGiven) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // The subscription update has no token, no transaction id and mode 0.
                SubscriptionUpdate extraParam = new SubscriptionUpdate();
                extraParam.token = null;
                extraParam.mode = 0;
                extraParam.transactionId = null;
                businessDeveloperParam.d = extraParam;
                businessDeveloperParam.f = new ArrayList<>(skuDetailsParamsList);

                businessDeveloperParam.g = false;
                businessDeveloperParam.e = zzai.zzk();
                // str is still empty at this point, so only the prefix is logged.
                Log.d("PurchaseManagerV4", "launchBillingFlow " + str);
                PurchaseManagerV4 manager = this.manager;
                // Only the launch response code is logged. The purchase result itself is delivered
                // later to the billing client's PurchasesUpdatedListener.
                BillingResult result = manager.m_billingClient.c(manager.m_activity, businessDeveloperParam);
                Log.d("PurchaseManagerV4", "launchBillingFlow response: " + result.a);
            } else {
                str = "Details of the products must be provided.";
                throw new IllegalArgumentException(str);
            }
        }
    }         
}
