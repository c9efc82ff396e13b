/*
 * Builds the server's TLS context on the first call and returns that same context afterwards. The
 * key store is loaded from the file named in a system property, and its keys are handed to a
 * KeyManagerFactory.
 */
package com.selnovik;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import lombok.SneakyThrows;

/**
 * The server's SSL context, made from the key store that the javax.net.ssl.keyStore setting names
 * and opened with the javax.net.ssl.keyStorePassword setting.
 */
public class SslContextProvider {

    private static SSLContext context;

    @SneakyThrows
    public static synchronized SSLContext getInstance() {
        // If building fails, the field stays null and the next call tries again. Checked
        // exceptions leave through @SneakyThrows.
        if (context == null) {
            // Without the property the password is an empty char array. The same array unlocks
            // both the store and its keys.
            char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, password);
            context = SSLContext.getInstance("TLS");
            // With null trust managers the platform default ones are used.
            context.init(factory.getKeyManagers(), null, null);
        }
        return context;
    }
}
