package com.selnovik;

import com.drarara.core.data.Vendor;

import java.util.Vector;

/**
 * Vendor access. Vendors are classed by the type constants below.
 */
public interface VendorRepository {
	
	/**
	 * Values for the type argument of getVendorsByType.
	 */
	public final static int TYPE_SERVICE = 0;
	public final static int TYPE_SUPPLIER = 1;
	
	public abstract Vector<Vendor> getVendorsForUnit(int unitId);
	
	/**
	 * 
	 * @return array of vendor objects
	 */
	public abstract Vendor[] getAllVendors();

	public abstract Vendor saveVendor(Vendor vendor);

	/**
	 * 
	 * @param name the name of vendor to find
	 * @return found vendor
	 */
	public abstract Vendor findVendorByName(String name);

	public abstract boolean removeVendorIfUnused(final Vendor vendor);

	public abstract boolean deleteVendor(final Vendor vendor);

	
	/**
	 * Reads the vendor and its details; userId is passed on to the detail queries.
	 */
	public abstract Vendor getVendorWithDetails(int vendorId, int userId);


	public abstract Vendor saveVendorWithDetails(Vendor vendor, int userId);


	/**
	 * vendorKey is the record ID, not a list position.
	 */
	public abstract Vendor getVendorById(int vendorKey);

	
	public abstract Vector<Vendor> getVendorList();



	Vector<Vendor> getVendorsForFilter(int vendor_type);

	/**
	 * Returns a raw Vector, so element types are not checked at compile time.
	 */
	public abstract Vector getVendorsForBuilding(int buildingId);

	public abstract Vector<Vendor> getVendorsForTenant(int tenantId);


}
