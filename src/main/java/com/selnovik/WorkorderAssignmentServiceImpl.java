/*
 * Serves BuildingSnapshot records for WorkorderAssignmentService from ChargeStore. Records come as
 * Vectors by range, parent, tenant or all; as an array per vendor; or singly by vendor-tenant
 * pair. It can also test a vendor-tenant link and remove a record by id.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Delegates to the static ChargeStore and keeps no state.
 */
public class WorkorderAssignmentServiceImpl implements
		WorkorderAssignmentService {

	@Override
	public Vector<BuildingSnapshot> getByRange(int startFilter, int range) {
		return ChargeStore.getSlotsInRange(startFilter, range);
	}

	@Override
	public Vector<BuildingSnapshot> getByParent(int parentId) {
		return ChargeStore.getSlotsByAccount(parentId);
	}

	@Override
	public Vector<BuildingSnapshot> getByTenant(int tenantId) {
		return ChargeStore.getSlotsByCategory(tenantId);
	}

	/**
	 * Only isAssigned, getAssignments and delete declare DataAccessException; the other methods
	 * declare nothing.
	 */
	@Override
	public boolean isAssigned(int vendorId, int tenantID)
			throws DataAccessException {
		return ChargeStore.isLinked(vendorId, tenantID);
	}

	@Override
	public BuildingSnapshot[] getAssignments(int vendorId)
			throws DataAccessException {
		return ChargeStore.getSlotsArray(vendorId);
	}

	@Override
	public Vector<BuildingSnapshot> getAll() {
		return ChargeStore.getAllSlots();
	}

	@Override
	public BuildingSnapshot getByPair(int vendorId, int tenantId) {
		return ChargeStore.getSlot(vendorId, tenantId);
	}

	@Override
	public void delete(int id) throws DataAccessException {
		ChargeStore.removeSlot(id);
	}


}
