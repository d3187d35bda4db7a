/*
 * Static bridge to the AppsFlyer SDK, with one activity and an init flag shared across calls.
 * Initialize must run first: it stores the activity, registers an AttributionListener and starts
 * the SDK. Until then SendEvent and SendUserId return without doing anything, while
 * SetCurrencyCode is forwarded either way.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerManager {
    static String TAG = "AppsFlyerManager";
    static Activity appActivity = null;
    static boolean isInit = false;
    static Map<String, String> appsFlyerInfo = null;
    static String userId = null;

    public static void Initialize(Activity activity) {
        isInit = true;
        appActivity = activity;
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new AttributionListener(), appActivity);
        AppsFlyerLib.getInstance().start(appActivity);
    }

    public static void SendEvent(String eventName, String eventValue) {
        if (!isInit) {
            return;
        }
        Log.i(TAG, "SendEvent eventName:" + eventName + " eventValue: " + eventValue);
        // The event carries a single parameter keyed by its own name, so SendEvent("level", "3")
        // logs "level" with {"level": "3"}.
        HashMap map = new HashMap();
        map.put(eventName, eventValue);
        AppsFlyerLib.getInstance().logEvent(appActivity.getApplicationContext(), eventName, map);
    }

    public static void SendUserId(String id) {
        if (!isInit) {
            return;
        }
        AppsFlyerLib.getInstance().setCustomerUserId(id);
    }

    public static void SetCurrencyCode(String currencyCode) {
        Log.i(TAG, "SetCurrencyCode: " + currencyCode);
        AppsFlyerLib.getInstance().setCurrencyCode(currencyCode);
    }

    /**
     * Returns one [key, value] array per entry, in map iteration order, or an empty array while
     * appsFlyerInfo is null; {"a": "b"} gives [["a", "b"]].
     */
    public static Object[] getDataInfo() {
        Log.i(TAG, "get appsFlyerInfo ");
        ArrayList info = new ArrayList();
        if (appsFlyerInfo == null) {
            return info.toArray();
        }
        for (String key : appsFlyerInfo.keySet()) {
            ArrayList pair = new ArrayList();
            pair.add(key);
            pair.add(appsFlyerInfo.get(key));
            info.add(pair.toArray());
        }
        return info.toArray();
    }
}
