/*
 * Holds six int constants, value0 to value5, each equal to the number in its name.
 */
package com.selnovik;

public interface RequestCodes extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    public static final int value5 = 5;
}
