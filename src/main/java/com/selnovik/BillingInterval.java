/*
 * Maps each billing period to its length in milliseconds and a display label. A static table built
 * from every constant turns a stored millisecond value back into its constant, and toString
 * returns the label.
 */
package com.selnovik;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum BillingInterval {
    ONE_MINUTE("1 Minute", 60000),
    FIVE_MINUTES("5 Minutes", 300000),
    TEN_MINUTES("10 Minutes", 600000),
    FIFTEEN_MINUTES("15 Minutes", 900000),
    THIRTY_MINUTES("30 Minutes", 1800000),
    ONE_HOUR("1 Hour", 3600000),
    TWO_HOURS("2 Hours", 7200000),
    FOUR_HOURS("4 Hours", 14400000),
    ONE_DAY("1 Day", 86400000),
    /**
     * NEVER stores -1 instead of a duration, so fromMillis(-1) returns NEVER.
     */
    NEVER("Never", -1);

    private final String label;

    private final int millis;

    /**
     * Filled once in the static block. Because HashMap.get returns null for a missing key,
     * fromMillis gives null for any value not listed, e.g. 120000.
     */
    private static final Map<Integer, BillingInterval> byMillis = new HashMap<>();

    static {
        for (BillingInterval milli: EnumSet.allOf(BillingInterval.class)) {
            byMillis.put(milli.getMillis(), milli);
        }
    }

    BillingInterval(String label, int millis) {
        this.label = label;
        this.millis = millis;
    }

    public int getMillis() {
        return millis;
    }

    public static BillingInterval fromMillis(int millis) {
        return byMillis.get(millis);
    }

    @Override
    public String toString() {
        return label;
    }
}
