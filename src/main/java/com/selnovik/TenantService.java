/*
 * Declares tenant lookups and writes that take only int, String, Building, Tenant or Vector
 * arguments and return arrays, Vectors or a List depending on the call. Only listByLandlord
 * declares DataAccessException, so it is the one call whose signature reports a data-access
 * failure to its caller.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.util.List;
import java.util.Vector;

/**
 * Server tenant calls, which ServiceBindingModule binds to TenantGateway.
 */
public interface TenantService {
    Tenant[] getAll();

    Tenant getByBuilding(Building param1);

    Vector<Tenant> listByLandlordAndStatus(int param1, int param2);

    Vector<Tenant> listByStatus(int param1);

    Vector<Tenant> listByLandlord(int param1) throws DataAccessException;

    boolean isTenantInBuilding(int param1, Building param2);

    Tenant getByUnit(int param1);

    Tenant[] getAllForBuilding(int param1);

    Tenant[] getAllForBuildingAndStatus(int param1, int param2);

    Tenant[] getAllByStatus(int param1);

    Tenant[] getAllForVendor(int param1);

    Vector<Tenant> listAll();

    Vector<Tenant> searchByStatusAndBuilding(String param1, int param2);

    boolean saveAll(Vector<Tenant> param1);

    boolean delete(Tenant param1);

    Tenant update(Tenant param1);

    Tenant fetch(int param1);

    Tenant getWithDetails(int param1, int param2);

    Tenant saveWithDetails(Tenant param1, int param2);

    Tenant fetchById(int param1);

    /**
     * Returns a raw Vector, so element types are not checked at compile time and callers must cast
     * each element themselves.
     */
    Vector listForUser(int param1, int param2);

    List<Tenant> findByStatusName(String param1);
}
