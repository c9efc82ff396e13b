package com.selnovik;

import com.drarara.core.data.ToDo;

/**
 * Stateless adapter for ScheduleRepository over LeaseOperations, which reads and writes the to-do
 * items. It is also the desktop's RequestService, the to-do entries the Tasks screen asks for (the
 * client sends these as request 24).
 */
public class ScheduleFacade implements ScheduleRepository, RequestService {
    @Override
    public ToDo[] findSchedules(CheckFilter category, int typeId, int branchId, int itemMode) {
        return LeaseOperations.queryToDos(category, typeId, branchId, itemMode);
    }

    @Override
    public ToDo save(ToDo task) {
        return LeaseOperations.saveToDo(task);
    }

    @Override
    public boolean deleteById(int branchId) {
        return LeaseOperations.deleteToDo(branchId);
    }

    @Override
    public ToDo findById(int branchId) {
        return LeaseOperations.getToDo(branchId);
    }

    @Override
    public ToDo[] searchRequests(CheckFilter dateRangeFilter, int statusFilter, int priorityFilter, int userID) {
        return findSchedules(dateRangeFilter, statusFilter, priorityFilter, userID);
    }

    @Override
    public ToDo addRequest(ToDo r) {
        return save(r);
    }

    @Override
    public boolean deleteRequest(int requestCode) {
        return deleteById(requestCode);
    }

    @Override
    public ToDo getRequest(int requestCode) {
        return findById(requestCode);
    }
}
