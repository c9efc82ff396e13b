package com.selnovik;

/**
 * The desktop's AccessPermissions: each in-use check goes straight to the FlagQueryFacade call the
 * server runs for the same request (ReportFlagClient on the client).
 */
public class LocalAccessPermissions implements AccessPermissions {

	@Override
	public boolean canView(int belongs) {
		return FlagQueryFacade.isVendorInUse(belongs);
	}

	@Override
	public boolean canEdit(int belongs) {
		return FlagQueryFacade.isLandlordInUse(belongs);
	}

	@Override
	public boolean canCreate(int belongs) {
		return FlagQueryFacade.isCategoryInUse(belongs);
	}

	@Override
	public boolean canDelete(int belongs) {
		return FlagQueryFacade.isAccountInUse(belongs);
	}

	@Override
	public boolean canExport(int belongs) {
		return FlagQueryFacade.isPaymentTypeInUse(belongs);
	}

	@Override
	public boolean canPrint(int belongs) {
		return FlagQueryFacade.isWorkorderSuggested(belongs);
	}

	@Override
	public boolean canApprove(int approvalStatus) {
		return FlagQueryFacade.isTenantInUse(approvalStatus);
	}

	@Override
	public boolean canAssign(int assignment) {
		return FlagQueryFacade.isUnitInUse(assignment);
	}

	@Override
	public boolean canClose(int belongs) {
		return FlagQueryFacade.isBuildingInUse(belongs);
	}
}
