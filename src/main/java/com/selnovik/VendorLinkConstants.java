/*
 * Holds int constants value0 to value9, each equal to its number, and four id Strings, buildingID,
 * tenantID, unitID and vendorID, whose values repeat their names.
 */
package com.selnovik;

public interface VendorLinkConstants extends ConstantsBase {
    /**
     * As interface fields these are compile-time constants, and Java inlines them into each class
     * that reads them.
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

    public static final String buildingID = "buildingID";
    public static final String tenantID = "tenantID";
    public static final String unitID = "unitID";
    public static final String vendorID = "vendorID";
}
