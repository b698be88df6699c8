/*
 * Trust manager that accepts a server only when its first certificate is inside its validity
 * period and both its issuer and subject names contain one fixed common-name token. The whole
 * chain is logged at FINE level before the checks, and getAcceptedIssuers returns an empty array.
 */
package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMLogManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public class ClientTrustManager implements X509TrustManager {
    private Logger _logger;

    public ClientTrustManager() {
        _logger = NIMLogManager.getInstance().getLogger();
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // This is always success.
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // Bad arguments raise IllegalArgumentException rather than CertificateException.
        if (chain == null || chain.length == 0) {
            throw new IllegalArgumentException("null or zero-length chain is passed.");
        }
        if (authType == null || authType.equals("")) {
            throw new IllegalArgumentException("null or zero-length string is passed.");
        }

        _logger.fine("Auth Type:" + authType);
        _logger.fine("---- Certification Data ----");
        for (X509Certificate authInfo : chain) {
            _logger.fine(authInfo.toString());
        }

        // Only the certificate at index 0 is checked; checkValidity throws a CertificateException
        // subtype when the current time falls outside its dates.
        X509Certificate serverCert = chain[0];
        serverCert.checkValidity();

        if (!isTrustedPrincipal(serverCert.getIssuerX500Principal())) {
            throw new CertificateException("the certificate chain is not trusted.");
        }

        if (!isTrustedPrincipal(serverCert.getSubjectX500Principal())) {
            throw new CertificateException("the certificate chain is not trusted.");
        }

        _logger.info("the certificate chain is trusted.");
    }

    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    private boolean isTrustedPrincipal(X500Principal principal) {
        if (principal == null) {
            return false;
        }

        String certificateInfo = principal.getName();
        if (certificateInfo == null) {
            return false;
        }

        // getName yields comma-separated attributes, and a match needs one whole token equal to
        // the expected string, so a longer name or one with extra spaces does not match.
        StringTokenizer tokenizer = new StringTokenizer(certificateInfo, ",");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token.equals("CN=ETERNUS_NIMPCC")) {
                return true;
            }
        }
        return false;
    }

}
