/*
 * Holds no fields, so one instance can be shared freely. Every method is a single call into
 * TenantOperations and adds no checks, caching or conversion, so connection handling, transactions
 * and exceptions all come from there. Several pairs land on the same call: saveTenant and
 * updateTenant both reach updateTenant, getSortedList and getTenantVector both reach
 * getAllTenantList, and findByBuilding and getTenantForBuilding both reach getTenantForBuilding.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.util.List;
import java.util.Vector;

/**
 * Stateless adapter for TenantRecordRepository over TenantOperations, method for method in the
 * order both declare them. It is also the desktop's TenantRepository: each of those methods
 * forwards to the TenantOperations call that the client's request for it reaches on the server.
 */
public class TenantFacade implements TenantRecordRepository, TenantRepository {
    @Override
    public Tenant[] getAll() {
        return TenantOperations.getAllTenants();
    }

    @Override
    public Tenant findByBuilding(Building building) {
        return TenantOperations.getTenantForBuilding(building);
    }

    @Override
    public Vector<Tenant> findByLandlordAndStatus(int fetchSize, int offset) {
        // Arguments go through by position: fetchSize becomes the first parameter of
        // getTenantsByLandlordAndStatus and offset the second, whatever their names here.
        return TenantOperations.getTenantsByLandlordAndStatus(fetchSize, offset);
    }

    @Override
    public Vector<Tenant> findByStatus(int branchId) {
        return TenantOperations.getTenantsByStatus(branchId);
    }

    @Override
    public Vector<Tenant> findByLandlord(int branchId) throws CodedException {
        return TenantOperations.getTenantsByLandlord(branchId);
    }

    @Override
    public boolean isInBuilding(int tenantId, Building building) {
        return TenantOperations.isTenantInBuilding(tenantId, building);
    }

    @Override
    public Tenant findByUnit(int unitId) {
        return TenantOperations.getTenantByUnit(unitId);
    }

    @Override
    public Tenant[] findArrayByBuilding(int unitId) {
        return TenantOperations.getTenantsForBuilding(unitId);
    }

    @Override
    public Tenant[] findArrayByBuildingAndStatus(int fetchSize, int offset) {
        return TenantOperations.getTenantsForBuildingAndStatus(fetchSize, offset);
    }

    @Override
    public Tenant[] findArrayByStatus(int leaseId) {
        return TenantOperations.getTenantArrayByStatus(leaseId);
    }

    @Override
    public Tenant[] findArrayByVendor(int branchId) {
        // Reaches getTenantsForVendor, which reads the vendor work-order tenants from TenantDao.
        return TenantOperations.getTenantsForVendor(branchId);
    }

    @Override
    public Vector<Tenant> getSortedList() {
        return TenantOperations.getAllTenantList();
    }

    @Override
    public Vector<Tenant> findFiltered(String name, int typeId) {
        return TenantOperations.getFilteredTenants(name, typeId);
    }

    @Override
    public List<Tenant> findByStatusName(String name) {
        return TenantOperations.getTenantsByStatusName(name);
    }

    @Override
    public boolean deleteTenant(Tenant tenant) {
        // Returns the flag committed by TenantOperations.deleteTenant; a SQL failure arrives as a
        // DataException, not as false.
        return TenantOperations.deleteTenant(tenant);
    }

    @Override
    public Tenant saveTenant(Tenant tenant) {
        // Goes through a transaction in updateTenant. A ConcurrentEditException from it is
        // rethrown as is, while a SQL failure becomes a DataException.
        return TenantOperations.updateTenant(tenant);
    }

    @Override
    public Tenant findFirstById(int branchId) {
        // findFirstById and findById reach different lookups. This one calls
        // TenantOperations.getTenantById, which reads TenantDao.getTenant; findById calls
        // getTenant, which reads TenantDao.getTenantById.
        return TenantOperations.getTenantById(branchId);
    }

    @Override
    public boolean saveAll(Vector<Tenant> tenants) {
        // Never returns false: saveTenants returns true after commit and otherwise throws.
        return TenantOperations.saveTenants(tenants);
    }

    @Override
    public Tenant findWithDetails(int branchId, int uniqueId) {
        // Both reads happen in one transaction inside getTenantWithDetails; uniqueId is the key
        // its details lookup uses.
        return TenantOperations.getTenantWithDetails(branchId, uniqueId);
    }

    @Override
    public Tenant saveWithDetails(Tenant status, int uniqueId) {
        // Returns the tenant from saveTenantAndChildren, not the status argument.
        return TenantOperations.saveTenantWithDetails(status, uniqueId);
    }

    @Override
    public Tenant findById(int owner) {
        return TenantOperations.getTenant(owner);
    }

    @Override
    public Vector findForUser(int start, int branchId) {
        // The raw Vector is passed on untyped, so callers cast its elements themselves.
        return TenantOperations.getTenantsForUser(start, branchId);
    }

    // TenantRepository

    @Override
    public Vector<Tenant> getTenantsByLandlord(int buildingId) {
        // From here down, the TenantRepository methods repeat the forwarding above under the names
        // TenantOperations itself uses. Each returns exactly what the same-named TenantOperations
        // call returns, except getTenantVector and findTenantsByStatusName.
        return TenantOperations.getTenantsByLandlord(buildingId);
    }

    @Override
    public Tenant getTenantForBuilding(Building building) {
        return TenantOperations.getTenantForBuilding(building);
    }

    @Override
    public Vector<Tenant> getTenantsByStatus(int buildingId) {
        return TenantOperations.getTenantsByStatus(buildingId);
    }

    @Override
    public Tenant[] getTenantsForBuilding(int unitId) {
        return TenantOperations.getTenantsForBuilding(unitId);
    }

    @Override
    public Tenant getTenantByUnit(int unitId) {
        return TenantOperations.getTenantByUnit(unitId);
    }

    @Override
    public Tenant[] getAllTenants() {
        return TenantOperations.getAllTenants();
    }

    @Override
    public Tenant[] getTenantArrayByStatus(int buildingId) {
        return TenantOperations.getTenantArrayByStatus(buildingId);
    }

    @Override
    public Vector<Tenant> getTenantVector() {
        return TenantOperations.getAllTenantList();
    }

    @Override
    public Vector<Tenant> getTenantsByLandlordAndStatus(int landlordId, int status) {
        // Reaches the same call as findByLandlordAndStatus, so both methods pass their arguments
        // in the same positions.
        return TenantOperations.getTenantsByLandlordAndStatus(landlordId, status);
    }

    @Override
    public Tenant updateTenant(Tenant tenant) {
        return TenantOperations.updateTenant(tenant);
    }

    @Override
    public Tenant getTenantById(int tenantId) {
        return TenantOperations.getTenantById(tenantId);
    }

    @Override
    public boolean saveTenants(Vector<Tenant> tenants) {
        // Like saveAll, this returns true on commit; any failure arrives as an exception.
        return TenantOperations.saveTenants(tenants);
    }

    @Override
    public boolean isTenantInBuilding(int tenantId, Building building) {
        // Runs outside any transaction, on a connection opened and closed for this check alone.
        return TenantOperations.isTenantInBuilding(tenantId, building);
    }

    @Override
    public Tenant[] getTenantsForVendor(int buildingId) {
        return TenantOperations.getTenantsForVendor(buildingId);
    }

    @Override
    public Tenant getTenantWithDetails(int tenantId, int userId) {
        return TenantOperations.getTenantWithDetails(tenantId, userId);
    }

    @Override
    public Tenant saveTenantWithDetails(Tenant tenant, int userId) {
        return TenantOperations.saveTenantWithDetails(tenant, userId);
    }

    @Override
    public Tenant getTenant(int tenantId) {
        return TenantOperations.getTenant(tenantId);
    }

    @Override
    public Tenant[] getTenantsForBuildingAndStatus(int buildingId, int status) {
        return TenantOperations.getTenantsForBuildingAndStatus(buildingId, status);
    }

    @Override
    public Vector<Tenant> getFilteredTenants(String name, int status) {
        return TenantOperations.getFilteredTenants(name, status);
    }

    @Override
    public List<Tenant> findTenantsByStatusName(String name) {
        return TenantOperations.getTenantsByStatusName(name);
    }

    @Override
    public Vector getTenantsForUser(int displayType, int userId) {
        // displayType and userId reach TenantDao.getTenantsForParty in that order.
        return TenantOperations.getTenantsForUser(displayType, userId);
    }
}
