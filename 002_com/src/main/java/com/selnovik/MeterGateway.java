package com.selnovik;

import com.drarara.core.data.Meter;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Bound as MeterService. It has the same method set as UnitGateway but works with Meter and
 * forwards to the static ChargeService2.
 */
public class MeterGateway implements MeterService {

    @Override
    public Meter[] getAll() {
        return ChargeService2.getAll();
    }

    @Override
    public Vector<Meter> getByDateRange(LocalDate param1, LocalDate param2) {
        return ChargeService2.getByDateRange(param1, param2);
    }

    @Override
    public Vector<Meter> getByPeriod(AccountFilter param1, int param2) {
        return ChargeService2.getByPeriod(param1, param2);
    }

    @Override
    public Vector<Meter> getByIdAndDateRange(int param1, LocalDate param2, LocalDate param3) {
        return ChargeService2.getByIdAndDateRange(param1, param2, param3);
    }

    @Override
    public Vector<Meter> listByIdAndDateRange(int param1, LocalDate param2, LocalDate param3) {
        return ChargeService2.listByIdAndDateRange(param1, param2, param3);
    }

    /**
     * DataAccessException from getBetween and listBetween passes through unchanged.
     */
    @Override
    public Vector<Meter> getBetween(int param1, int param2) throws DataAccessException {
        return ChargeService2.getBetween(param1, param2);
    }

    @Override
    public Vector<Meter> listBetween(int param1, int param2) throws DataAccessException {
        return ChargeService2.listBetween(param1, param2);
    }

    @Override
    public Vector<Meter> listAll() {
        return ChargeService2.listAll();
    }

    @Override
    public Meter save(Meter param1) {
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
    public Vector<Meter> listByIds(int[] param1) {
        return ChargeService2.listByIds(param1);
    }

    /**
     * getByIdLegacy and findById both take an id but reach different service methods. Choose
     * between them by name, not by signature.
     */
    @Override
    public Meter getByIdLegacy(int param1) {
        return ChargeService2.getByIdLegacy(param1);
    }

    @Override
    public Vector<Meter> getByIds(int[] param1) {
        return ChargeService2.getByIds(param1);
    }

    @Override
    public Meter findById(int param1) {
        return ChargeService2.findById(param1);
    }
}
