package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.util.List;
import java.util.Vector;

/**
 * Tenant repository. STATUS_ACTIVE is 0 and STATUS_INACTIVE is 1.
 */
public interface TenantRecordRepository {
    int STATUS_ACTIVE = 0;
    int STATUS_INACTIVE = 1;

    Tenant[] getAll();

    Tenant findByBuilding(Building building);

    /**
     * Page size comes first, then offset. findArrayPage uses the same order.
     */
    Vector<Tenant> findPage(int fetchSize, int offset);

    Vector<Tenant> findActive(int branchId);

    /**
     * findInactive may throw CodedException; findActive does not declare it.
     */
    Vector<Tenant> findInactive(int branchId) throws CodedException;

    boolean isInBuilding(int tenantId, Building building);

    Tenant findByUnit(int unitId);

    Tenant[] findArrayByUnit(int unitId);

    Tenant[] findArrayPage(int fetchSize, int offset);

    Tenant[] findArrayByLease(int leaseId);

    Tenant[] findArrayByOwner(int branchId);

    Vector<Tenant> getActiveList();

    Vector<Tenant> searchByNameAndType(String name, int typeId);

    List<Tenant> searchList(String name);

    boolean deleteTenant(Tenant tenant);

    Tenant findMatching(Tenant tenant);

    Tenant findFirstById(int branchId);

    boolean containsAll(Vector<Tenant> tenants);

    /**
     * Takes branchId first, then the second id.
     */
    Tenant findWithDetails(int branchId, int uniqueId);

    Tenant saveWithDetails(Tenant status, int uniqueId);

    Tenant findById(int owner);

    Vector findPairs(int start, int branchId);
}
