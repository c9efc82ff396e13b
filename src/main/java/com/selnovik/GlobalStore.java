/*
 * Holds one process-wide KeyValueStore, created once in the static initializer and returned by
 * getStore.
 */
package com.selnovik;

public class GlobalStore {

    public static final String USER_KEY = "User";
    private static final KeyValueStore store;

    static {
        store = new KeyValueStore();
    }

    public static KeyValueStore getStore() {
        return store;
    }
}
