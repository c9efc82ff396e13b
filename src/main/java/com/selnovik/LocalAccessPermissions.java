/*
 * Answers in-use questions for records in this process by passing each int argument unchanged to
 * the FlagQueryFacade method of the same name. The class holds no fields, so one instance can
 * serve any caller.
 */
package com.selnovik;

/**
 * The desktop's AccessPermissions: each in-use check goes straight to the FlagQueryFacade call the
 * server runs for the same request (ReportFlagClient on the client).
 */
public class LocalAccessPermissions implements AccessPermissions {

	@Override
	public boolean isVendorInUse(int belongs) {
		return FlagQueryFacade.isVendorInUse(belongs);
	}

	@Override
	public boolean isLandlordInUse(int belongs) {
		return FlagQueryFacade.isLandlordInUse(belongs);
	}

	@Override
	public boolean isCategoryInUse(int belongs) {
		return FlagQueryFacade.isCategoryInUse(belongs);
	}

	@Override
	public boolean isAccountInUse(int belongs) {
		return FlagQueryFacade.isAccountInUse(belongs);
	}

	@Override
	public boolean isPaymentTypeInUse(int belongs) {
		return FlagQueryFacade.isPaymentTypeInUse(belongs);
	}

	/**
	 * Unlike the other checks, this one asks FlagQueryFacade whether a work order is suggested
	 * rather than whether a record is in use.
	 */
	@Override
	public boolean isWorkorderSuggested(int belongs) {
		return FlagQueryFacade.isWorkorderSuggested(belongs);
	}

	/**
	 * The argument is named approvalStatus here but goes through unchanged, like every other
	 * argument.
	 */
	@Override
	public boolean isTenantInUse(int approvalStatus) {
		return FlagQueryFacade.isTenantInUse(approvalStatus);
	}

	@Override
	public boolean isUnitInUse(int assignment) {
		return FlagQueryFacade.isUnitInUse(assignment);
	}

	@Override
	public boolean isBuildingInUse(int belongs) {
		return FlagQueryFacade.isBuildingInUse(belongs);
	}
}
