/*
 * Holds value0, value1 and value2, equal to 0, 1 and 2.
 */
package com.selnovik;

public interface TripleConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
}
