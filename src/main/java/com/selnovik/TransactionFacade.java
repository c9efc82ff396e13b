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
    public AccountEntry[] getTransactionsFiltered(CheckFilter filter, String criteria1, Category criteria2, int type) {
        return PaymentEntryService.search(filter, criteria1, criteria2, type);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByAccount(int accountId) {
        return PaymentEntryService.getCompletedByAccountBetween(accountId, null, null);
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
    public Vector<AccountEntry> getTransactionsByAccountBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByPairBetween(int accountId, int categoryId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getByAccountAndTypeBetween(accountId, categoryId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByPairRange(int propertyId, int categoryId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPendingByAccountAndTypeBetween(propertyId, categoryId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsInRange(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPendingBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsInPeriod(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getOverdueBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByAccountRange(int propertyId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPendingByAccountBetween(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByAccountPeriod(int vendorId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getOverdueByAccountBetween(vendorId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsByCategoryBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getIncomeBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPartialByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExpensesBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidInFullByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getDepositsBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRefundedByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getWithdrawalsBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getVoidedByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransfersBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getScheduledByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getRefundsBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRecurringByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getChargesBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getCreditsByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getFeesBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDebitsByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getAdjustmentsBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getAdjustmentsByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getPaymentsBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getChargesByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getCreditsBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getFeesByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getDebitsBetween(int transactionType, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getLateByAccountBetween(transactionType, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsBetweenLimited(int accountId, LocalDate startDate, LocalDate endDate, int status) {
        return PaymentEntryService.getByAccountBetweenWithStatus(accountId, startDate, endDate, status);
    }
    
    @Override
    public Vector<AccountEntry> getTaxesBetween(int status, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDepositsByAccountBetween(status, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getInterestBetween(int status, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getWithdrawalsByAccountBetween(status, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getDiscountsBetween(int status, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getTransfersByAccountBetween(status, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getTransactionsBetweenAll(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDueBetween(startDate, endDate);
    }
    
    /**
     * The comparator is passed through as given. Result order is decided entirely by
     * PaymentEntryService.
     */
    @Override
    public Vector<AccountEntry> getSortedTransactions(int accountId, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comparator) {
        return PaymentEntryService.getByAccountBetweenSorted(accountId, startDate, endDate, comparator);
    }
    
    /**
     * maxResults is not checked here. What happens for zero or a negative limit is up to
     * PaymentEntryService.
     */
    @Override
    public Vector<AccountEntry> getSortedTransactionsPage(int accountId, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comparator, int maxResults) {
        return PaymentEntryService.getByAccountBetweenSortedLimited(accountId, startDate, endDate, comparator, maxResults);
    }
    
    @Override
    public Vector<AccountEntry> getAllBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getLedgerBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPartialBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getJournalBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidInFullBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getClosingBalances(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRefundedBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getPostedBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getVoidedBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getUnpostedBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getScheduledBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getVoidedBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRecurringBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getReconciledBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getUnreconciledByAccountBetween(accountId, startDate, endDate);
    }
    
    /**
     * This is the only method in the class that declares DataAccessException. It reaches the
     * caller unwrapped.
     */
    @Override
    public Vector<AccountEntry> getTransactionsPagedBy(int accountId, int categoryId, LocalDate startDate, LocalDate endDate, int maxResults) throws DataAccessException {
        return PaymentEntryService.getByAccountAndTypeBetweenWithStatus(accountId, categoryId, startDate, endDate, maxResults);
    }
    
    @Override
    public Vector<AccountEntry> getPendingBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getArchivedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getClearedBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDraftsByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getDisputedBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getSubmittedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getApprovedBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getApprovedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getRejectedBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRejectedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getScheduledBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getCancelledByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getRecurringBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getCompletedByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getOneTimeBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getReceiptsByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getManualBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaymentsByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getImportedBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getInvoicesByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getExportedBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getBillsByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getArchivedBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getRentByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getDeletedBetween(int accountId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getDepositsHeldByAccountBetween(accountId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getDraftBetween(int propertyId, LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getExpensesByAccountBetween(propertyId, startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getLatestBetween(int propertyId, LocalDate startDate, LocalDate endDate) {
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
    public AccountEntry getTransactionById(int transactionId) {
        return PaymentEntryService.getById(transactionId);
    }
    
    @Override
    public Vector<AccountEntry> getNetBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getLedgerBetween(startDate, endDate);
    }

    @Override
    public Vector<AccountEntry> getBalanceBetween(LocalDate startDate, LocalDate endDate) {
        return PaymentEntryService.getPaidOutBetween(startDate, endDate);
    }
    
    @Override
    public Vector<AccountEntry> getOpeningBalances(int propertyId, LocalDate startDate, LocalDate endDate) {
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
