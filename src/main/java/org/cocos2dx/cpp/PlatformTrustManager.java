/*
 * Delegates client and server certificate checks to the platform's default X509 trust manager,
 * which is looked up again on each check. A failed lookup is rethrown as CertificateException, so
 * the check fails instead of accepting the chain.
 */
package org.cocos2dx.cpp;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // A new factory is built on every call, so no trust manager is cached between checks.
        systemTrustManager().checkClientTrusted(certs, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(certs, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    // The platform's default trust manager, backed by the system certificate store.
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager returned is used; when none is present the loop falls
            // through to the final throw.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping keeps the exception type that the check methods declare, so callers only
            // ever see CertificateException.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }
}
