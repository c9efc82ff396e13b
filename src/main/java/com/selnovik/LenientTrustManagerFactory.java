/*
 * Trust manager factory SPI whose engine returns one shared AcceptAllTrustManager and ignores any
 * KeyStore or parameters given to init. That manager delegates to the platform trust manager and
 * logs through the logger declared here.
 */
package com.selnovik;

import java.security.KeyStore;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactorySpi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LenientTrustManagerFactory extends TrustManagerFactorySpi {
    static Logger log = LoggerFactory.getLogger(LenientTrustManagerFactory.class);

    /**
     * A single shared instance, so its cached delegate is built once and reused by every caller;
     * getTrustManagers wraps it in a new array each time.
     */
    private static final TrustManager trustAllManager = new AcceptAllTrustManager();

    public static TrustManager[] getTrustManagers() {
        return new TrustManager[]{trustAllManager};
    }

    @Override
    protected TrustManager[] engineGetTrustManagers() {
        return getTrustManagers();
    }

    @Override
    protected void engineInit(KeyStore ks) {
        // Nothing to do here.
    }

    @Override
    protected void engineInit(ManagerFactoryParameters spec) {
        // Nothing to do here.
    }
}
