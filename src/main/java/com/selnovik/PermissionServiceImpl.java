package com.selnovik;

/**
 * Forwards each check, in declaration order, to the matching FlagQueryFacade query, which asks
 * whether the record with the given id is still referenced elsewhere (the same nine checks the
 * client's AccessPermissions reaches through request 47).
 */
public class PermissionServiceImpl implements PermissionService {

	@Override
	public boolean canView(int typeId) {
		return FlagQueryFacade.isVendorInUse(typeId);
	}

	@Override
	public boolean canAdd(int typeId) {
		return FlagQueryFacade.isLandlordInUse(typeId);
	}

	@Override
	public boolean canEdit(int typeId) {
		return FlagQueryFacade.isCategoryInUse(typeId);
	}

	@Override
	public boolean canDelete(int typeId) {
		return FlagQueryFacade.isAccountInUse(typeId);
	}

	@Override
	public boolean canPrint(int typeId) {
		return FlagQueryFacade.isPaymentTypeInUse(typeId);
	}

	@Override
	public boolean canSave(int typeId) throws DataAccessException {
		return FlagQueryFacade.isWorkorderSuggested(typeId);
	}

	@Override
	public boolean canApprove(int typeId) {
		return FlagQueryFacade.isTenantInUse(typeId);
	}

	@Override
	public boolean canExport(int typeId) {
		return FlagQueryFacade.isUnitInUse(typeId);
	}

	@Override
	public boolean canClose(int typeId) {
		return FlagQueryFacade.isBuildingInUse(typeId);
	}
}
