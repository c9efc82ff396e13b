/*
 * Gives the desktop access to checks by forwarding each call, with its arguments in the same
 * order, to one static CheckService2 method and returning that method's result directly. The class
 * holds no state, so calls may come in any order, and date ranges arrive as Joda LocalDate values
 * that are passed through as given.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * The desktop's CheckService: each call runs in this process through the static CheckService2, as
 * the desktop's check ledger store (LeaseStore) does.
 */
public class LocalCheckService implements CheckService {

    /**
     * The filter object and the three int filters reach CheckService2.search in the order
     * accountIndex, payeeTypeIndex, checkStatus, so that order must match search's parameters.
     */
    @Override
    public List<Check> getFilteredChecks(CheckFilter checkFilter, int accountIndex, int payeeTypeIndex, int checkStatus) {
        return CheckService2.search(checkFilter, accountIndex, payeeTypeIndex, checkStatus);
    }

    @Override
    public List<Check> getAllChecks() {
        return CheckService2.getAll();
    }

    @Override
    public Check getCheckById(int checkId) {
        return CheckService2.getById(checkId);
    }

    @Override
    public Check saveCheck(Check check) {
        return CheckService2.save(check);
    }

    /**
     * updateCheck calls CheckService2.saveCheck, while saveCheck above calls CheckService2.save,
     * so the two interface methods reach different operations.
     */
    @Override
    public Check updateCheck(Check check) {
        return CheckService2.saveCheck(check);
    }

    @Override
    public void deleteCheck(int checkId) {
        CheckService2.delete(checkId);
    }

    @Override
    public List<Check> getChecksByIds(int[] checkIds) {
        return CheckService2.getByIds(checkIds);
    }

    @Override
    public Check addEntry(Check check, AccountEntry accountEntry) {
        return CheckService2.addEntry(check, accountEntry);
    }

    /**
     * The check data and the array of account ids go together to one generateChecks call, which
     * returns the list of generated checks.
     */
    @Override
    public List<Check> generateChecks(CheckData checkData, int[] accountIds) {
        return CheckService2.generateChecks(checkData, accountIds);
    }

    /**
     * The range queries differ only in their filter: data type and id here, then data type alone,
     * then account, then none.
     */
    @Override
    public List<Check> getChecksByDataBetween(int dataType, int dataID, LocalDate startDate, LocalDate endDate) {
        return CheckService2.getByTypeAndDateRange(dataType, dataID, startDate, endDate);
    }

    @Override
    public List<Check> getChecksByTypeBetween(int dataType, LocalDate startDate, LocalDate endDate) {
        return CheckService2.getByDataTypeAndDateRange(dataType, startDate, endDate);
    }

    @Override
    public List<Check> getChecksByAccountBetween(int accountID, LocalDate startDate, LocalDate endDate) {
        return CheckService2.getByAccountAndDateRange(accountID, startDate, endDate);
    }

    @Override
    public List<Check> getChecksBetween(LocalDate startDate, LocalDate endDate) {
        return CheckService2.getByDateRange(startDate, endDate);
    }

    /**
     * This takes the same range as getChecksBetween but is routed to the sorted variant,
     * getSortedByDateRange.
     */
    @Override
    public List<Check> getAllChecksBetween(LocalDate startDate, LocalDate endDate) {
        return CheckService2.getSortedByDateRange(startDate, endDate);
    }
}
