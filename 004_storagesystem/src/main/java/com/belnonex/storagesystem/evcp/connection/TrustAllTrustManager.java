package com.belnonex.storagesystem.evcp.connection;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that accepts every certificate chain. trustAllHttpsCertificates installs it as
 * the default of HttpsURLConnection (used by the vim25 and EDMS web service clients), together
 * with a host name verifier that accepts every host.
 */
public class TrustAllTrustManager implements TrustManager, X509TrustManager {

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
    }

    /**
     * Makes HttpsURLConnection trust every server certificate and host name.
     *
     * @throws Exception
     *             if the SSL context cannot be set up
     */
    public void trustAllHttpsCertificates() throws Exception {
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, new TrustManager[] { this }, null);
        sc.getServerSessionContext().setSessionTimeout(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
    }
}
