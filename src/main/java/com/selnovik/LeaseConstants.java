/*
 * Holds int constants value0 to value14, each equal to its number, and the Strings landlordID,
 * buildingID and leases, whose values match their names.
 */
package com.selnovik;

public interface LeaseConstants extends ConstantsBase {
    /**
     * Interface fields are compile-time constants that Java copies into each class using them, so
     * changing a number here requires recompiling those classes.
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
    public static final int value14 = 14;

    public static final String landlordID = "landlordID";
    public static final String buildingID = "buildingID";
    public static final String leases = "leases";
}
