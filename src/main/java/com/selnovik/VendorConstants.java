/*
 * Holds int constants value0 to value12, each equal to its number, and the Strings vendorID and
 * vendor, whose values equal their names.
 */
package com.selnovik;

public interface VendorConstants extends ConstantsBase {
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
    /**
     * vendorID also appears in VendorLinkConstants with the same value, so implementing both
     * interfaces makes the bare name ambiguous in Java.
     */
    public static final String vendorID = "vendorID";
    public static final String vendor = "vendor";
}
