/*
 * Holds value0 to value2, equal to their numbers, and the Strings landlordID and tenantID, each
 * valued as named.
 */
package com.selnovik;

public interface TenantLinkConstants extends ConstantsBase{
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final String landlordID = "landlordID";
    public static final String tenantID = "tenantID";
}
