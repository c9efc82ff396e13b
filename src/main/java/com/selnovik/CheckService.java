/*
 * Declares the check operations the check screens and reports use, in two groups: abstract
 * operations that an implementation must supply, and default methods that each forward their
 * arguments unchanged to one abstract operation. Because the defaults add no logic, a caller gets
 * the same result from either name, and an implementation only has to provide the abstract
 * methods.
 */
package com.selnovik;

import java.util.List;

import com.drarara.core.data.accountdata.AccountEntry;

import org.joda.time.LocalDate;

/**
 * Stores, finds and deletes checks. The check screens and reports call the short names; they lead
 * to the operations an implementation (CheckRemoteService) provides.
 */
public interface CheckService {

    /**
     * The CheckFilter supplies the date range; findChecks forwards here with the same three
     * indexes.
     */
    List<Check> getFilteredChecks(CheckFilter checkFilter, int accountIndex, int payeeTypeIndex, int checkStatus);

    List<Check> getAllChecks();

    Check getCheckById(int checkId);

    Check saveCheck(Check check);

    Check updateCheck(Check check);

    void deleteCheck(int checkId);

    List<Check> getChecksByIds(int[] checkIds);

    Check addEntry(Check check, AccountEntry accountEntry);

    List<Check> generateChecks(CheckData checkData, int[] accountIds);

    List<Check> getChecksByDataBetween(int dataType, int dataID, LocalDate startDate, LocalDate endDate);

    List<Check> getChecksByTypeBetween(int dataType, LocalDate startDate, LocalDate endDate);

    List<Check> getChecksByAccountBetween(int accountID, LocalDate startDate, LocalDate endDate);

    List<Check> getChecksBetween(LocalDate startDate, LocalDate endDate);

    List<Check> getAllChecksBetween(LocalDate startDate, LocalDate endDate);

    default List<Check> findChecks(CheckFilter dateRange, int accountIndex, int payeeTypeIndex, int checkStatus) {
        return getFilteredChecks(dateRange, accountIndex, payeeTypeIndex, checkStatus);
    }

    default Check getCheck(int checkId) {
        return getCheckById(checkId);
    }

    default List<Check> getChecks(int[] checkIds) {
        return getChecksByIds(checkIds);
    }

    /**
     * Despite its name this does not call saveCheck; it forwards to addEntry, which receives the
     * check together with the account entry.
     */
    default Check save(Check check, AccountEntry accountEntry) {
        return addEntry(check, accountEntry);
    }

    default List<Check> getChecksInRange(LocalDate startDate, LocalDate endDate) {
        return getChecksBetween(startDate, endDate);
    }

    default List<Check> getChecksByEntity(int dataType, int dataID, LocalDate startDate, LocalDate endDate) {
        return getChecksByDataBetween(dataType, dataID, startDate, endDate);
    }

    default List<Check> getChecksByAccount(int accountID, LocalDate startDate, LocalDate endDate) {
        return getChecksByAccountBetween(accountID, startDate, endDate);
    }

    /**
     * This overload of the no-argument getAllChecks forwards to getAllChecksBetween, not to
     * getChecksBetween, so the two dated lookups can return different lists.
     */
    default List<Check> getAllChecks(LocalDate startDate, LocalDate endDate) {
        return getAllChecksBetween(startDate, endDate);
    }

    /**
     * Takes only a data type and forwards to getChecksByTypeBetween, unlike getChecksByEntity,
     * which also narrows to one dataID.
     */
    default List<Check> getChecksByGroup(int dataType, LocalDate startDate, LocalDate endDate) {
        return getChecksByTypeBetween(dataType, startDate, endDate);
    }
}
