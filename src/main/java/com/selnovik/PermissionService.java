package com.selnovik;

/**
 * Asks whether the record with the given id is still referenced elsewhere
 * (the ReferenceGuard checks, through FlagQueryFacade).
 * 
 */
public interface PermissionService {

	/**
	 * True when the vendor with this id is still referenced elsewhere.
	 */
	boolean isVendorInUse(int id);

	/**
	 * True when the landlord with this id is still referenced elsewhere.
	 */
    boolean isLandlordInUse(int id);

	/**
	 * True when the category with this id is still referenced elsewhere.
	 */
    boolean isCategoryInUse(int id);

	/**
	 * True when the account with this id is still referenced elsewhere.
	 */
    boolean isAccountInUse(int id);

	/**
	 * True when the payment type with this id is still referenced elsewhere.
	 */
	boolean isPaymentTypeInUse(int id);

	/**
	 * True when a suggested account entry refers to the workorder with this id.
	 */
	boolean isWorkorderSuggested(int id) throws DataAccessException;

	/**
	 * True when the tenant with this id is still referenced elsewhere.
	 */
	boolean isTenantInUse(int id);

	/**
	 * True when the unit with this id is still referenced elsewhere.
	 */
	boolean isUnitInUse(int id);

	/**
	 * True when the building with this id is still referenced elsewhere.
	 */
	boolean isBuildingInUse(int id);

}
