/*
 * Keeps Guice injectors in a static map keyed by string, so any code can fetch one by key; the
 * four named getters read the four predefined keys.
 */
package com.selnovik;

import com.google.inject.Injector;

import java.util.HashMap;

public class InjectorRegistry {
    /**
     * Registering twice under one key replaces the earlier injector, and any key that was never
     * registered makes get and the named getters return null.
     */
    private static final HashMap<String, Injector> injectors = new HashMap<String, Injector>();
    public static final String MODULE_DAO = "DAO_MODULE";
    public static final String MODULE_DATABASE = "DATABASE_MODULE";
    public static final String MODULE_APPLICATION = "APPLICATION_MODULE";
    public static final String MODULE_UI = "UI_MODULE";

    public static void register(String key, Injector injector) {
        injectors.put(key, injector);
    }

    public static Injector get(String key) {
        return injectors.get(key);
    }

    public static Injector getDaoInjector() {
        return injectors.get(MODULE_DAO);
    }

    public static Injector getDatabaseInjector() {
        return injectors.get(MODULE_DATABASE);
    }

    public static Injector getApplicationInjector() {
        return injectors.get(MODULE_APPLICATION);
    }

    public static Injector getUiInjector() {
        return injectors.get(MODULE_UI);
    }

}
