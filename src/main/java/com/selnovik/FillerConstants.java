/*
 * Holds only value0, an int constant equal to zero.
 */
package com.selnovik;

public interface FillerConstants extends ConstantsBase {
    public static final int value0 = 0;
}
