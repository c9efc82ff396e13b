package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.util.List;
import java.util.Vector;

/**
 * Bound as TenantService. Every method forwards to the static TenantService2 with its arguments in
 * order.
 */
public class TenantGateway implements TenantService {

    @Override
    public Tenant[] getAll() {
        return TenantService2.getAll();
    }

    @Override
    public Tenant getByBuilding(Building param1) {
        return TenantService2.getByBuilding(param1);
    }

    @Override
    public Vector<Tenant> listByLandlordAndStatus(int param1, int param2) {
        return TenantService2.listByLandlordAndStatus(param1, param2);
    }

    @Override
    public Vector<Tenant> listByStatus(int param1) {
        return TenantService2.listByStatus(param1);
    }

    /**
     * Only listByLandlord declares DataAccessException here, and it passes through unchanged.
     */
    @Override
    public Vector<Tenant> listByLandlord(int param1) throws DataAccessException {
        return TenantService2.listByLandlord(param1);
    }

    @Override
    public boolean isTenantInBuilding(int param1, Building param2) {
        return TenantService2.isTenantInBuilding(param1, param2);
    }

    @Override
    public Tenant getByUnit(int param1) {
        return TenantService2.getByUnit(param1);
    }

    @Override
    public Tenant[] getAllForBuilding(int param1) {
        return TenantService2.getAllForBuilding(param1);
    }

    /**
     * getAllForBuildingAndStatus and listByLandlordAndStatus both take two ints, but one returns an
     * array and the other a Vector, each from a separate service method.
     */
    @Override
    public Tenant[] getAllForBuildingAndStatus(int param1, int param2) {
        return TenantService2.getAllForBuildingAndStatus(param1, param2);
    }

    @Override
    public Tenant[] getAllByStatus(int param1) {
        return TenantService2.getAllByStatus(param1);
    }

    @Override
    public Tenant[] getAllForVendor(int param1) {
        return TenantService2.getAllForVendor(param1);
    }

    @Override
    public Vector<Tenant> listAll() {
        return TenantService2.listAll();
    }

    @Override
    public Vector<Tenant> searchByStatusAndBuilding(String param1, int param2) {
        return TenantService2.searchByStatusAndBuilding(param1, param2);
    }

    /**
     * delete and saveAll return the service's boolean, while update returns a Tenant instead.
     */
    @Override
    public boolean saveAll(Vector<Tenant> param1) {
        return TenantService2.saveAll(param1);
    }

    @Override
    public boolean delete(Tenant param1) {
        return TenantService2.delete(param1);
    }

    @Override
    public Tenant update(Tenant param1) {
        return TenantService2.update(param1);
    }

    /**
     * fetch, fetchById and getByUnit each take one int but reach separate service methods.
     */
    @Override
    public Tenant fetch(int param1) {
        return TenantService2.fetch(param1);
    }

    /**
     * The two ints pass in order. Swapping them still compiles but changes the call.
     */
    @Override
    public Tenant getWithDetails(int param1, int param2) {
        return TenantService2.getWithDetails(param1, param2);
    }

    /**
     * saveWithDetails takes a Tenant object where getWithDetails takes ints, and each reaches its
     * own service method.
     */
    @Override
    public Tenant saveWithDetails(Tenant param1, int param2) {
        return TenantService2.saveWithDetails(param1, param2);
    }

    @Override
    public Tenant fetchById(int param1) {
        return TenantService2.fetchById(param1);
    }

    /**
     * Returns a raw Vector, so callers get Object elements and must cast them.
     */
    @Override
    public Vector listForUser(int param1, int param2) {
        return TenantService2.listForUser(param1, param2);
    }

    @Override
    public List<Tenant> findByStatusName(String param1) {
        return TenantService2.findByStatusName(param1);
    }
}
