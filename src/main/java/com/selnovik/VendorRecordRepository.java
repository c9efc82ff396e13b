/*
 * Declares vendor lookups by building, category, tenant, name and id, along with save, delete and
 * an in-use check. Only delete declares a checked exception, CodedException, so its callers must
 * handle it.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;

import java.util.Vector;

/**
 * Vendor repository. Its status codes equal those in TenantRecordRepository: 0 active, 1 inactive.
 */
public interface VendorRecordRepository {
    /**
     * Vendors are kept by status using these codes.
     */
    int STATUS_ACTIVE = 0;
    int STATUS_INACTIVE = 1;

    Vendor[] getAll();

    Vector<Vendor> getList();

    Vector<Vendor> findArrayByBuilding(int buildingId);

    Vector<Vendor> findListByBuilding(int branchId);

    Vector<Vendor> findListByCategory(int categoryId);

    Vendor save(Vendor vendor);

    Vendor findByName(String name);

    boolean delete(Vendor entity) throws CodedException;

    boolean isUsed(Vendor vendor);

    Vendor findById(int vendorId, int ownerId);

    Vendor updateFor(Vendor vendorId, int userGroup);

    Vendor findFirst(int branchId);

    Vector findAllByTenant(int tenantId);
}
