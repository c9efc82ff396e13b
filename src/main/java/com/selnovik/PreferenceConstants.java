/*
 * Holds int constants value0 to value5, each equal to its number, and the Strings preferenceName,
 * preferenceValue and preferenceValues, each holding its own name.
 */
package com.selnovik;

public interface PreferenceConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    public static final int value5 = 5;
    public static final String preferenceName = "preferenceName";
    public static final String preferenceValue = "preferenceValue";
    public static final String preferenceValues = "preferenceValues";
}
