/*
 * Declares how stored receipts are read and written: all of them, by date span, category, tenant,
 * landlord or id list, plus save and delete by id. Lists come back as Vectors and single lookups
 * as one Receipt.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

import org.joda.time.LocalDate;

public interface ReceiptRecordRepository {
    Receipt[] getAll();

    Vector<Receipt> findBetween(LocalDate fromDate, LocalDate toDate);

    Vector<Receipt> findByCategory(DateRange interval, int categoryId);

    /**
     * The tenant and landlord lookups may throw CodedException.
     */
    Vector<Receipt> findByTenant(int tenantId, int userId) throws CodedException;

    Vector<Receipt> findByIds(int[] transactionIds);

    Vector<Receipt> findByLandlord(int landlordId, int userId) throws CodedException;

    /**
     * The date-bounded tenant and landlord lookups take no user id and declare no CodedException.
     */
    Vector<Receipt> findByTenantBetween(int tenantId, LocalDate from, LocalDate to);

    Vector<Receipt> findByLandlordBetween(int landlordId, LocalDate fromDate, LocalDate toDate);

    Vector<Receipt> findAllSorted();

    Receipt save(Receipt transaction);

    boolean delete(int id);

    Vector<Receipt> findLinked(int[] transactionIds);

    Receipt findById(int transactionId);

    Receipt findOne(int transactionId);
}
