/*
 * Receives AppsFlyer attribution and conversion callbacks and writes each key/value pair to logcat
 * under AppsFlyerManager.TAG, keeping the latest conversion map in AppsFlyerManager.appsFlyerInfo.
 * It also acts as a task completion listener whose string result becomes AppActivity.m_fcmToken,
 * and offers a static logger for billing consume results.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.appsflyer.AppsFlyerConversionListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.Map;

import util.TextJoiner;

public final class AttributionListener implements AppsFlyerConversionListener, OnCompleteListener {
    
    @Override
    public void onAppOpenAttribution(Map attributionData) {
        // Print attribution data to logcat
        String key;
        StringBuilder line;
        Iterator keys = attributionData.keySet().iterator();
        while (true) {
            if (!keys.hasNext()) {
                return;
            }
            key = (String) keys.next();
            line = TextJoiner.join("attribute: ", key, " = ");
            // Values are cast to String here, so a non-String value throws ClassCastException and
            // ends the logging loop early.
            line.append((String) attributionData.get(key));
            Log.i(AppsFlyerManager.TAG, line.toString());
        }
    }

    @Override
    public void onAttributionFailure(String error) {
        Log.i(AppsFlyerManager.TAG, "error onAttributionFailure : " +  error);
    }

    @Override
    public void onComplete(Task task) {
        // Every successful task overwrites the shared static token, so the last result wins; a failed
        // one is ignored.
        if (task.isSuccessful()) {
            AppActivity.m_fcmToken = (String) task.getResult();
        }
    }

    @Override
    public void onConversionDataFail(String error) {
        Log.i(AppsFlyerManager.TAG, "error getting conversion data: " +  error);        
    }

    @Override
    public void onConversionDataSuccess(Map conversionData) {
        // Print conversion data to logcat
        AppsFlyerManager.appsFlyerInfo = conversionData;
        // The map is stored before any logging, so it is kept even if logging stops midway.
        String key;
        StringBuilder line;
        Iterator keys = conversionData.keySet().iterator();
        while (true) {
            if (!keys.hasNext()) {
                return;
            }
            key = (String) keys.next();
            line = TextJoiner.join("attribute: ", key, " = ");
            // Values are appended as plain Objects, so numbers, booleans and null are logged in
            // their String.valueOf form.
            line.append(conversionData.get(key));
            Log.i(AppsFlyerManager.TAG, line.toString());
        }
    }

    public static void logConsumeResult(BillingResult result) {
        // A code of 0 counts as success; any other code is logged as an error together with its
        // number.
        if (result.a == 0) {
            Log.d("PurchaseManagerV4", "consume ok");
        } else {
            Log.e("PurchaseManagerV4", "consume error:" + result.a);
        }
    }    
}
