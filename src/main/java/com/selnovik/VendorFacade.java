/*
 * Implements VendorService by passing each call, arguments unchanged, to one static VendorFacade2
 * method and returning that method's result; the class keeps no state. Lookups go by unit,
 * building, tenant, name or id, and the WithDetails pair carries a user id alongside the vendor.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;

import java.util.Vector;

/**
 * Facade layer for vendor operations.
 * Provides a clean API for vendor management.
 *
 */
public class VendorFacade implements VendorService {
    
    @Override
    public Vendor[] getAllVendors() {
        return VendorFacade2.getVendors();
    }
    
    @Override
    public Vector<Vendor> getVendorList() {
        return VendorFacade2.getVendorList();
    }
    
    @Override
    public Vector<Vendor> getVendorsForUnit(int unitId) {
        // unitId selects vendors through getVendorsByUnit.
        return VendorFacade2.getVendorsByUnit(unitId);
    }
    
    @Override
    public Vector<Vendor> getVendorsForBuilding(int buildingId) {
        return VendorFacade2.getVendorsForBuilding(buildingId);
    }
    
    @Override
    public Vector<Vendor> getVendorsForTenant(int tenantId) {
        return VendorFacade2.getVendorsForTenant(tenantId);
    }
    
    @Override
    public Vendor saveVendor(Vendor vendor) {
        return VendorFacade2.saveVendor(vendor);
    }
    
    @Override
    public Vendor getVendorByName(String name) {
        return VendorFacade2.getVendorByName(name);
    }
    
    /**
     * removeVendorIfUnused is the only method here that declares DataAccessException. It reaches the
     * caller unwrapped.
     */
    @Override
    public boolean removeVendorIfUnused(Vendor vendor) throws DataAccessException {
        return VendorFacade2.removeVendorIfUnused(vendor);
    }
    
    @Override
    public boolean deleteVendor(Vendor vendor) {
        // Unlike removeVendorIfUnused, this declares no checked exception; it returns whatever
        // boolean deleteVendor gives.
        return VendorFacade2.deleteVendor(vendor);
    }
    
    @Override
    public Vendor getVendorWithDetails(int vendorId, int userId) {
        // Both ids go on in the order vendorId, userId.
        return VendorFacade2.getVendorWithDetails(vendorId, userId);
    }
    
    @Override
    public Vendor saveVendorWithDetails(Vendor vendor, int userId) {
        return VendorFacade2.saveVendorWithDetails(vendor, userId);
    }
    
    @Override
    public Vendor getVendor(int vendorId) {
        return VendorFacade2.getVendorById(vendorId);
    }
    
    @Override
    public Vector getVendorsForFilter(int unitId) {
        // Returns a raw Vector, so callers must cast its elements; the id is handed to
        // getVendorsForFilter unchanged.
        return VendorFacade2.getVendorsForFilter(unitId);
    }
}
