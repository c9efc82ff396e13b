package com.selnovik;

import com.drarara.core.data.ToDo;

/**
 * Repository of the to-do items (toDo table).
 */
public interface ScheduleRepository {
    ToDo[] findSchedules(CheckFilter category, int typeId, int branchId, int itemMode);

    ToDo save(ToDo task);

    boolean deleteById(int branchId);

    ToDo findById(int branchId);
}
