/*
 * Serves ReceiptRecordService by forwarding each method to the same-named static ReceiptService2
 * method with unchanged arguments, so results, nulls and DataAccessException are the service's
 * own. It holds no fields. MeterGateway has a near-identical method set over ChargeOperations and
 * is bound to a different interface, so a change to one does not reach the other.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

import org.joda.time.LocalDate;

public class UnitGateway implements ReceiptRecordService {

    @Override
    public Receipt[] getAll() {
        return ReceiptService2.getAll();
    }

    @Override
    public Vector<Receipt> getByDateRange(LocalDate param1, LocalDate param2) {
        return ReceiptService2.getByDateRange(param1, param2);
    }

    /**
     * getByPeriod takes an AccountFilter here, where MeterGateway's version takes a CheckFilter.
     */
    @Override
    public Vector<Receipt> getByPeriod(AccountFilter param1, int param2) {
        return ReceiptService2.getByPeriod(param1, param2);
    }

    @Override
    public Vector<Receipt> getByIdAndDateRange(int param1, LocalDate param2, LocalDate param3) {
        return ReceiptService2.getByIdAndDateRange(param1, param2, param3);
    }

    @Override
    public Vector<Receipt> listByIdAndDateRange(int param1, LocalDate param2, LocalDate param3) {
        return ReceiptService2.listByIdAndDateRange(param1, param2, param3);
    }

    @Override
    public Vector<Receipt> getBetween(int param1, int param2) throws DataAccessException {
        return ReceiptService2.getBetween(param1, param2);
    }

    @Override
    public Vector<Receipt> listBetween(int param1, int param2) throws DataAccessException {
        return ReceiptService2.listBetween(param1, param2);
    }

    @Override
    public Vector<Receipt> listAll() {
        return ReceiptService2.listAll();
    }

    @Override
    public Receipt save(Receipt param1) {
        return ReceiptService2.save(param1);
    }

    @Override
    public boolean delete(int param1) {
        return ReceiptService2.delete(param1);
    }

    @Override
    public Vector<Receipt> listByIds(int[] param1) {
        return ReceiptService2.listByIds(param1);
    }

    /**
     * find takes a whole Receipt rather than an id and returns the Receipt the service gives back
     * for it.
     */
    @Override
    public Receipt find(Receipt param1) {
        return ReceiptService2.find(param1);
    }

    @Override
    public Receipt getById(int param1) {
        return ReceiptService2.getById(param1);
    }

    @Override
    public Vector<Receipt> getByIds(int[] param1) {
        return ReceiptService2.getByIds(param1);
    }
}
