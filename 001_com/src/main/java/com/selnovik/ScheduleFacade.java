package com.selnovik;

import com.drarara.core.data.ToDo;

/**
 * Stateless adapter for ScheduleRepository over LeaseOperations, which reads and writes the to-do
 * items.
 */
public class ScheduleFacade implements ScheduleRepository {
    @Override
    public ToDo[] findSchedules(CheckFilter category, int typeId, int branchId, int itemMode) {
        return LeaseOperations.getLeasesForProperty(category, typeId, branchId, itemMode);
    }

    @Override
    public ToDo save(ToDo task) {
        return LeaseOperations.saveLease(task);
    }

    @Override
    public boolean hasEntry(int branchId) {
        return LeaseOperations.deleteLease(branchId);
    }

    @Override
    public ToDo findById(int branchId) {
        return LeaseOperations.getLease(branchId);
    }
}
