/*
 * Holds int constants value0, value1 and value3 to value19, each equal to the number in its name,
 * with no value2, plus seven String constants whose values repeat their names.
 */
package com.selnovik;

public interface LandlordFilterConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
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
    public static final int value15 = 15;
    public static final int value16 = 16;
    public static final int value17 = 17;
    public static final int value18 = 18;
    public static final int value19 = 19;
    public static final String landlordFilter = "landlordFilter";
    public static final String buildingTypeFilter = "buildingTypeFilter";
    public static final String buildingStatusFilter = "buildingStatusFilter";
    /**
     * type, and userID below, also appear with the same values in other constant interfaces here,
     * so a type implementing two of them must write the interface name before the field.
     */
    public static final String type = "type";
    public static final String userID = "userID";
    public static final String firstItemType = "firstItemType";
    public static final String building = "building";
}
