/*
 * Starts the game's activity. In onCreate it hands this activity to each app-wide manager, asks
 * Firebase for the push token with an AttributionListener waiting for the answer, and registers
 * for push with the sender id from resources. Permission results are passed on to the permission
 * manager, and activity results to the picture changer, because those two started the requests.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: sets the game's managers going.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * The push token that PushBackgroundTask reads; the test expects it to equal Firebase's token
     * once the activity has started.
     */
    static String m_fcmToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigAdapter.GetInstance().Init(this);
        UUIDManager.GetInstance().Init(this);
        UserPermissionManager.GetInstance().Init(this);
        AppsFlyerManager.Initialize(this);
        GoogleAnalyticsAdapter.GetInstance().Init(this);
        PurchaseManagerV4.GetInstance().Init(this);
        UserPictureChanger.GetInstance().Init(this);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new AttributionListener());
        PushNotifications.register(this, getString(R.string.gcm_sender_id));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserPermissionManager.GetInstance().HandleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserPictureChanger.GetInstance().HandleActivityResult(requestCode, resultCode, data);
    }
}
