package com.selnovik;

/**
 * Idle periods after which a client session ends; the value is in milliseconds, and a negative
 * value (NEVER) turns the timeout off.
 */
public enum TimeoutPeriod {
    ONE_MINUTE("1 minute", 60 * 1000),
    FIVE_MINUTES("5 minutes", 5 * 60 * 1000),
    FIFTEEN_MINUTES("15 minutes", 15 * 60 * 1000),
    THIRTY_MINUTES("30 minutes", 30 * 60 * 1000),
    ONE_HOUR("1 hour", 60 * 60 * 1000),
    TWO_HOURS("2 hours", 2 * 60 * 60 * 1000),
    NEVER("Never", -1);

    private final String label;
    private final int value;

    TimeoutPeriod(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getMillis() {
        return value;
    }

    public int toMillis() {
        return value;
    }

    /**
     * The period whose value is given, or null when none has it.
     */
    public static TimeoutPeriod fromValue(int value) {
        for (TimeoutPeriod period : values()) {
            if (period.value == value) {
                return period;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
