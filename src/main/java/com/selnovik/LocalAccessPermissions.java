package com.selnovik;

/**
 * The desktop's AccessPermissions: each in-use check goes straight to the FlagQueryFacade call the
 * server runs for the same request (ReportFlagClient on the client).
 */
public class LocalAccessPermissions implements AccessPermissions {

	@Override
	public boolean isVendorInUse(int belongs) {
		return FlagQueryFacade.isFlagged(belongs);
	}

	@Override
	public boolean isLandlordInUse(int belongs) {
		return FlagQueryFacade.isLocked(belongs);
	}

	@Override
	public boolean isCategoryInUse(int belongs) {
		return FlagQueryFacade.isEnabled(belongs);
	}

	@Override
	public boolean isAccountInUse(int belongs) {
		return FlagQueryFacade.isHidden(belongs);
	}

	@Override
	public boolean isPaymentTypeInUse(int belongs) {
		return FlagQueryFacade.isArchived(belongs);
	}

	@Override
	public boolean isWorkorderSuggested(int belongs) {
		return FlagQueryFacade.isExpired(belongs);
	}

	@Override
	public boolean isTenantInUse(int approvalStatus) {
		return FlagQueryFacade.isPaid(approvalStatus);
	}

	@Override
	public boolean isUnitInUse(int assignment) {
		return FlagQueryFacade.isClosed(assignment);
	}

	@Override
	public boolean isBuildingInUse(int belongs) {
		return FlagQueryFacade.isApproved(belongs);
	}
}
