/*
 * Declares vendor lookups by unit, building, tenant, name or id, plus saves and deletes;
 * removeVendorIfUnused is the only call declaring DataAccessException.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;

import java.util.Vector;

/**
 * Server vendor calls, which ServiceBindingModule binds to VendorFacade.
 */
public interface VendorService {
    Vendor[] getAllVendors();

    Vector<Vendor> getVendorList();

    Vector<Vendor> getVendorsForUnit(int unitId);

    Vector<Vendor> getVendorsForBuilding(int buildingId);

    Vector<Vendor> getVendorsForTenant(int tenantId);

    Vendor saveVendor(Vendor vendor);

    Vendor getVendorByName(String name);

    boolean removeVendorIfUnused(Vendor vendor) throws DataAccessException;

    boolean deleteVendor(Vendor vendor);

    Vendor getVendorWithDetails(int vendorId, int userId);

    Vendor saveVendorWithDetails(Vendor vendor, int userId);

    Vendor getVendor(int vendorId);

    /**
     * Returns a raw Vector, unlike the typed getVendorsForUnit with the same int argument, so
     * callers cast elements themselves.
     */
    Vector getVendorsForFilter(int unitId);
}
