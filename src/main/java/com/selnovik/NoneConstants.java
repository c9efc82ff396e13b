/*
 * Holds value0, its only int constant, equal to zero.
 */
package com.selnovik;

public interface NoneConstants extends ConstantsBase {
    public static final int value0 = 0;
}
