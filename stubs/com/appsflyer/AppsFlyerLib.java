// Stand-in for the AppsFlyer SDK (an attribution service, not part of this project): no network; it
// keeps and logs what it is given.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only logs each call and keeps its arguments in public fields and the events list, whereas the
 * AppsFlyer SDK's start and logEvent report to its servers.
 */
public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public String devKey;
    public AppsFlyerConversionListener conversionListener;
    public boolean started;
    public String customerUserId;
    public String currencyCode;
    public final List<String> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        Log.i(TAG, "init devKey:" + devKey);
        return this;
    }

    public void start(Context context) {
        started = true;
        Log.i(TAG, "start");
    }

    public void logEvent(Context context, String eventName, Map eventValues) {
        events.add(eventName + " " + eventValues);
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
        Log.i(TAG, "setCustomerUserId " + customerUserId);
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        Log.i(TAG, "setCurrencyCode " + currencyCode);
    }
}
