/*
 * Holds twenty-two int constants, value0 to value21, each equal to its number, and ten String
 * constants, from landlordID to userID, each valued with its own field name.
 */
package com.selnovik;

public interface TenantConstants extends ConstantsBase {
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
    public static final int value15 = 15;
    public static final int value16 = 16;
    public static final int value17 = 17;
    public static final int value18 = 18;
    public static final int value19 = 19;
    public static final int value20 = 20;
    public static final int value21 = 21;
    /**
     * Many of these strings repeat same-valued fields of sibling interfaces, such as landlordID,
     * tenantID and buildingID. A type implementing this and one of them must qualify the shared
     * name, since Java reports the bare one as ambiguous. Changing a value also requires
     * recompiling users, because Java inlines such constants.
     */
    public static final String landlordID = "landlordID";
    public static final String tenantStatus = "tenantStatus";
    public static final String tenantID = "tenantID";
    public static final String tenant = "tenant";
    public static final String building = "building";
    public static final String buildingID = "buildingID";
    public static final String statusFilter = "statusFilter";
    public static final String buildingFilter = "buildingFilter";
    public static final String displayType = "displayType";
    public static final String userID = "userID";
}
