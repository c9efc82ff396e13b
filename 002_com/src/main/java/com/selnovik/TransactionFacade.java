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
        return PaymentEntryService.getAll();
    }
    
    /**
     * The filter, both criteria and the type are passed through untouched. Matching rules live in
     * PaymentEntryService.search.
     */
    @Override
    public AccountEntry[] findTransactions(AccountFilter filter, String criteria1, Category criteria2, int type) {
        return PaymentEntryService.search(filter, criteria1, criteria2, type);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByAccount(int accountId) {
        return PaymentEntryService.getByAccount(accountId);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByProperty(int propertyId) {
        return PaymentEntryService.getPendingByAccount(propertyId);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByVendor(int vendorId) {
        return PaymentEntryService.getOverdueByAccount(vendorId);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByAccountInPeriod(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByAccountAndCategoryInPeriod(int accountId, int categoryId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByAccountAndTypeBetween(accountId, categoryId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByPropertyAndCategoryInPeriod(int propertyId, int categoryId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPendingByAccountAndTypeBetween(propertyId, categoryId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsInPeriod(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeInPeriod(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPendingBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesInPeriod(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getOverdueBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByPropertyInPeriod(int propertyId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPendingByAccountBetween(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByVendorInPeriod(int vendorId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getOverdueByAccountBetween(vendorId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getUnpaidTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getPaidTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPartialByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getRecurringTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidInFullByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getVoidedTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRefundedByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getDepositsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getVoidedByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getWithdrawalsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getScheduledByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getReimbursementsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRecurringByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransfersInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getCreditsByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getAdjustmentsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDebitsByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getRefundsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getAdjustmentsByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getChargesInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getChargesByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getCreditsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getFeesByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getOpenItemsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getLateByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByAccountAndStatusInPeriod(int accountId, LocalDate startDate, LocalDate endDate, int status) {
        return PaymentEntryService.getByAccountBetweenWithStatus(accountId, startDate, endDate, status);
    }
    
    @Override
    public Vector<AccountEntry> getLatePaymentsInPeriod(int status, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDepositsByAccountBetween(status, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getPendingTransactionsInPeriod(int status, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getWithdrawalsByAccountBetween(status, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getClearedTransactionsInPeriod(int status, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getTransfersByAccountBetween(status, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDueBetween(startDate, endDate);
    }
    
    /**
     * The comparator is passed through as given. Result order is decided entirely by
     * PaymentEntryService.
     */
    @Override
    public Vector<AccountEntry> getSortedTransactionsInPeriod(int accountId, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comparator) {
        return PaymentEntryService.getByAccountBetweenSorted(accountId, startDate, endDate, comparator);
    }
    
    /**
     * maxResults is not checked here. What happens for zero or a negative limit is up to
     * PaymentEntryService.
     */
    @Override
    public Vector<AccountEntry> getSortedTransactionsInPeriodLimited(int accountId, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comparator, int maxResults) {
        return PaymentEntryService.getByAccountBetweenSortedLimited(accountId, startDate, endDate, comparator, maxResults);
    }
    
    @Override
    public Vector<AccountEntry> getTransfersByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getAdjustmentsByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPartialBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getRefundsByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidInFullBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getChargesByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRefundedBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getCreditsByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getVoidedBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getOpenItemsByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getScheduledBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getLatePaymentsByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRecurringBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getPendingByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getUnreconciledByAccountBetween(accountId, startDate, endDate);
    }
    
    /**
     * This is the only method in the class that declares DataAccessException. It reaches the
     * caller unwrapped.
     */
    @Override
    public Vector<AccountEntry> getTransactionsByAccountStatusLimited(int accountId, int categoryId, LocalDate startDate, LocalDate endDate, int maxResults) throws DataAccessException {
        return PaymentEntryService.getByAccountAndTypeBetweenWithStatus(accountId, categoryId, startDate, endDate, maxResults);
    }
    
    @Override
    public Vector<AccountEntry> getClearedByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getArchivedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getVoidedByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDraftsByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getRecurringByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getSubmittedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getDepositsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getApprovedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getWithdrawalsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRejectedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getReimbursementsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getCancelledByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransfersByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getCompletedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getAdjustmentsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getReceiptsByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getRefundsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaymentsByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getChargesByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getInvoicesByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getCreditsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getBillsByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getOpenItemsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRentByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getLatePaymentsByAccount(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDepositsHeldByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getPendingByProperty(int propertyId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpensesByAccountBetween(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getClearedByProperty(int propertyId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getIncomeByAccountBetween(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionList() {
        return PaymentEntryService.getAllAsVector();
    }
    
    @Override
    public AccountEntry saveTransaction(AccountEntry transaction) {
        return PaymentEntryService.save(transaction);
    }
    
    @Override
    public void deleteTransaction(int transactionId) {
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
    public AccountEntry getTransaction(int transactionId) {
        return PaymentEntryService.getById(transactionId);
    }
    
    @Override
    public Vector<AccountEntry> getVoidedTransactionsByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getLedgerBetween(startDate, endDate);
    }

    @Override
    public Vector<AccountEntry> getDepositsByDateRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidOutBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getReimbursementsByProperty(int propertyId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getTenantChargesByAccountBetween(propertyId, startDate, endDate);
    }
    
    /**
     * Both transactions go to savePartialPayment in the given order. Swapping txn1 and txn2 swaps
     * their roles there.
     */
    @Override
    public AccountEntry mergeTransactions(AccountEntry txn1, AccountEntry txn2) {
        return PaymentEntryService.savePartialPayment(txn1, txn2);
    }
}
