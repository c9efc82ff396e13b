package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Bound as MeterService. It has the same method set as UnitGateway but works with Charge and
 * forwards to the static ChargeService2.
 */
public class MeterGateway implements MeterService {

    @Override
    public Charge[] getAll() {
        return ChargeService2.getAll();
    }

    @Override
    public Vector<Charge> getByDateRange(LocalDate param1, LocalDate param2) {
        return ChargeService2.getByDateRange(param1, param2);
    }

    @Override
    public Vector<Charge> getByPeriod(AccountFilter param1, int param2) {
        return ChargeService2.getByPeriod(param1, param2);
    }

    @Override
    public Vector<Charge> getByIdAndDateRange(int param1, LocalDate param2, LocalDate param3) {
        return ChargeService2.getByIdAndDateRange(param1, param2, param3);
    }

    @Override
    public Vector<Charge> listByIdAndDateRange(int param1, LocalDate param2, LocalDate param3) {
        return ChargeService2.listByIdAndDateRange(param1, param2, param3);
    }

    /**
     * DataAccessException from getBetween and listBetween passes through unchanged.
     */
    @Override
    public Vector<Charge> getBetween(int param1, int param2) throws DataAccessException {
        return ChargeService2.getBetween(param1, param2);
    }

    @Override
    public Vector<Charge> listBetween(int param1, int param2) throws DataAccessException {
        return ChargeService2.listBetween(param1, param2);
    }

    @Override
    public Vector<Charge> listAll() {
        return ChargeService2.listAll();
    }

    @Override
    public Charge save(Charge param1) {
        return ChargeService2.save(param1);
    }

    @Override
    public boolean delete(int param1) {
        return ChargeService2.delete(param1);
    }

    /**
     * listByIds and getByIds both hand the caller's array reference to separate service methods.
     */
    @Override
    public Vector<Charge> listByIds(int[] param1) {
        return ChargeService2.listByIds(param1);
    }

    /**
     * getByIdLegacy and findById both take an id but reach different service methods. Choose
     * between them by name, not by signature.
     */
    @Override
    public Charge getByIdLegacy(int param1) {
        return ChargeService2.getByIdLegacy(param1);
    }

    @Override
    public Vector<Charge> getByIds(int[] param1) {
        return ChargeService2.getByIds(param1);
    }

    @Override
    public Charge findById(int param1) {
        return ChargeService2.findById(param1);
    }
}
