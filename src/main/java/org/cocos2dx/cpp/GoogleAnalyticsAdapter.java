/*
 * Keeps one adapter per process that holds the activity. It starts a background thread to fetch
 * the advertising id into the static adInfo, which stays null until that thread sets it.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Lazy singleton; Init fetches the advertising id on a background thread.
 */
public class GoogleAnalyticsAdapter {
    private static GoogleAnalyticsAdapter s_instance = null;
    static AdvertisingIdClient.Info adInfo = null;
    Activity m_activity = null;

    public static GoogleAnalyticsAdapter GetInstance() {
        if (s_instance == null) {
            synchronized (GoogleAnalyticsAdapter.class) {
                if (s_instance == null) {
                    s_instance = new GoogleAnalyticsAdapter();
                }
            }
        }
        return s_instance;
    }

    public void Init(Activity activity) {
        this.m_activity = activity;
        // Returns at once, so callers can't assume adInfo is set yet.
        new Thread(new AdvertisingIdFetcher(this)).start();
    }
}
