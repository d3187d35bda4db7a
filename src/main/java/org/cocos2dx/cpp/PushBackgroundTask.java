package org.cocos2dx.cpp;

import android.os.AsyncTask;

/**
 * Each mode returns a String; any mode other than 1 returns an empty one.
 */
public final class PushBackgroundTask extends AsyncTask {
    public final int mode;

    public PushBackgroundTask(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch(mode) {
            case 1:
                // Takes the push token that AttributionListener stored, keeps it and reports it.
                PushNotifications.regId = AppActivity.m_fcmToken;
                PushNotifications.storeRegistrationId(PushNotifications.regId);
                PushNotifications.report();
                return PushNotifications.regId;
            default:
                return "";
        }
    }
}
