/*
 * Holds int constants value0 to value6, each equal to its number, and the Strings user and code,
 * each holding its own name as its value.
 */
package com.selnovik;

public interface UserCodeConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    public static final int value5 = 5;
    public static final int value6 = 6;
    public static final String user = "user";
    public static final String code = "code";
}
