package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to WorkorderAssignmentServiceImpl (ServiceBindingModule).
 */
public interface WorkorderAssignmentService {

    Vector<WorkorderAssignment> getByRange(int startFilter, int range);

    Vector<WorkorderAssignment> getByParent(int parentId);

    Vector<WorkorderAssignment> getByTenant(int tenantId);

    boolean isAssigned(int vendorId, int tenantID) throws DataAccessException;

    WorkorderAssignment[] getAssignments(int vendorId) throws DataAccessException;

    Vector<WorkorderAssignment> getAll();

    WorkorderAssignment getByPair(int vendorId, int tenantId);

    void delete(int id) throws DataAccessException;
}
