/*
 * Declares the tenant data operations as an interface: queries that return one Tenant, an array or
 * a Vector by building, unit, landlord, vendor, status or status name, plus saves and deletes. It
 * holds no state beyond two constants and sets no call order.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.util.List;
import java.util.Vector;

/**
 * Tenant repository. STATUS_ACTIVE is 0 and STATUS_INACTIVE is 1.
 */
public interface TenantRecordRepository {
    /**
     * Status codes for the int status parameters of the queries below.
     */
    int STATUS_ACTIVE = 0;
    int STATUS_INACTIVE = 1;

    Tenant[] getAll();

    Tenant findByBuilding(Building building);

    /**
     * Landlord id comes first, then status.
     */
    Vector<Tenant> findByLandlordAndStatus(int landlordId, int status);

    Vector<Tenant> findByStatus(int status);

    /**
     * findByLandlord may throw CodedException; findByStatus does not declare it.
     */
    Vector<Tenant> findByLandlord(int landlordId) throws CodedException;

    boolean isInBuilding(int tenantId, Building building);

    Tenant findByUnit(int unitId);

    Tenant[] findArrayByBuilding(int buildingId);

    Tenant[] findArrayByBuildingAndStatus(int buildingId, int status);

    Tenant[] findArrayByStatus(int status);

    Tenant[] findArrayByVendor(int vendorId);

    Vector<Tenant> getSortedList();

    Vector<Tenant> findFiltered(String statusName, int buildingId);

    List<Tenant> findByStatusName(String statusName);

    boolean deleteTenant(Tenant tenant);

    Tenant saveTenant(Tenant tenant);

    Tenant findFirstById(int branchId);

    boolean saveAll(Vector<Tenant> tenants);

    /**
     * Takes branchId first, then the second id.
     */
    Tenant findWithDetails(int branchId, int uniqueId);

    /**
     * The first parameter is the Tenant itself, despite its name.
     */
    Tenant saveWithDetails(Tenant status, int uniqueId);

    Tenant findById(int owner);

    /**
     * Raw Vector: callers must cast its elements.
     */
    Vector findForUser(int filterId, int userId);
}
