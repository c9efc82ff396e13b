package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Stateless adapter for TransactionRepository over UnitDao. Receipts come back as an array or a
 * Vector.
 */
public class UnitFacade implements TransactionRepository {
    @Override
    public Receipt[] getAll() {
        return UnitDao.getAll();
    }

    @Override
    public Vector<Receipt> findBetween(LocalDate from, LocalDate to) {
        return UnitDao.findBetween(from, to);
    }

    /**
     * Takes a DateRange and a category id, while the other range queries take separate from and to
     * dates.
     */
    @Override
    public Vector<Receipt> findByCategory(DateRange interval, int categoryId) {
        return UnitDao.findByCategory(interval, categoryId);
    }

    @Override
    public Vector<Receipt> findByAccountBetween(int accountId, LocalDate from, LocalDate to) {
        return UnitDao.findByAccountBetween(accountId, from, to);
    }

    @Override
    public Vector<Receipt> findByBuildingBetween(int primaryId, LocalDate from, LocalDate to) {
        return UnitDao.findByBuildingBetween(primaryId, from, to);
    }

    /**
     * Only the by-building and by-tenant queries declare CodedException.
     */
    @Override
    public Vector<Receipt> findByBuilding(int primaryId, int contactId) throws CodedException {
        return UnitDao.findByBuilding(primaryId, contactId);
    }

    @Override
    public Vector<Receipt> findByTenant(int primaryId, int contactId) throws CodedException {
        return UnitDao.findByTenant(primaryId, contactId);
    }

    @Override
    public Vector<Receipt> findUnpaid() {
        return UnitDao.findUnpaid();
    }

    @Override
    public Receipt save(Receipt data) {
        return UnitDao.save(data);
    }

    @Override
    public boolean exists(int id) {
        return UnitDao.exists(id);
    }

    @Override
    public Vector<Receipt> findByIds(int[] ids) {
        return UnitDao.findByIds(ids);
    }

    /**
     * findById and findOne call different DAO methods, so swapping one for the other changes which
     * query runs.
     */
    @Override
    public Receipt findById(int id) {
        return UnitDao.findById(id);
    }

    @Override
    public Receipt findOne(int id) {
        return UnitDao.findOne(id);
    }

    /**
     * The entry id array is forwarded unchanged.
     */
    @Override
    public Vector<Receipt> findLinked(int[] entryIds) {
        return UnitDao.findLinked(entryIds);
    }
}
