/*
 * Holds one int constant, value0, which equals zero.
 */
package com.selnovik;

public interface EmptyConstants extends ConstantsBase {
    public static final int value0 = 0;
}
