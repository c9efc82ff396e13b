package com.selnovik;

/**
 * Forwards each check, in declaration order, to the matching FlagQueryFacade query, which asks
 * whether the record with the given id is still referenced elsewhere (the same nine checks the
 * client's AccessPermissions reaches through request 47).
 */
public class PermissionServiceImpl implements PermissionService {

	@Override
	public boolean isVendorInUse(int id) {
		return FlagQueryFacade.isVendorInUse(id);
	}

	@Override
	public boolean isLandlordInUse(int id) {
		return FlagQueryFacade.isLandlordInUse(id);
	}

	@Override
	public boolean isCategoryInUse(int id) {
		return FlagQueryFacade.isCategoryInUse(id);
	}

	@Override
	public boolean isAccountInUse(int id) {
		return FlagQueryFacade.isAccountInUse(id);
	}

	@Override
	public boolean isPaymentTypeInUse(int id) {
		return FlagQueryFacade.isPaymentTypeInUse(id);
	}

	@Override
	public boolean isWorkorderSuggested(int id) throws DataAccessException {
		return FlagQueryFacade.isWorkorderSuggested(id);
	}

	@Override
	public boolean isTenantInUse(int id) {
		return FlagQueryFacade.isTenantInUse(id);
	}

	@Override
	public boolean isUnitInUse(int id) {
		return FlagQueryFacade.isUnitInUse(id);
	}

	@Override
	public boolean isBuildingInUse(int id) {
		return FlagQueryFacade.isBuildingInUse(id);
	}
}
