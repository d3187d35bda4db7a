/*
 * Verifies a host name against the TLS session by delegating each check to whatever default
 * verifier HttpsURLConnection returns at call time.
 */
package org.cocos2dx.cpp;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks host names with the platform's default verifier.
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
