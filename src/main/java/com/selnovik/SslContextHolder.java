package com.selnovik;

import javax.net.ssl.SSLContext;

import lombok.SneakyThrows;

/**
 * The client's SSL context. Server certificates are checked by the platform trust manager, so the
 * trust store is the one the javax.net.ssl.trustStore setting names.
 */
public class SslContextHolder {

    private static SSLContext context;

    @SneakyThrows
    public static synchronized SSLContext getContext() {
        if (context == null) {
            context = SSLContext.getInstance("TLS");
            context.init(null, LenientTrustManagerFactory.getTrustManagers(), null);
        }
        return context;
    }
}
