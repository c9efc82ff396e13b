/*
 * Declares one int constant, value0, with the value zero.
 */
package com.selnovik;

public interface ReserveConstants extends ConstantsBase {
    public static final int value0 = 0;
}
