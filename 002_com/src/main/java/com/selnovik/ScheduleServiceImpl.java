package com.selnovik;

import com.drarara.core.data.accountdata.AccountRule;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Every method passes its arguments unchanged to the static ScheduleDao and keeps no state.
 */
public class ScheduleServiceImpl implements ScheduleService {

	@Override
	public List<CheckRecord> getByFilter(AccountFilter filter, int first, int last, int dateMatchCondition) {
		return ScheduleDao.getByFilter(filter, first, last, dateMatchCondition);
	}

	@Override
	public List<CheckRecord> getAll() {
		return ScheduleDao.getAll();
	}

	@Override
	public CheckRecord getById(int id) {
		return ScheduleDao.getById(id);
	}

	/**
	 * update and add return the record the DAO gives back, which callers should use in place of
	 * the one passed in.
	 */
	@Override
	public CheckRecord update(CheckRecord filter) {
		return ScheduleDao.update(filter);
	}

	@Override
	public CheckRecord add(CheckRecord filter) {
		return ScheduleDao.add(filter);
	}
	
	@Override
	public void delete(int id){
		ScheduleDao.delete(id);
	}

	@Override
	public List<CheckRecord> getByIds(int[] criteria) {
		return ScheduleDao.getByIds(criteria);
	}

	@Override
	public CheckRecord updateWithRule(CheckRecord check, AccountRule rule){
		return ScheduleDao.updateWithRule(check, rule);
	}

	@Override
	public List<CheckRecord> getByFilterIds(CheckOptions checkOptions, int[] ids) {
		return ScheduleDao.getByFilterIds(checkOptions, ids);
	}

	/**
	 * Dates are Joda LocalDate values, which carry no time of day or time zone.
	 */
	@Override
	public List<CheckRecord> getByDateRange(int num, int numType,	LocalDate startingDate, LocalDate endingDate) {
		return ScheduleDao.getByDateRange(num, numType, startingDate, endingDate);
	}

	@Override
	public List<CheckRecord> getByDates(int startingDateCriteria, LocalDate selectedStartingDate, LocalDate selectedEndingDate){
		return ScheduleDao.getByDates(startingDateCriteria, selectedStartingDate, selectedEndingDate);		
	}
	
	/**
	 * Restricted to one unit; the date range is passed to the DAO unchanged.
	 */
	@Override
	public List<CheckRecord> getByUnitDates(int unitId, LocalDate startingDateSelected, LocalDate endingDateSelected) {
		return ScheduleDao.getByUnitDates(unitId, startingDateSelected, endingDateSelected);
	}

	@Override
	public List<CheckRecord> getBetween(LocalDate selectedStartingDate, LocalDate selectedEndingDate) {
		return ScheduleDao.getBetween(selectedStartingDate, selectedEndingDate);
	}

	@Override
	public List<CheckRecord> getBetweenAll(LocalDate segmentStartingDate, LocalDate segmentEndingDate) {
		return ScheduleDao.getBetweenAll(segmentStartingDate, segmentEndingDate);
	}

}
