package com.selnovik;

import java.util.Vector;

/**
 * Delegates to the static WorkorderAssignmentDao and keeps no state.
 */
public class WorkorderAssignmentServiceImpl implements
		WorkorderAssignmentService {

	@Override
	public Vector<WorkorderAssignment> getByRange(int startFilter, int range) {
		return WorkorderAssignmentDao.getByRange(startFilter, range);
	}

	@Override
	public Vector<WorkorderAssignment> getByParent(int parentId) {
		return WorkorderAssignmentDao.getByParent(parentId);
	}

	@Override
	public Vector<WorkorderAssignment> getByTenant(int tenantId) {
		return WorkorderAssignmentDao.getByTenant(tenantId);
	}

	/**
	 * isAssigned, getAssignments and delete declare DataAccessException; the other lookups do not.
	 * Vendor ID comes before tenant ID here and in getByPair.
	 */
	@Override
	public boolean isAssigned(int vendorId, int tenantID)
			throws DataAccessException {
		return WorkorderAssignmentDao.isAssigned(vendorId, tenantID);
	}

	@Override
	public WorkorderAssignment[] getAssignments(int vendorId)
			throws DataAccessException {
		return WorkorderAssignmentDao.getAssignments(vendorId);
	}

	@Override
	public Vector<WorkorderAssignment> getAll() {
		return WorkorderAssignmentDao.getAll();
	}

	@Override
	public WorkorderAssignment getByPair(int vendorId, int tenantId) {
		return WorkorderAssignmentDao.getByPair(vendorId, tenantId);
	}

	@Override
	public void delete(int id) throws DataAccessException {
		WorkorderAssignmentDao.delete(id);
	}


}
