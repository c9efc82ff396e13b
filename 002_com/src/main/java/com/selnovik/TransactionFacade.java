package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.Transaction;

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
     * Each method forwards to a static AccountDataFacade2 method with its arguments in the same
     * order. None of the period methods checks that startDate is on or before endDate, or rejects
     * a null date. The dates are Joda LocalDate values, which carry no time of day and no zone.
     */
    @Override
    public Transaction[] getAllTransactions() {
        return AccountDataFacade2.loadAll();
    }
    
    /**
     * The filter, both criteria and the type are passed through untouched. Matching rules live in
     * AccountDataFacade2.search.
     */
    @Override
    public Transaction[] findTransactions(AccountFilter filter, String criteria1, Category criteria2, int type) {
        return AccountDataFacade2.search(filter, criteria1, criteria2, type);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByAccount(int accountId) {
        return AccountDataFacade2.loadByTenant(accountId);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByProperty(int propertyId) {
        return AccountDataFacade2.loadByProperty(propertyId);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByVendor(int vendorId) {
        return AccountDataFacade2.loadByUnit(vendorId);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByAccountInPeriod(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadByTenantBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByAccountAndCategoryInPeriod(int accountId, int categoryId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadByTenantUnitBetween(accountId, categoryId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByPropertyAndCategoryInPeriod(int propertyId, int categoryId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadByPropertyUnitBetween(propertyId, categoryId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransactionsInPeriod(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadBetween(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getIncomeInPeriod(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadByPropertyBetween(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getExpensesInPeriod(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadByUnitBetween(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByPropertyInPeriod(int propertyId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadByTenantPeriodAlt(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByVendorInPeriod(int vendorId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadByUnitPeriod(vendorId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getUnpaidTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadUnpaidInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getPaidTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadPaidInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getRecurringTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadRecurringInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getVoidedTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadVoidedInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getDepositsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadDepositsInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getWithdrawalsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadWithdrawalsInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getReimbursementsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadReimbursementsInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransfersInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadTransfersInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getAdjustmentsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadAdjustmentsInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getRefundsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadRefundsInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getChargesInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadChargesInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getCreditsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadCreditsInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getOpenItemsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadOpenItemsInPeriod(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByAccountAndStatusInPeriod(int accountId, LocalDate startDate, LocalDate endDate, int status) {
        return AccountDataFacade2.loadByPeriodWithFlag(accountId, startDate, endDate, status);
    }
    
    @Override
    public Vector<Transaction> getLatePaymentsInPeriod(int status, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadLatePaymentsInPeriod(status, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getPendingTransactionsInPeriod(int status, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadPendingInPeriod(status, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getClearedTransactionsInPeriod(int status, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadClearedInPeriod(status, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransactionsByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadByDateRange(startDate, endDate);
    }
    
    /**
     * The comparator is passed through as given. Result order is decided entirely by
     * AccountDataFacade2.
     */
    @Override
    public Vector<Transaction> getSortedTransactionsInPeriod(int accountId, LocalDate startDate, LocalDate endDate, Comparator<Transaction> comparator) {
        return AccountDataFacade2.loadSortedByPeriod(accountId, startDate, endDate, comparator);
    }
    
    /**
     * maxResults is not checked here. What happens for zero or a negative limit is up to
     * AccountDataFacade2.
     */
    @Override
    public Vector<Transaction> getSortedTransactionsInPeriodLimited(int accountId, LocalDate startDate, LocalDate endDate, Comparator<Transaction> comparator, int maxResults) {
        return AccountDataFacade2.loadSortedLimited(accountId, startDate, endDate, comparator, maxResults);
    }
    
    @Override
    public Vector<Transaction> getTransfersByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadTransfersByDateRange(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getAdjustmentsByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadAdjustmentsByDateRange(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getRefundsByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadRefundsByDateRange(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getChargesByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadChargesByDateRange(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getCreditsByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadCreditsByDateRange(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getOpenItemsByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadOpenItemsByDateRange(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getLatePaymentsByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadLatePaymentsByDateRange(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getPendingByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadPendingByAccount(accountId, startDate, endDate);
    }
    
    /**
     * This is the only method in the class that declares DataAccessException. It reaches the
     * caller unwrapped.
     */
    @Override
    public Vector<Transaction> getTransactionsByAccountStatusLimited(int accountId, int categoryId, LocalDate startDate, LocalDate endDate, int maxResults) throws DataAccessException {
        return AccountDataFacade2.loadByTenantUnitPeriodLimited(accountId, categoryId, startDate, endDate, maxResults);
    }
    
    @Override
    public Vector<Transaction> getClearedByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadClearedByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getVoidedByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadVoidedByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getRecurringByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadRecurringByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getDepositsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadDepositsByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getWithdrawalsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadWithdrawalsByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getReimbursementsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadReimbursementsByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransfersByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadTransfersByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getAdjustmentsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadAdjustmentsByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getRefundsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadRefundsByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getChargesByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadChargesByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getCreditsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadCreditsByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getOpenItemsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadOpenItemsByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getLatePaymentsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadLatePaymentsByAccount(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getPendingByProperty(int propertyId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadPendingByProperty(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getClearedByProperty(int propertyId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadClearedByProperty(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getTransactionList() {
        return AccountDataFacade2.loadUnpaid();
    }
    
    @Override
    public Transaction saveTransaction(Transaction transaction) {
        return AccountDataFacade2.save(transaction);
    }
    
    @Override
    public void deleteTransaction(int transactionId) {
        AccountDataFacade2.deleteById(transactionId);
    }
    
    /**
     * The id array is handed over as is. Null, empty or duplicate ids are handled, if at all, by
     * AccountDataFacade2.
     */
    @Override
    public void deleteTransactions(int[] transactionIds) {
        AccountDataFacade2.deleteByIds(transactionIds);
    }
    
    @Override
    public Transaction getTransaction(int transactionId) {
        return AccountDataFacade2.loadById(transactionId);
    }
    
    @Override
    public Vector<Transaction> getVoidedTransactionsByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadVoidedByDateRange(startDate, endDate);
    }

    @Override
    public Vector<Transaction> getDepositsByDateRange(LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadDepositsByDateRange(startDate, endDate);
    }
    
    @Override
    public Vector<Transaction> getReimbursementsByProperty(int propertyId, LocalDate startDate, LocalDate endDate) {
        return AccountDataFacade2.loadReimbursementsByProperty(propertyId, startDate, endDate);
    }
    
    /**
     * Both transactions go to savePartialPayment in the given order. Swapping txn1 and txn2 swaps
     * their roles there.
     */
    @Override
    public Transaction mergeTransactions(Transaction txn1, Transaction txn2) {
        return AccountDataFacade2.savePartialPayment(txn1, txn2);
    }
}
