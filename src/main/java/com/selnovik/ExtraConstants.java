/*
 * Declares just one int constant, value0, set to zero.
 */
package com.selnovik;

public interface ExtraConstants extends ConstantsBase{
    public static final int value0 = 0;
}
