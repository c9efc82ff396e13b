/*
 * Declares the server's operations on Check records: lookup by id, add, update and delete, and
 * list queries by filter, id array or date range. The int arguments besides ids are passed through
 * as given, and this interface does not fix what they mean.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Transaction;
import java.util.List;
import org.joda.time.LocalDate;

/**
 * What the server binds to ScheduleServiceImpl (ServiceBindingModule).
 */
public interface ScheduleService {

    List<Check> getByFilter(DateRange filter, int first, int last, int dateMatchCondition);

    List<Check> getAll();

    Check getById(int id);

    Check update(Check filter);

    Check add(Check filter);

    void delete(int id);

    List<Check> getByIds(int[] criteria);

    Check updateWithRule(Check check, Transaction rule);

    /**
     * Takes a filter together with an explicit id list, unlike getByIds, which takes the ids
     * alone.
     */
    List<Check> getByFilterIds(SearchFilter checkOptions, int[] ids);

    List<Check> getByDateRange(int num, int numType, LocalDate startingDate, LocalDate endingDate);

    List<Check> getByDates(int startingDateCriteria, LocalDate selectedStartingDate, LocalDate selectedEndingDate);

    List<Check> getByUnitDates(int unitId, LocalDate startingDateSelected, LocalDate endingDateSelected);

    List<Check> getBetween(LocalDate selectedStartingDate, LocalDate selectedEndingDate);

    List<Check> getBetweenAll(LocalDate segmentStartingDate, LocalDate segmentEndingDate);
}
