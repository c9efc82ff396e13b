/*
 * Defines the int values 0 and 1 for flags off and on.
 */
package com.selnovik;

public class FlagConstants {

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
}
