/*
 * Declares the same five members, with the same values, as TenantLinkConstants.
 */
package com.selnovik;

public interface TenantRefConstants extends ConstantsBase {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;

    public static final String landlordID = "landlordID";
    public static final String tenantID = "tenantID";
}
