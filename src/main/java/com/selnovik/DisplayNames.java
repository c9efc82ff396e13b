/*
 * Turns integer codes for categories, vendors, tenants, buildings and units into text for display.
 * Each method guards the -1 sentinel, resolves its service from ServiceLocator's default instance,
 * fetches the record by ID, then guards the result, so no state is kept between calls.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Category;

/**
 * Each lookup returns "" for code -1, for a missing record, or for a record whose ID is -1, so
 * callers always get a string to display.
 */
public class DisplayNames {
	public static String getCategoryName(int code) {
		if (code == -1) {
			return "";
		}
		// The service is looked up on every call rather than held in a field, so code -1 returns
		// before any lookup happens.
		CategoryService categoryService = ServiceLocator.getDefault()
				.getInstance(CategoryService.class);
		Category category = categoryService.getCategory(code);
		if (category == null || category.getID() == -1) {
			return "";
		}
		return category.getName();
	}

	public static String getVendorName(int code) {
		if (code == -1) {
			return "";
		}
		VendorRepository vendorService = ServiceLocator.getDefault()
				.getInstance(VendorRepository.class);
		Vendor vendor = vendorService.getVendorById(code);
		if (vendor == null || vendor.getID() == -1) {
			return "";
		}
		return vendor.getName();
	}

	public static String getTenantName(int code) {
		if (code == -1) {
			return "";
		}

		TenantRepository tenantService = ServiceLocator.getDefault()
				.getInstance(TenantRepository.class);
		Tenant tenant = tenantService.getTenantById(code);
		if (tenant == null || tenant.getID() == -1) {
			return "";
		}
		// Tenants and buildings return getDisplayName, whereas categories, vendors and units
		// return getName.
		return tenant.getDisplayName();
	}

	public static String getBuildingName(int code) {
		if (code == -1) {
			return "";
		}
		BuildingRepository buildingService = ServiceLocator.getDefault()
				.getInstance(BuildingRepository.class);

		Building building = buildingService.getBuildingById(code);
		if (building == null || building.getID() == -1) {
			return "";
		}
		return building.getDisplayName();
	}

	public static String getUnitName(int code) {
		if (code == -1) {
			return "";
		}
		BuildingUnitRepository buildingUnitService = ServiceLocator.getDefault()
				.getInstance(BuildingUnitRepository.class);

		BuildingUnit buildingUnit = buildingUnitService.getUnitById(code);
		// For example, code 7 whose unit record comes back with ID -1 yields "" rather than that
		// record's name.
		if (buildingUnit == null || buildingUnit.getID() == -1) {
			return "";
		}
		return buildingUnit.getName();
	}

}
