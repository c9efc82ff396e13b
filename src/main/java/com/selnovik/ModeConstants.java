package com.selnovik;

/**
 * Holds nine int constants, value0 through value8, whose values equal the numbers in their names;
 * as interface fields they are static and final.
 */
public interface ModeConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    public static final int value5 = 5;
    public static final int value6 = 6;
    public static final int value7 = 7;
    public static final int value8 = 8;
}
