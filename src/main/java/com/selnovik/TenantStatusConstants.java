/*
 * Holds int constants value0 to value4, each equal to its number, and String constants landlordID,
 * tenantStatus and buildingID whose values equal their names.
 */
package com.selnovik;

public interface TenantStatusConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    public static final String landlordID = "landlordID";
    public static final String tenantStatus = "tenantStatus";
    public static final String buildingID = "buildingID";
}
