package com.selnovik;

import com.drarara.core.data.Task;
import com.drarara.core.data.accountdata.Category;

/**
 * Repository of Task schedules.
 */
public interface ScheduleRepository {
    Task[] findSchedules(Category category, int typeId, int branchId, int itemMode);

    Task save(Task task);

    boolean hasEntry(int branchId);

    Task findById(int branchId);
}
