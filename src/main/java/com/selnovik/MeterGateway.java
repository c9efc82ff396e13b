/*
 * Serves Receipt reads and writes for MeterService by passing arguments in the order received to
 * one static ChargeOperations method each, with no shared state or call order. Its getByPeriod
 * takes a CheckFilter where UnitGateway's takes an AccountFilter. It has getByIdLegacy and
 * findById where UnitGateway has find(Receipt) and getById.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Bound as MeterService. It has the same method set as UnitGateway but works with Receipt and
 * forwards to the static ChargeOperations.
 */
public class MeterGateway implements MeterService {

    @Override
    public Receipt[] getAll() {
        return ChargeOperations.getAllCharges();
    }

    @Override
    public Vector<Receipt> getByDateRange(LocalDate param1, LocalDate param2) {
        return ChargeOperations.getChargesBetween(param1, param2);
    }

    @Override
    public Vector<Receipt> getByPeriod(CheckFilter param1, int param2) {
        return ChargeOperations.getChargesForProperty(param1, param2);
    }

    @Override
    public Vector<Receipt> getByIdAndDateRange(int param1, LocalDate param2, LocalDate param3) {
        return ChargeOperations.getChargesForUnitBetween(param1, param2, param3);
    }

    @Override
    public Vector<Receipt> listByIdAndDateRange(int param1, LocalDate param2, LocalDate param3) {
        return ChargeOperations.getChargesOfTypeBetween(param1, param2, param3);
    }

    /**
     * getBetween and listBetween both take two ints and declare DataAccessException, but they
     * reach getChargesByRange and getChargesByPair respectively, so they are not interchangeable.
     */
    @Override
    public Vector<Receipt> getBetween(int param1, int param2) throws DataAccessException {
        return ChargeOperations.getChargesByRange(param1, param2);
    }

    @Override
    public Vector<Receipt> listBetween(int param1, int param2) throws DataAccessException {
        return ChargeOperations.getChargesByPair(param1, param2);
    }

    @Override
    public Vector<Receipt> listAll() {
        return ChargeOperations.getChargesList();
    }

    @Override
    public Receipt save(Receipt param1) {
        return ChargeOperations.saveCharge(param1);
    }

    /**
     * delete returns the service's boolean as it is.
     */
    @Override
    public boolean delete(int param1) {
        return ChargeOperations.deleteCharge(param1);
    }

    @Override
    public Vector<Receipt> listByIds(int[] param1) {
        return ChargeOperations.getChargesByIds(param1);
    }

    /**
     * getByIdLegacy, findById and getByIds route to getCharge, getChargeDetails and
     * getChargesWithDetails, while listByIds goes to getChargesByIds.
     */
    @Override
    public Receipt getByIdLegacy(int param1) {
        return ChargeOperations.getCharge(param1);
    }

    @Override
    public Vector<Receipt> getByIds(int[] param1) {
        return ChargeOperations.getChargesWithDetails(param1);
    }

    @Override
    public Receipt findById(int param1) {
        return ChargeOperations.getChargeDetails(param1);
    }
}
