/*
 * Checks that PlatformTrustManager and PlatformHostnameVerifier refuse. A parsed certificate chain
 * is rejected for both server and client checks, and getAcceptedIssuers gives null rather than an
 * empty array. The host name "game" fails for the session of a fresh SSLEngine that has done no
 * handshake.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.net.ssl.SSLContext;

import org.junit.Test;

public class TlsTest {
    /**
     * Base64 DER certificate. It is parsed at run time, so a bad value fails the test before any
     * trust check runs.
     */
    static final String SELF_SIGNED = "MIIBcjCCARmgAwIBAgIUJFl3F8SLYlwm5cHeWzXj0DyMpoMwCgYIKoZIzj0EAwIwDzENMAsGA1UEAwwEZ2FtZTAeFw0yNjEyMTYyMzI0NDhaFw0zNjEyMTMyMzI0NDhaMA8xDTALBgNVBAMMBGdhbWUwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASVxc5HqdyGHqcdumYgRJtiQH0+B6E0oczcrC9FhkX9w31SkgG0filCP+JoqCX3EG0pnxTgLKN+kOiPTC9Y7BZNo1MwUTAdBgNVHQ4EFgQUK6/3P2UR3R5cXAuAcZgcizLv4lEwHwYDVR0jBBgwFoAUK6/3P2UR3R5cXAuAcZgcizLv4lEwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiAbvhDHuJuMfUwZ9AHOjgKO6tuCRSaloeVhXRz3Kzt/iwIgHHJP+o/94xX0YtC47oo/koVIvW4WjKqAoo9+mo2xzJk=";

    @Test
    public void platformAnswersStand() throws Exception {
        X509Certificate[] chain = {(X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(SELF_SIGNED)))};
        PlatformTrustManager manager = new PlatformTrustManager();
        assertThrows(CertificateException.class, () -> manager.checkServerTrusted(chain, "ECDHE_ECDSA"));
        assertThrows(CertificateException.class, () -> manager.checkClientTrusted(chain, "ECDHE_ECDSA"));
        assertNull(manager.getAcceptedIssuers());
        assertFalse(new PlatformHostnameVerifier().verify("game",
                SSLContext.getDefault().createSSLEngine().getSession()));
    }
}
