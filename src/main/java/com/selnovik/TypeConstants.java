/*
 * A class rather than an interface, holding value0 and value1 as 0 and 1.
 */
package com.selnovik;

public class TypeConstants {
    public static final int value0 = 0;
    public static final int value1 = 1;
}
