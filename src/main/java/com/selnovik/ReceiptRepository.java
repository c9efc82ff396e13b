/*
 * Declares the Receipt store over LocalDate ranges and int keys. Besides the documented queries it
 * has a full array listing, a Vector listing, save, delete by id, and lookups by key or by index.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Receipt queries by date range, by ID list, by tenant or landlord, and for a tenant or landlord
 * within a date range.
 */
public interface ReceiptRepository {
	/**
	 * Every method names Receipt by its fully qualified name, so this file needs no import for it.
	 */
	abstract Vector<com.drarara.core.data.Receipt> getRecordsBetween(
			LocalDate startDate, LocalDate endDate);

	abstract Vector<com.drarara.core.data.Receipt> getRecordsByType(CheckFilter filter, int i);

	abstract Vector<com.drarara.core.data.Receipt> getRecordsByTenant(int tenantId, int userId);

	abstract Vector<com.drarara.core.data.Receipt> getRecordsByIds(int[] keys);

	abstract Vector<com.drarara.core.data.Receipt> getRecordsByLandlord(int landlordId, int userId);

	abstract Vector<com.drarara.core.data.Receipt> getRecordsByTenantBetween(int tenantId,
			LocalDate startDate, LocalDate endDate);

	abstract Vector<com.drarara.core.data.Receipt> getRecordsByLandlordBetween(int landlordId,
			LocalDate startDate, LocalDate endDate);

	abstract com.drarara.core.data.Receipt[] getAllRecords();

	abstract com.drarara.core.data.Receipt save(com.drarara.core.data.Receipt slot);

	abstract boolean delete(int id);

	abstract Vector<com.drarara.core.data.Receipt> getRecordsByIdList(int[] keys);

	abstract Vector<com.drarara.core.data.Receipt> getRecordList();

	abstract com.drarara.core.data.Receipt getRecordById(int key);

	/**
	 * getRecordByIndex takes a position while getRecordById takes a key; both are plain ints, so
	 * callers must not swap them.
	 */
	abstract com.drarara.core.data.Receipt getRecordByIndex(int index);

}
