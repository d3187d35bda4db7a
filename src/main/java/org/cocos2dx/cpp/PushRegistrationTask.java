/*
 * Runnable with two jobs, chosen by constructor argument order. The (String, int, String)
 * constructor sets type 0, which stores the base URL in PushNotifications.m_urlAPN and posts the
 * package name, push registration id, model, SDK level, account index and nickname to
 * AddRegistration under that URL. The (int, String, String) constructor sets type 1, which loads
 * payload into the Cocos2dxWebView registered under index, with baseUrl as its base.
 */
package org.cocos2dx.cpp;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2dx.lib.Cocos2dxWebView;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;

public final class PushRegistrationTask implements Runnable {
    public final int type;
    public final int index;
    public final String baseUrl;
    public final String payload;

    /**
     * Only argument order tells the two constructors apart, so swapping the first two arguments
     * selects the other job.
     */
    public PushRegistrationTask(String baseUrl, int index, String payload) { 
        type = 0;
        this.baseUrl = baseUrl;
        this.index = index;
        this.payload = payload;
    }
    public PushRegistrationTask(int index, String baseUrl, String payload) {
        type = 1;
        this.index = index;
        this.baseUrl = baseUrl;
        this.payload = payload;
    }
    @Override
    public final void run() {
        switch(type) {
            case 0 :
                // Registers this device's push registration id with the server.
                PushNotifications.m_urlAPN = baseUrl;                
                // The name is appended with no separator, so the base must end with a slash; for
                // example, a base ending in /push/ gives /push/AddRegistration.
                HttpPost m_HttpPost = new HttpPost(PushNotifications.m_urlAPN + "AddRegistration");
                List params = new ArrayList();
                
                params.add(new BasicNameValuePair("bundleId", PushNotifications.curActivity.getPackageName()));
                params.add(new BasicNameValuePair("registrationId", PushNotifications.regId));
                params.add(new BasicNameValuePair("phoneType", Build.MODEL));
                // Build.VERSION.SDK gives the API level as a string.
                params.add(new BasicNameValuePair("androidVersion", Build.VERSION.SDK));
                params.add(new BasicNameValuePair("accountId", String.valueOf(index)));
                params.add(new BasicNameValuePair("nickname", payload));
                try
                {
                	// execute the HttpPost
                	UrlEncodedFormEntity entitys = new UrlEncodedFormEntity(params, "UTF-8");
                    m_HttpPost.setEntity(entitys);
                    // Only a 200 status is logged. Other statuses leave no record, and network
                    // errors leave only a printed stack trace.
                    int statusCode = new DefaultHttpClient().execute(m_HttpPost).getStatusLine().getStatusCode();
                    if(statusCode == 200) {
                        Log.e("PushNotifications", "Register Success");
                    }
                }
                catch (ClientProtocolException e)
                {
                	e.printStackTrace();
                }
                catch (IOException e)
                {
                	e.printStackTrace();
                }                
                break;
            // Any type other than 0 lands here, and only the second constructor creates that case.
            default :
	            // Loads the given HTML into the web view with this index.
	            Cocos2dxWebView webView = (Cocos2dxWebView) Cocos2dxWebViewHelper.webViews.get(index);	            
	            // If the lookup returns null for this index, nothing is loaded.
	            if (webView != null) {
	                // With a null MIME type the WebView treats payload as HTML, and with a null
	                // history URL no history entry URL is set.
	                webView.loadDataWithBaseURL(baseUrl, payload, null, null, null);
	            }
	            break;
        }
    }    
}
