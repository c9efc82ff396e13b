/*
 * Holds a single int constant, value0, equal to zero.
 */
package com.selnovik;

public interface BlankConstants extends ConstantsBase {
    public static final int value0 = 0;
}
