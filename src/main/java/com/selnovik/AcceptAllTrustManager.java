/*
 * Implements X509TrustManager by logging the subject of the first certificate in each chain at
 * debug level and then passing the check to the JVM's default X509 trust manager, so that delegate
 * decides whether a chain is accepted. The delegate is found on first use through a
 * TrustManagerFactory initialised with a null KeyStore, which selects the platform's default trust
 * store. It is then cached in a volatile field for later calls. LenientTrustManagerFactory holds a
 * shared instance of this class and owns the logger it writes to.
 */
package com.selnovik;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class AcceptAllTrustManager implements X509TrustManager {
    /**
     * Set lazily by platformTrustManager(). It is volatile so a delegate published by one thread
     * is seen by others. Two threads may both build one on first use, and whichever write lands
     * last is kept.
     */
    private volatile X509TrustManager platformTrustManager;

    /**
     * Reads the field once into a local so the null check and the return use the same value. Any
     * GeneralSecurityException from the factory is rethrown wrapped in a CertificateException, so
     * callers see a single failure type.
     */
    private X509TrustManager platformTrustManager() throws CertificateException {
        X509TrustManager tm = platformTrustManager;
        if (tm == null) {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager m : tmf.getTrustManagers()) {
                    // Skips instances of this class, so a factory that hands back this class
                    // cannot be chosen as its own delegate.
                    if (m instanceof X509TrustManager && !(m instanceof AcceptAllTrustManager)) {
                        tm = (X509TrustManager) m;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            // Reached when the factory offers no X509TrustManager other than this class.
            if (tm == null) {
                throw new CertificateException("No default X509TrustManager available");
            }
            platformTrustManager = tm;
        }
        return tm;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null, so no issuer hints are offered.
        return new X509Certificate[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // Logs before validating, so every client chain is recorded whether or not the delegate
        // accepts it.
        LenientTrustManagerFactory.log.debug("UNKNOWN CLIENT CERTIFICATE: " + certs[0].getSubjectDN());
        platformTrustManager().checkClientTrusted(certs, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // Logs before validating, so every server chain is recorded whether or not the delegate
        // accepts it.
        LenientTrustManagerFactory.log.debug("UNKNOWN SERVER CERTIFICATE: " + certs[0].getSubjectDN());
        platformTrustManager().checkServerTrusted(certs, authType);
    }
}
