/*
 * Exposes the static PaymentEntryService as an instance-based TransactionService. Each interface
 * method maps to exactly one static call and returns that call's result directly, without copying,
 * wrapping or checking it. The reads fall into a few groups: whole-table reads that return an
 * array or a Vector, lookups by an id or category, and period reads bounded by a start and end
 * LocalDate. Some period reads also take an int selector or a Comparator. The writes are save,
 * delete by one id or an id array, and savePartialPayment. The class has no fields, so it adds no
 * call-order rules of its own; any such rules belong to PaymentEntryService.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Facade layer for transaction operations.
 * Provides a clean API for transaction management.
 *
 */
public class TransactionFacade implements TransactionService {
    
    /**
     * Each method forwards to a static PaymentEntryService method with its arguments in the same
     * order. None of the period methods checks that startDate is on or before endDate, or rejects
     * a null date. The dates are Joda LocalDate values, which carry no time of day and no zone.
     */
    @Override
    public AccountEntry[] getAllTransactions() {
        // Hands back the array from PaymentEntryService.getAll directly. getTransactionList near
        // the end returns a Vector through a separate target method, and nothing in this class
        // ties the two results together.
        return PaymentEntryService.getAll();
    }
    
    /**
     * The filter, both criteria and the type are passed through untouched. Matching rules live in
     * PaymentEntryService.search.
     */
    @Override
    public AccountEntry[] getTransactionsFiltered(CheckFilter filter, String criteria1, Category criteria2, int type) {
        return PaymentEntryService.search(filter, criteria1, criteria2, type);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByAccount(int accountId) {
        // Both date bounds are passed as null, the only place in this class that supplies a date
        // value itself. Whether this means no date limit depends on how getByAccountInRange treats
        // a null bound. For example, getTransactionsByAccount(7) becomes getByAccountInRange(7,
        // null, null), while the public getByAccountInRange(7, start, end) further down passes the
        // caller's dates.
        return PaymentEntryService.getByAccountInRange(accountId, null, null);
    }
    
    @Override
    public Vector<AccountEntry> getByVendor(int vendorId) {
        // Forwards vendorId with no period. getByVendorBetween is the date-bounded call, and its
        // int parameter is named transactionType rather than vendorId.
        return PaymentEntryService.getByVendor(vendorId);
    }
    
    @Override
    public Vector<AccountEntry> getByCategory(int categoryId) {
        // Unbounded by date. getByCategoryBetween just below sends the same categoryId together
        // with the start and end dates.
        return PaymentEntryService.getByCategory(categoryId);
    }
    
    @Override
    public Vector<AccountEntry> getByCategoryBetween(int categoryId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByCategoryBetween(categoryId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByCategoryAndTenant(int accountId, int categoryId, LocalDate startDate, LocalDate endDate) {
        // accountId goes before categoryId. Both are int, so swapping them at a call site still
        // compiles and simply passes each value in the other's slot. Keep the order matched to the
        // target.
        return PaymentEntryService.getByCategoryAndTenant(accountId, categoryId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByCategoryAndLandlord(int propertyId, int categoryId, LocalDate startDate, LocalDate endDate) {
        // Same layout as the tenant variant, with propertyId in the first slot where that method
        // has accountId.
        return PaymentEntryService.getByCategoryAndLandlord(propertyId, categoryId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsBetween(LocalDate startDate, LocalDate endDate) {
        // Takes only the two dates. Whether either end of the range is inclusive is decided in
        // getBetween. LocalDate carries no time of day, so a bound covers the entire day.
        return PaymentEntryService.getBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesBetween(LocalDate startDate, LocalDate endDate) {
        // getExpensesBetween, getIncomeBetween and getTransactionsBetween each call a separate
        // target method. Nothing here derives one result from another.
        return PaymentEntryService.getExpensesBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getAllSortedByCategory(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getAllSortedByCategory(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesByUnit(int propertyId, LocalDate startDate, LocalDate endDate) {
        // propertyId comes first, then the range, which is the same shape as getSortedByUnit and
        // getVendorEntriesForLandlord.
        return PaymentEntryService.getExpensesByUnit(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeByUnit(int vendorId, LocalDate startDate, LocalDate endDate) {
        // The first parameter is named vendorId and is forwarded unchanged as the first argument.
        // Its meaning is whatever getIncomeByUnit gives that position.
        return PaymentEntryService.getIncomeByUnit(vendorId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesByBuilding(int transactionType, LocalDate startDate, LocalDate endDate) {
        // The methods from here through getSortedByDate share one shape: an int, then start, then
        // end. Only the called target decides what the int selects, so the parameter name is the
        // only label it has on this side.
        return PaymentEntryService.getExpensesByBuilding(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeByLandlord(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeByLandlord(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesByLandlord(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpensesByLandlord(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomes(int transactionType, LocalDate startDate, LocalDate endDate) {
        // getIncomes and getExpenses below it differ only in the target method called. The
        // arguments are passed identically.
        return PaymentEntryService.getIncomes(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpenses(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpenses(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByVendorBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByVendorBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getSortedByCategory(int transactionType, LocalDate startDate, LocalDate endDate) {
        // No Comparator is involved in the sorted variants through getSortedByDate. The ordering
        // comes entirely from each target method.
        return PaymentEntryService.getSortedByCategory(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeSortedByCategory(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeSortedByCategory(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpenseSortedByCategory(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpenseSortedByCategory(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getSortedByName(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getSortedByName(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeSortedByName(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeSortedByName(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpenseSortedByName(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpenseSortedByName(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getSortedByDate(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getSortedByDate(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByCategoryType(int accountId, LocalDate startDate, LocalDate endDate, int status) {
        // status is the last argument here. getExpensesForLandlord, getLandlordSorted and
        // getIncomeByLandlordBuilding take status first. Moving a call between them requires
        // reordering the arguments, and the compiler will not catch a mix-up between ints.
        return PaymentEntryService.getByCategoryType(accountId, startDate, endDate, status);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesForLandlord(int status, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpensesForLandlord(status, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getLandlordSorted(int status, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getLandlordSorted(status, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeByLandlordBuilding(int status, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeByLandlordBuilding(status, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeBetween(startDate, endDate);
    }
    
    /**
     * The comparator is passed through as given. Result order is decided entirely by
     * PaymentEntryService.
     */
    @Override
    public Vector<AccountEntry> getSortedTransactions(int accountId, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comparator) {
        return PaymentEntryService.getSorted(accountId, startDate, endDate, comparator);
    }
    
    /**
     * categoryType is not checked here. What happens for a type no category has is up to
     * PaymentEntryService.
     */
    @Override
    public Vector<AccountEntry> getSortedByCategoryType(int accountId, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comparator, int categoryType) {
        return PaymentEntryService.getSortedByCategoryType(accountId, startDate, endDate, comparator, categoryType);
    }
    
    @Override
    public Vector<AccountEntry> getBuildingEntriesSorted(LocalDate startDate, LocalDate endDate) {
        // The date-only methods from here through getIncomeByAccount take just the two bounds. Any
        // grouping or sorting hinted at by a name is done inside PaymentEntryService.
        return PaymentEntryService.getBuildingEntriesSorted(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTenantEntriesSorted(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getTenantEntriesSorted(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getAccountEntries(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getAccountEntries(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesByTenant(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpensesByTenant(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesByAccount(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpensesByAccount(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeByTenant(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeByTenant(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeByAccount(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeByAccount(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByLandlordDetailed(int accountId, LocalDate startDate, LocalDate endDate) {
        // accountId plus the range, the same shape as the group of landlord, building, tenant and
        // unit range methods that follows.
        return PaymentEntryService.getByLandlordDetailed(accountId, startDate, endDate);
    }
    
    /**
     * This is the only method in the class that declares DataAccessException. It reaches the
     * caller unwrapped.
     */
    @Override
    public Vector<AccountEntry> getByBuildingLandlordType(int accountId, int categoryId, LocalDate startDate, LocalDate endDate, int categoryType) throws DataAccessException {
        return PaymentEntryService.getByBuildingLandlordType(accountId, categoryId, startDate, endDate, categoryType);
    }
    
    @Override
    public Vector<AccountEntry> getByLandlordSorted(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByLandlordSorted(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByLandlordWithBuilding(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByLandlordWithBuilding(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeByLandlordSorted(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeByLandlordSorted(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesByLandlordSorted(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpensesByLandlordSorted(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByBuildingInRange(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByBuildingInRange(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByTenantInRange(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByTenantInRange(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByAccountInRange(int accountId, LocalDate startDate, LocalDate endDate) {
        // This method's target is the one getTransactionsByAccount calls with null bounds. A
        // change to PaymentEntryService.getByAccountInRange therefore affects both facade methods.
        return PaymentEntryService.getByAccountInRange(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeByTenantInRange(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeByTenantInRange(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeByAccountInRange(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeByAccountInRange(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesByTenantInRange(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpensesByTenantInRange(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesByAccountInRange(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpensesByAccountInRange(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByUnitInRange(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByUnitInRange(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeByUnitAndBuilding(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeByUnitAndBuilding(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getSortedByUnit(int propertyId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getSortedByUnit(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getByTenantDueBetween(int propertyId, LocalDate startDate, LocalDate endDate) {
        // getByTenantDueBetween and getAllByDueDate call their own target methods, separate from
        // the plain range queries. Any difference in which entries fall inside the range is
        // defined there.
        return PaymentEntryService.getByTenantDueBetween(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionList() {
        // The Vector counterpart of getAllTransactions, served by getAllAsVector rather than
        // getAll.
        return PaymentEntryService.getAllAsVector();
    }
    
    @Override
    public AccountEntry saveTransaction(AccountEntry transaction) {
        // Returns whatever PaymentEntryService.save returns. This class neither copies nor
        // modifies the passed entry, so callers should keep the returned reference in case it is a
        // different object.
        return PaymentEntryService.save(transaction);
    }
    
    @Override
    public void deleteTransaction(int transactionId) {
        // Returns void and declares no checked exception. The caller learns nothing about the
        // outcome unless the target throws an unchecked exception, which passes straight through.
        PaymentEntryService.delete(transactionId);
    }
    
    /**
     * The id array is handed over as is. Null, empty or duplicate ids are handled, if at all, by
     * PaymentEntryService.
     */
    @Override
    public void deleteTransactions(int[] transactionIds) {
        PaymentEntryService.deleteByIds(transactionIds);
    }
    
    @Override
    public AccountEntry getTransactionById(int transactionId) {
        // Returns the target's result as is, including whatever it gives for an id with no entry.
        // No check is made here.
        return PaymentEntryService.getById(transactionId);
    }
    
    @Override
    public Vector<AccountEntry> getAllByDueDate(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getAllByDueDate(startDate, endDate);
    }

    @Override
    public Vector<AccountEntry> getVendorEntries(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getVendorEntries(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getVendorEntriesForLandlord(int propertyId, LocalDate startDate, LocalDate endDate) {
        // propertyId comes first, then the range. getVendorEntries above takes only the range.
        return PaymentEntryService.getVendorEntriesForLandlord(propertyId, startDate, endDate);
    }
    
    /**
     * Both transactions go to savePartialPayment in the given order. Swapping txn1 and txn2 swaps
     * their roles there.
     */
    @Override
    public AccountEntry savePartialPayment(AccountEntry txn1, AccountEntry txn2) {
        return PaymentEntryService.savePartialPayment(txn1, txn2);
    }
}
