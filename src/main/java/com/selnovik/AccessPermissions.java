package com.selnovik;

/**
 * In-use checks. Each takes the id of the record being checked.
 */
public interface AccessPermissions {

	boolean isVendorInUse(int id);

	boolean isLandlordInUse(int id);

	boolean isCategoryInUse(int id);

	boolean isAccountInUse(int id);

	boolean isPaymentTypeInUse(int id);

	boolean isWorkorderSuggested(int id);

	boolean isTenantInUse(int id);

	boolean isUnitInUse(int id);

	boolean isBuildingInUse(int id);

}
