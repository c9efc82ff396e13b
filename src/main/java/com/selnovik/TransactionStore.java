package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.Transaction;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Range queries take Joda LocalDate bounds and return a Vector. getAllTransactions and
 * searchTransactions return arrays instead, and searchTransactions takes a DateRange and a
 * Category object rather than ids. The category and payee range queries take an accountId ahead of
 * the category or payee id. The limited and paged variants add an int limit or pageSize, and the
 * sorted variants add a Comparator that sets the order of the result.
 * getCategoryTransactionsPagedInRange is the only method here that declares CodedException.
 * Transactions are fetched and deleted by int id and reordered by an array of ids. They are saved
 * or merged as objects, and mergeTransactions takes the source first and the target second. For
 * bound checks, DateUtils.isWithinRange treats both bounds as inclusive. It treats a null bound,
 * or one dated in year UNSET_YEAR or earlier, as open.
 */
public interface TransactionStore {

    /**
     * Get array of all transactions
     */
    public Transaction[] getAllTransactions();

    /**
     * Search transactions by criteria
     */
    public Transaction[] searchTransactions(
            DateRange dateRange,
            String memo,
            Category category,
            int limit);

    /**
     * Get transactions by account
     */
    public Vector<Transaction> getTransactionsByAccount(int accountId);

    /**
     * Get transactions by category
     */
    public Vector<Transaction> getTransactionsByCategory(int categoryId);

    /**
     * Get transactions by payee
     */
    public Vector<Transaction> getTransactionsByPayee(int payeeId);

    /**
     * Get transactions for an account within a date range
     */
    public Vector<Transaction> getAccountTransactionsInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get transactions for a category within a date range
     */
    public Vector<Transaction> getCategoryTransactionsInRange(
            int accountId,
            int categoryId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get transactions for a payee within a date range
     */
    public Vector<Transaction> getPayeeTransactionsInRange(
            int accountId,
            int payeeId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get all transactions within a date range
     */
    public Vector<Transaction> getAllTransactionsInRange(
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get uncategorized transactions in a date range
     */
    public Vector<Transaction> getUncategorizedTransactionsInRange(
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get transfer transactions in a date range
     */
    public Vector<Transaction> getTransferTransactionsInRange(
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account expenses (outflows) in a date range
     */
    public Vector<Transaction> getAccountExpensesInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account income (inflows) in a date range
     */
    public Vector<Transaction> getAccountIncomeInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account cleared transactions in a date range
     */
    public Vector<Transaction> getAccountClearedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account uncleared transactions in a date range
     */
    public Vector<Transaction> getAccountUnclearedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account scheduled transactions in a date range
     */
    public Vector<Transaction> getAccountScheduledInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account reconciled transactions in a date range
     */
    public Vector<Transaction> getAccountReconciledInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account pending transactions in a date range
     */
    public Vector<Transaction> getAccountPendingInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account voided transactions in a date range
     */
    public Vector<Transaction> getAccountVoidedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account split transactions in a date range
     */
    public Vector<Transaction> getAccountSplitInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account tagged transactions in a date range
     */
    public Vector<Transaction> getAccountTaggedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account disputed transactions in a date range
     */
    public Vector<Transaction> getAccountDisputedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account refunded transactions in a date range
     */
    public Vector<Transaction> getAccountRefundedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account recurring transactions in a date range
     */
    public Vector<Transaction> getAccountRecurringInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account archived transactions in a date range
     */
    public Vector<Transaction> getAccountArchivedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account draft transactions in a date range
     */
    public Vector<Transaction> getAccountDraftInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account forecast transactions in a date range
     */
    public Vector<Transaction> getAccountForecastInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account history transactions in a date range
     */
    public Vector<Transaction> getAccountHistoryInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account budgeted transactions in a date range
     */
    public Vector<Transaction> getAccountBudgetedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get expense transactions in a date range
     */
    public Vector<Transaction> getExpensesInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Get account transactions sorted by criteria in a date range
     */
    public Vector<Transaction> getAccountTransactionsSortedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate,
            Comparator<Transaction> comparator);

    /**
     * Get account transactions sorted and paged in a date range
     */
    public Vector<Transaction> getAccountTransactionsSortedPagedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate,
            Comparator<Transaction> comparator,
            int limit);

    /**
     * Get income transactions in a date range
     */
    public Vector<Transaction> getIncomeInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Get transfer transactions in a date range
     */
    public Vector<Transaction> getTransferInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Get split transactions in a date range
     */
    public Vector<Transaction> getSplitInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Get recurring transactions in a date range
     */
    public Vector<Transaction> getRecurringInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Get account posted transactions in a date range
     */
    public Vector<Transaction> getAccountPostedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get cleared transactions in a date range
     */
    public Vector<Transaction> getClearedInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Get uncleared transactions in a date range
     */
    public Vector<Transaction> getUnclearedInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Get scheduled transactions in a date range
     */
    public Vector<Transaction> getScheduledInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Get reconciled transactions in a date range
     */
    public Vector<Transaction> getReconciledInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Get account pending review transactions in a date range
     */
    public Vector<Transaction> getAccountPendingReviewInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account transactions in a date range (limited)
     */
    public Vector<Transaction> getAccountTransactionsInRangeLimited(
            int accountId,
            LocalDate startDate,
            LocalDate endDate,
            int limit);

    /**
     * Get category transactions in a date range (paged)
     */
    public Vector<Transaction> getCategoryTransactionsPagedInRange(
            int accountId,
            int categoryId,
            LocalDate startDate,
            LocalDate endDate,
            int pageSize)
            throws CodedException;

    /**
     * Get account flagged transactions in a date range
     */
    public Vector<Transaction> getAccountFlaggedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account duplicate transactions in a date range
     */
    public Vector<Transaction> getAccountDuplicateInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account matched transactions in a date range
     */
    public Vector<Transaction> getAccountMatchedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account unmatched transactions in a date range
     */
    public Vector<Transaction> getAccountUnmatchedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account imported transactions in a date range
     */
    public Vector<Transaction> getAccountImportedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account exported transactions in a date range
     */
    public Vector<Transaction> getAccountExportedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account approved transactions in a date range
     */
    public Vector<Transaction> getAccountApprovedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account rejected transactions in a date range
     */
    public Vector<Transaction> getAccountRejectedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account attached transactions in a date range
     */
    public Vector<Transaction> getAccountAttachedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account noted transactions in a date range
     */
    public Vector<Transaction> getAccountNotedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account locked transactions in a date range
     */
    public Vector<Transaction> getAccountLockedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account audited transactions in a date range
     */
    public Vector<Transaction> getAccountAuditedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account commented transactions in a date range
     */
    public Vector<Transaction> getAccountCommentedInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get account starred transactions in a date range
     */
    public Vector<Transaction> getAccountStarredInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get pending transactions
     */
    public Vector<Transaction> getPendingTransactions();

    /**
     * Save a transaction
     */
    public Transaction saveTransaction(Transaction transaction);

    /**
     * Merge two transactions
     */
    public Transaction mergeTransactions(Transaction source, Transaction target);

    /**
     * Delete a transaction
     */
    public void deleteTransaction(int transactionId);

    /**
     * Reorder transactions
     */
    public void reorderTransactions(int[] transactionIds);

    /**
     * Get a transaction by ID
     */
    public Transaction getTransaction(int transactionId);

    /**
     * Get account latest transactions in a date range
     */
    public Vector<Transaction> getAccountLatestInRange(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get all expense transactions in a date range
     */
    public Vector<Transaction> getAllExpensesInRange(LocalDate startDate, LocalDate endDate);
}
