/*
 * Holds five int constants, value0 through value4, equal to the numbers they are named for.
 */
package com.selnovik;

public interface StatusConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
}
