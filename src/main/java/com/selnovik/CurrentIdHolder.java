/*
 * Caches one id fetched from PaymentTypeService by reload; until reload runs the value is -1, and
 * the getters never query again.
 */
package com.selnovik;

public class CurrentIdHolder {
    private static int currentId = -1;

    public static void reload() {
        currentId = ServiceLocator.getInjector().getInstance(PaymentTypeService.class).getCurrentId();
    }

    public static int getCurrent() {
        return currentId;
    }

    public static boolean isCurrent(int id) {
        return currentId == id;
    }
}
