package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Repository of Receipt records. Some queries return arrays, others Vectors.
 */
public interface ReceiptRecordRepository {
    Receipt[] getAll();

    /**
     * Takes the start date first, then the end date.
     */
    Vector<Receipt> findBetween(LocalDate fromDate, LocalDate toDate);

    Vector<Receipt> findByCategory(DateRange interval, int categoryId);

    /**
     * The building and tenant lookups may throw CodedException.
     */
    Vector<Receipt> findByBuilding(int buildingId, int branchId) throws CodedException;

    Vector<Receipt> findByIds(int[] transactionIds);

    Vector<Receipt> findByTenant(int tenantId, int branchId) throws CodedException;

    Vector<Receipt> findByAccountBetween(int accountId, LocalDate from, LocalDate to);

    Vector<Receipt> findByBuildingBetween(int branchId, LocalDate fromDate, LocalDate toDate);

    Vector<Receipt> findUnpaid();

    Receipt save(Receipt transaction);

    boolean delete(int branchId);

    Vector<Receipt> findLinked(int[] transactionIds);

    /**
     * findById and findOne both look up by transaction id.
     */
    Receipt findById(int transactionId);

    Receipt findOne(int transactionId);
}
