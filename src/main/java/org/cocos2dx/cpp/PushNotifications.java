/*
 * Keeps a push registration ID cached in the activity's private preferences, tied to the app's
 * versionCode, and starts background registration when no usable ID is cached. register must run
 * first: it saves the activity and sender ID, then loads the cached ID. Register then hands
 * account details to a new thread, but only once an ID is held. storeRegistrationId saves an ID
 * with the current version, and getRegistrationId rejects any ID saved under a different version.
 * All state is static and shared by every caller.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PushNotifications {
	/**
	 * Set by register; every preferences and package lookup dereferences it, so those fail if
	 * register has not run.
	 */
	static Activity curActivity;
	private static final String TAG = "GCM";
	/**
	 * An empty string means no usable registration; Register checks for this.
	 */
	static String regId = "";
	public static String senderId;
	static String m_urlAPN = "";
	
	private static final String PROPERTY_APP_VERSION = "appVersion";
	
	public final static String EXTRA_MESSAGE = "message";
	public final static String PROPERTY_REG_ID = "registration_id";
	
	public static void register(Activity context, String senderId) {
		curActivity = context;
		PushNotifications.senderId = senderId;
		regId = getRegistrationId();
		// Empty means nothing was stored or the app version changed since it was stored.
		if ( regId.equals( "" ) ) {
			registerInBackground();
		}
	}
	
	public static void Register(int accountId, String nickname, String urlAPN) {
		
		// Returns silently while no ID is held, so these account details are dropped rather than
		// queued.
		if ( regId.equals( "" ) ) {
			return;
		}

		// The thread is neither joined nor tracked, so the caller gets no result or error back.
		Thread tmpThread = new Thread( new PushRegistrationTask(urlAPN, accountId, nickname) );
		tmpThread.start();
	}
	
	private static void registerInBackground() {
		new PushBackgroundTask(1).execute(new Void[]{null, null, null});
	}
	
    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param regId registration ID
     */
	static void storeRegistrationId(String regId) {
		// The parameter hides the static regId field, so only the stored preferences change here,
		// not the in-memory ID.
		final SharedPreferences prefs = getGcmPreferences();
		int appVersion = getAppVersion();
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}

    /**
     * Gets the current app version.
     *
     * @return app versionCode
     */
    private static int getAppVersion() {
        try {
            PackageInfo packageInfo = curActivity.getPackageManager()
                    .getPackageInfo(curActivity.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is turned into an unchecked exception, so callers see no
            // checked error.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    /**
     * Gets the application's registration ID. If result is empty, the app needs to register.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private static String getRegistrationId() {
        final SharedPreferences prefs = getGcmPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.length() == 0) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // The MIN_VALUE default means an ID saved without a version never matches: stored
        // MIN_VALUE against a current versionCode of 5 returns "".
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }
    
    /**
     * Same preferences file for reads and writes; requires curActivity to be set.
     */
    private static SharedPreferences getGcmPreferences() {
        return curActivity.getSharedPreferences( "PushNotifications", Context.MODE_PRIVATE);
    }
    
    static void report() {
	    // Fire-and-forget thread; nothing waits for it to finish.
	    Thread tmpThread = new Thread( new UiActionRunnable(1) );
	    tmpThread.start();
	}
}
