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
    public Vector<Tenant> listBetween(int param1, int param2) {
        return TenantService2.listBetween(param1, param2);
    }

    @Override
    public Vector<Tenant> listByUnit(int param1) {
        return TenantService2.listByUnit(param1);
    }

    /**
     * Only listActive declares DataAccessException here, and it passes through unchanged.
     */
    @Override
    public Vector<Tenant> listActive(int param1) throws DataAccessException {
        return TenantService2.listActive(param1);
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
    public Tenant[] getAllByUnit(int param1) {
        return TenantService2.getAllByUnit(param1);
    }

    /**
     * getAllInRange and listBetween both take two ints, but one returns an array and the other a
     * Vector, each from a separate service method.
     */
    @Override
    public Tenant[] getAllInRange(int param1, int param2) {
        return TenantService2.listBetweenUnits(param1, param2);
    }

    @Override
    public Tenant[] getAllByOwner(int param1) {
        return TenantService2.getAllByOwner(param1);
    }

    @Override
    public Tenant[] getAllByLease(int param1) {
        return TenantService2.getAllByLease(param1);
    }

    @Override
    public Vector<Tenant> listAll() {
        return TenantService2.listAll();
    }

    @Override
    public Vector<Tenant> searchByNameAndStatus(String param1, int param2) {
        return TenantService2.searchByNameAndStatus(param1, param2);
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
    public Vector listForUnitRange(int param1, int param2) {
        return TenantService2.listForUnitRange(param1, param2);
    }

    @Override
    public List<Tenant> findByName(String param1) {
        return TenantService2.findByName(param1);
    }
}
