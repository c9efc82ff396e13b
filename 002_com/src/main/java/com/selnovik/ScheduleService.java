package com.selnovik;

import com.drarara.core.data.accountdata.AccountRule;
import java.util.List;
import org.joda.time.LocalDate;

/**
 * What the server binds to ScheduleServiceImpl (ServiceBindingModule).
 */
public interface ScheduleService {

    List<CheckRecord> getByFilter(AccountFilter filter, int first, int last, int dateMatchCondition);

    List<CheckRecord> getAll();

    CheckRecord getById(int id);

    CheckRecord update(CheckRecord filter);

    CheckRecord add(CheckRecord filter);

    void delete(int id);

    List<CheckRecord> getByIds(int[] criteria);

    CheckRecord updateWithRule(CheckRecord check, AccountRule rule);

    List<CheckRecord> getByFilterIds(CheckOptions checkOptions, int[] ids);

    List<CheckRecord> getByDateRange(int num, int numType, LocalDate startingDate, LocalDate endingDate);

    List<CheckRecord> getByDates(int startingDateCriteria, LocalDate selectedStartingDate, LocalDate selectedEndingDate);

    List<CheckRecord> getByUnitDates(int unitId, LocalDate startingDateSelected, LocalDate endingDateSelected);

    List<CheckRecord> getBetween(LocalDate selectedStartingDate, LocalDate selectedEndingDate);

    List<CheckRecord> getBetweenAll(LocalDate segmentStartingDate, LocalDate segmentEndingDate);
}
