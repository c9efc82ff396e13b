/*
 * Serves Check records for ScheduleService from LeaseStore. It offers lookups by single id or an
 * id array, filtered, paged and date-bounded searches, and writes that return the stored Check. No
 * method adds logic of its own, so results, ordering and behaviour on missing ids are whatever the
 * matching LeaseStore method produces.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Transaction;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Every method passes its arguments unchanged to the static LeaseStore and keeps no state.
 */
public class ScheduleServiceImpl implements ScheduleService {

	/**
	 * first and last bound the slice of matches returned, and dateMatchCondition chooses the date
	 * comparison. All three are interpreted by LeaseStore.
	 */
	@Override
	public List<Check> getByFilter(DateRange filter, int first, int last, int dateMatchCondition) {
		return LeaseStore.searchLedgerEntries(filter, first, last, dateMatchCondition);
	}

	@Override
	public List<Check> getAll() {
		return LeaseStore.getAllLedgerEntries();
	}

	@Override
	public Check getById(int id) {
		return LeaseStore.getLedgerEntry(id);
	}

	/**
	 * update and add call different LeaseStore save methods. Update uses saveLedgerEntry, while
	 * add goes through the variant named without line items, so the two are not interchangeable.
	 */
	@Override
	public Check update(Check filter) {
		return LeaseStore.saveLedgerEntry(filter);
	}

	@Override
	public Check add(Check filter) {
		return LeaseStore.saveLedgerEntryWithoutLineItems(filter);
	}
	
	@Override
	public void delete(int id){
		LeaseStore.deleteLedgerEntryById(id);
	}

	@Override
	public List<Check> getByIds(int[] criteria) {
		return LeaseStore.getLedgerEntriesByIds(criteria);
	}

	/**
	 * Links the check to the given Transaction through linkLedgerEntry and returns the Check that
	 * comes back.
	 */
	@Override
	public Check updateWithRule(Check check, Transaction rule){
		return LeaseStore.linkLedgerEntry(check, rule);
	}

	@Override
	public List<Check> getByFilterIds(SearchFilter checkOptions, int[] ids) {
		return LeaseStore.getGroupLedgerEntries(checkOptions, ids);
	}

	/**
	 * num and numType are passed on with the two dates exactly as given.
	 */
	@Override
	public List<Check> getByDateRange(int num, int numType,	LocalDate startingDate, LocalDate endingDate) {
		return LeaseStore.getLedgerEntriesInRange(num, numType, startingDate, endingDate);
	}

	@Override
	public List<Check> getByDates(int startingDateCriteria, LocalDate selectedStartingDate, LocalDate selectedEndingDate){
		return LeaseStore.getAccountLedgerEntries(startingDateCriteria, selectedStartingDate, selectedEndingDate);		
	}
	
	/**
	 * Limits the search to one unit's entries between the two dates through
	 * getAccountUnpostedEntries.
	 */
	@Override
	public List<Check> getByUnitDates(int unitId, LocalDate startingDateSelected, LocalDate endingDateSelected) {
		return LeaseStore.getAccountUnpostedEntries(unitId, startingDateSelected, endingDateSelected);
	}

	/**
	 * getBetween and getBetweenAll take the same two dates but call different store methods:
	 * getUnpostedLedgerEntries here, getLedgerEntriesBetween below.
	 */
	@Override
	public List<Check> getBetween(LocalDate selectedStartingDate, LocalDate selectedEndingDate) {
		return LeaseStore.getUnpostedLedgerEntries(selectedStartingDate, selectedEndingDate);
	}

	@Override
	public List<Check> getBetweenAll(LocalDate segmentStartingDate, LocalDate segmentEndingDate) {
		return LeaseStore.getLedgerEntriesBetween(segmentStartingDate, segmentEndingDate);
	}

}
