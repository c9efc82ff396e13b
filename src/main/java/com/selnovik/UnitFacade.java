package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Stateless adapter for ReceiptRecordRepository over ChargeOperations. Receipts come back as an array or a
 * Vector. It is also the desktop's ReceiptRepository: each method makes the ChargeOperations call the
 * server makes for the request RemotePaymentService sends (save and delete serve both).
 */
public class UnitFacade implements ReceiptRecordRepository, ReceiptRepository {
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
    public boolean delete(int id) {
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

    @Override
    public Receipt[] getAllRecords() {
        return getAll();
    }

    @Override
    public Vector<Receipt> getRecordsBetween(LocalDate startDate, LocalDate endDate) {
        return findBetween(startDate, endDate);
    }

    @Override
    public Vector<Receipt> getRecordsByType(CheckFilter filter, int tenantId) {
        return ChargeOperations.getChargesForProperty(filter, tenantId);
    }

    @Override
    public Vector<Receipt> getRecordsForParentBetween(int tenantId, LocalDate startDate, LocalDate endDate) {
        return findByAccountBetween(tenantId, startDate, endDate);
    }

    @Override
    public Vector<Receipt> getRecordsForChildBetween(int landlordId, LocalDate startDate, LocalDate endDate) {
        return findByBuildingBetween(landlordId, startDate, endDate);
    }

    @Override
    public Vector<Receipt> getRecordsByPair(int tenantId, int userId) {
        return findByBuilding(tenantId, userId);
    }

    @Override
    public Vector<Receipt> getRecordsByRange(int landlordId, int userId) {
        return findByTenant(landlordId, userId);
    }

    @Override
    public Vector<Receipt> getRecordList() {
        return findUnpaid();
    }

    @Override
    public Vector<Receipt> getRecordsByIds(int[] ids) {
        return findByIds(ids);
    }

    @Override
    public Receipt getRecordById(int id) {
        return findById(id);
    }

    @Override
    public Receipt getRecordByIndex(int id) {
        return findOne(id);
    }

    @Override
    public Vector<Receipt> getRecordsByIdList(int[] ids) {
        return findLinked(ids);
    }
}
