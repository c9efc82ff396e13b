/*
 * Holds a lone int constant, value0, equal to zero.
 */
package com.selnovik;

public interface SpareConstants extends ConstantsBase {
    public static final int value0 = 0;
}
