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

    /**
     * isInit is set first and never reset; SendEvent and SendUserId do nothing until this runs.
     */
    public static void Initialize(Activity activity) {
        isInit = true;
        appActivity = activity;
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new AttributionListener(), appActivity);
        AppsFlyerLib.getInstance().start(appActivity);
    }

    public static void SendEvent(String str, String str2) {
        // Events sent before Initialize are dropped without logging.
        if (!isInit) {
            return;
        }
        Log.i(TAG, "SendEvent eventName:" + str + " eventValue: " + str2);
        HashMap map = new HashMap();
        map.put(str, str2);
        AppsFlyerLib.getInstance().logEvent(appActivity.getApplicationContext(), str, map);
    }

    public static void SendUserId(String str) {
        if (!isInit) {
            return;
        }
        AppsFlyerLib.getInstance().setCustomerUserId(str);
    }

    /**
     * Unlike the senders, this runs even before Initialize.
     */
    public static void SetCurrencyCode(String str) {
        Log.i(TAG, "SetCurrencyCode: " + str);
        AppsFlyerLib.getInstance().setCurrencyCode(str);
    }

    /**
     * Returns an array of two-element key, value arrays; empty, not null, when appsFlyerInfo is
     * unset.
     */
    public static Object[] getDataInfo() {
        Log.i(TAG, "get appsFlyerInfo ");
        ArrayList arrayList = new ArrayList();
        if (appsFlyerInfo == null) {
            return arrayList.toArray();
        }
        for (String str : appsFlyerInfo.keySet()) {
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(str);
            arrayList2.add(appsFlyerInfo.get(str));
            arrayList.add(arrayList2.toArray());
        }
        return arrayList.toArray();
    }
}
