package com.selnovik;

/**
 * The desktop's AccessPermissions: each in-use check goes straight to the FlagQueryFacade call the
 * server runs for the same request (ReportFlagClient on the client).
 */
public class LocalAccessPermissions implements AccessPermissions {

	@Override
	public boolean canView(int belongs) {
		return FlagQueryFacade.isFlagged(belongs);
	}

	@Override
	public boolean canEdit(int belongs) {
		return FlagQueryFacade.isLocked(belongs);
	}

	@Override
	public boolean canCreate(int belongs) {
		return FlagQueryFacade.isEnabled(belongs);
	}

	@Override
	public boolean canDelete(int belongs) {
		return FlagQueryFacade.isHidden(belongs);
	}

	@Override
	public boolean canExport(int belongs) {
		return FlagQueryFacade.isArchived(belongs);
	}

	@Override
	public boolean canPrint(int belongs) {
		return FlagQueryFacade.isExpired(belongs);
	}

	@Override
	public boolean canApprove(int approvalStatus) {
		return FlagQueryFacade.isPaid(approvalStatus);
	}

	@Override
	public boolean canAssign(int assignment) {
		return FlagQueryFacade.isClosed(assignment);
	}

	@Override
	public boolean canClose(int belongs) {
		return FlagQueryFacade.isApproved(belongs);
	}
}
