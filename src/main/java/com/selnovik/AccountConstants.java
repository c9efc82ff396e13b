/*
 * Groups int constants value0 to value13, each equal to its own number, with four String constants
 * whose values repeat their names. Being a class, it is reached by qualified name, static import
 * or subclassing.
 */
package com.selnovik;

public class AccountConstants implements ConstantsBase {
    /**
     * These are compile-time constants that Java copies into calling classes, so changing one
     * means recompiling every user.
     */
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    public static final int value5 = 5;
    public static final int value6 = 6;
    public static final int value7 = 7;
    public static final int value8 = 8;
    public static final int value9 = 9;
    public static final int value10 = 10;
    public static final int value11 = 11;
    public static final int value12 = 12;
    public static final int value13 = 13;
    public static final String accountFilter = "accountFilter";
    public static final String tenantFilter = "tenantFilter";
    public static final String tenantID = "tenantID";
    public static final String landlordID = "landlordID";

}
