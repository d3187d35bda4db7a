/*
 * Fetches the device advertising ID on whatever thread runs it, stores it in the static
 * GoogleAnalyticsAdapter.adInfo and logs the ID; an exception from the lookup is printed and
 * leaves adInfo unchanged.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdFetcher implements Runnable {
    public final GoogleAnalyticsAdapter adapter;

    public AdvertisingIdFetcher(GoogleAnalyticsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        try {
            // The lookup blocks on Play services and must not run on the main thread, so this
            // runnable is meant for a background thread.
            GoogleAnalyticsAdapter.adInfo = AdvertisingIdClient.getAdvertisingIdInfo(adapter.m_activity.getApplicationContext());
            Log.i("GoogleAnalyticsAdapter", "request AdvertisingId : " + GoogleAnalyticsAdapter.adInfo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
