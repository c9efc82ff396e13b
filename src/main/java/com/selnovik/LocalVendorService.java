/*
 * Runs each vendor call in this process by handing its arguments unchanged to the matching static
 * VendorOperations method and returning that result as is. The class keeps no state and caches
 * nothing between calls.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;

import java.util.Vector;

/**
 * The desktop's VendorRepository: each vendor call goes straight to the VendorOperations call the
 * server runs for the same request (VendorRemote on the client).
 */
public class LocalVendorService implements VendorRepository {

	@Override
	public Vector<Vendor> getVendorsForUnit(int unitId) {
		return VendorOperations.getVendorsForUnit(unitId);
	}

	@Override
	public Vendor[] getAllVendors() {
		return VendorOperations.getAllVendors();
	}

	@Override
	public Vendor saveVendor(Vendor vendor) {
		return VendorOperations.saveVendor(vendor);
	}

	@Override
	public Vendor findVendorByName(String name) {
		return VendorOperations.getVendorByName(name);
	}

	@Override
	public boolean removeVendorIfUnused(Vendor vendor) {
		return VendorOperations.removeVendorIfUnused(vendor);
	}

	@Override
	public boolean deleteVendor(Vendor vendor) {
		return VendorOperations.deleteVendor(vendor);
	}

	@Override
	public Vendor getVendorWithDetails(int vendorId, int userId) {
		return VendorOperations.getVendorWithDetails(vendorId, userId);
	}

	@Override
	public Vendor saveVendorWithDetails(Vendor vendor, int userId) {
		return VendorOperations.saveVendorWithDetails(vendor, userId);
	}

	@Override
	public Vendor getVendorById(int vendorKey) {
		return VendorOperations.getVendorById(vendorKey);
	}

	@Override
	public Vector<Vendor> getVendorList() {
		return VendorOperations.getVendorList();
	}

	@Override
	public Vector<Vendor> getVendorsForFilter(int vendor_type) {
		return VendorOperations.getVendorsForFilter(vendor_type);
	}

	@Override
	public Vector getVendorsForBuilding(int buildingId) {
		return VendorOperations.getVendorsForBuilding(buildingId);
	}

	@Override
	public Vector<Vendor> getVendorsForTenant(int tenantId) {
		return VendorOperations.getVendorsForTenant(tenantId);
	}
}
