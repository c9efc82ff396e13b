/*
 * Declares queries that return BuildingSnapshot records by range, parent, tenant, vendor or
 * vendor–tenant pair, along with an assignment check and a delete by ID. Only the vendor-keyed
 * methods and delete declare DataAccessException.
 */
package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to WorkorderAssignmentServiceImpl (ServiceBindingModule).
 */
public interface WorkorderAssignmentService {

    Vector<BuildingSnapshot> getByRange(int startFilter, int range);

    Vector<BuildingSnapshot> getByParent(int parentId);

    Vector<BuildingSnapshot> getByTenant(int tenantId);

    /**
     * The vendor ID comes first and the tenant ID second, the same order getByPair takes.
     */
    boolean isAssigned(int vendorId, int tenantID) throws DataAccessException;

    BuildingSnapshot[] getAssignments(int vendorId) throws DataAccessException;

    Vector<BuildingSnapshot> getAll();

    BuildingSnapshot getByPair(int vendorId, int tenantId);

    void delete(int id) throws DataAccessException;
}
