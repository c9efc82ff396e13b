/*
 * Receipt methods come in two sets. The first set calls ChargeOperations directly, and the
 * ReceiptRepository set calls the first set, so each DAO mapping lives in one place.
 * getRecordsByType is the exception and calls ChargeOperations itself.
 */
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

    @Override
    public Vector<Receipt> findByCategory(DateRange interval, int categoryId) {
        // findByCategory passes a DateRange and getRecordsByType passes a CheckFilter to
        // getChargesForProperty. Which method runs is decided at compile time by each argument's
        // static type.
        return ChargeOperations.getChargesForProperty(interval, categoryId);
    }

    @Override
    public Vector<Receipt> findByTenantBetween(int tenantId, LocalDate from, LocalDate to) {
        // The tenant id goes to getChargesForUnitBetween, and below it the landlord id goes to
        // getChargesOfTypeBetween. The id comes first and the dates after, all unchanged.
        return ChargeOperations.getChargesForUnitBetween(tenantId, from, to);
    }

    @Override
    public Vector<Receipt> findByLandlordBetween(int landlordId, LocalDate from, LocalDate to) {
        return ChargeOperations.getChargesOfTypeBetween(landlordId, from, to);
    }

    /**
     * Only the by-tenant and by-landlord queries declare CodedException.
     */
    @Override
    public Vector<Receipt> findByTenant(int tenantId, int userId) throws CodedException {
        // tenantId and userId reach getChargesByRange in order, and findByLandlord likewise hands
        // its pair to getChargesByPair.
        return ChargeOperations.getChargesByRange(tenantId, userId);
    }

    @Override
    public Vector<Receipt> findByLandlord(int landlordId, int userId) throws CodedException {
        return ChargeOperations.getChargesByPair(landlordId, userId);
    }

    @Override
    public Vector<Receipt> findAllSorted() {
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

    @Override
    public Receipt findById(int id) {
        // findById calls getCharge while findOne calls getChargeDetails; getRecordById and
        // getRecordByIndex follow the same split.
        return ChargeOperations.getCharge(id);
    }

    @Override
    public Receipt findOne(int id) {
        return ChargeOperations.getChargeDetails(id);
    }

    @Override
    public Vector<Receipt> findLinked(int[] entryIds) {
        // The entry id array is forwarded to getChargesWithDetails as given.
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
    public Vector<Receipt> getRecordsByTenantBetween(int tenantId, LocalDate startDate, LocalDate endDate) {
        return findByTenantBetween(tenantId, startDate, endDate);
    }

    @Override
    public Vector<Receipt> getRecordsByLandlordBetween(int landlordId, LocalDate startDate, LocalDate endDate) {
        return findByLandlordBetween(landlordId, startDate, endDate);
    }

    @Override
    public Vector<Receipt> getRecordsByTenant(int tenantId, int userId) {
        // getRecordsByTenant declares no exception yet calls findByTenant, which declares
        // CodedException. That compiles only because CodedException is unchecked, so it still
        // reaches the caller.
        return findByTenant(tenantId, userId);
    }

    @Override
    public Vector<Receipt> getRecordsByLandlord(int landlordId, int userId) {
        return findByLandlord(landlordId, userId);
    }

    @Override
    public Vector<Receipt> getRecordList() {
        return findAllSorted();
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
