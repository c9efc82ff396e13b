/*
 * Holds value0 and value1, which equal 0 and 1.
 */
package com.selnovik;

public interface PairConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
}
