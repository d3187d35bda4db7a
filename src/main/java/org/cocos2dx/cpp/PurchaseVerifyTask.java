/*
 * Background task that, in mode 0, posts a purchase record as a UTF-8 form to a URL and returns
 * the server's reply as a string; any other mode returns an empty string. The arguments come as a
 * String array holding URL, product name, info, transaction id and receipt in that order, and the
 * account id is taken from ConfigAdapter.
 */
package org.cocos2dx.cpp;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public final class PurchaseVerifyTask extends AsyncTask {
    public final int mode;

    public PurchaseVerifyTask(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch(mode) {
            case 0: {
                // Posts the purchase details to the server and returns its reply.
                IOException error;
                try {
                    // objects must be a String[] at runtime with at least five entries. Otherwise
                    // a ClassCastException or ArrayIndexOutOfBoundsException, neither of which is
                    // caught, ends the task.
                    HttpPost m_HttpPost = new HttpPost(((String[]) objects)[0]);
                    List localArrayList1 = new ArrayList();
                    localArrayList1.add(new BasicNameValuePair("AccountId", ConfigAdapter.GetAccountId()));
                    localArrayList1.add(new BasicNameValuePair("OsType", "Android"));
                    localArrayList1.add(new BasicNameValuePair("ProductName", ((String[]) objects)[1]));
                    localArrayList1.add(new BasicNameValuePair("Info", ((String[]) objects)[2]));
                    localArrayList1.add(new BasicNameValuePair("TransactionId", ((String[]) objects)[3]));
                    // The key is spelled Recepit and is sent exactly that way; renaming it changes
                    // the request the server receives.
                    localArrayList1.add(new BasicNameValuePair("Recepit", ((String[]) objects)[4]));
                    UrlEncodedFormEntity entitys = new UrlEncodedFormEntity(localArrayList1, "UTF-8");
                    // execute the HttpPost
                    m_HttpPost.setEntity(entitys);
                    HttpResponse response = new DefaultHttpClient().execute(m_HttpPost);
                    org.apache.http.HttpEntity responseEntity = response.getEntity();
                    InputStream content = responseEntity.getContent();

                    String responseResult = "";
                    // If the entity yields no stream, the fixed text Did not work! is returned in
                    // place of a reply.
                    if (content != null) {
                        responseResult = PurchaseManagerV4.convertInputStreamToString(content);
                    } else {
                        responseResult = "Did not work!";
                    }                    
                    return responseResult;

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    error = e;
                } catch (IOException e) {
                    e.printStackTrace();
                    error = e;
                }
                // Both catches set error, so it is always assigned here. ClientProtocolException
                // is a subclass of IOException and has to be caught first for this to compile.
                return "Error :" + error.getMessage();
            }
            default:
                return "";
        }
    }  
}
