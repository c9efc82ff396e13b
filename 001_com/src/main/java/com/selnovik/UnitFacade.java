package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Stateless adapter for ReceiptRecordRepository over ChargeOperations. Receipts come back as an array or a
 * Vector.
 */
public class UnitFacade implements ReceiptRecordRepository {
    @Override
    public Receipt[] getAll() {
        return ChargeOperations.getAllCharges();
    }

    @Override
    public Vector<Receipt> findBetween(LocalDate from, LocalDate to) {
        return ChargeOperations.getChargesBetween(from, to);
    }

    /**
     * Takes a DateRange and a category id, while the other range queries take separate from and to
     * dates.
     */
    @Override
    public Vector<Receipt> findByCategory(DateRange interval, int categoryId) {
        return ChargeOperations.getChargesForProperty(interval, categoryId);
    }

    @Override
    public Vector<Receipt> findByAccountBetween(int accountId, LocalDate from, LocalDate to) {
        return ChargeOperations.getChargesForUnitBetween(accountId, from, to);
    }

    @Override
    public Vector<Receipt> findByBuildingBetween(int primaryId, LocalDate from, LocalDate to) {
        return ChargeOperations.getChargesOfTypeBetween(primaryId, from, to);
    }

    /**
     * Only the by-building and by-tenant queries declare CodedException.
     */
    @Override
    public Vector<Receipt> findByBuilding(int primaryId, int contactId) throws CodedException {
        return ChargeOperations.getChargesByRange(primaryId, contactId);
    }

    @Override
    public Vector<Receipt> findByTenant(int primaryId, int contactId) throws CodedException {
        return ChargeOperations.getChargesByPair(primaryId, contactId);
    }

    @Override
    public Vector<Receipt> findUnpaid() {
        return ChargeOperations.getChargesList();
    }

    @Override
    public Receipt save(Receipt data) {
        return ChargeOperations.saveCharge(data);
    }

    @Override
    public boolean exists(int id) {
        return ChargeOperations.deleteCharge(id);
    }

    @Override
    public Vector<Receipt> findByIds(int[] ids) {
        return ChargeOperations.getChargesByIds(ids);
    }

    /**
     * findById and findOne call different DAO methods, so swapping one for the other changes which
     * query runs.
     */
    @Override
    public Receipt findById(int id) {
        return ChargeOperations.getCharge(id);
    }

    @Override
    public Receipt findOne(int id) {
        return ChargeOperations.getChargeDetails(id);
    }

    /**
     * The entry id array is forwarded unchanged.
     */
    @Override
    public Vector<Receipt> findLinked(int[] entryIds) {
        return ChargeOperations.getChargesWithDetails(entryIds);
    }
}
