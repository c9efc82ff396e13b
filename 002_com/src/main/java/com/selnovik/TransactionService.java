package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.Transaction;
import java.util.Comparator;
import java.util.Vector;
import org.joda.time.LocalDate;

/**
 * What the server binds to TransactionFacade (ServiceBindingModule).
 */
public interface TransactionService {

    Transaction[] getAllTransactions();

    Transaction[] findTransactions(AccountFilter filter, String criteria1, Category criteria2, int type);

    Vector<Transaction> getTransactionsByAccount(int accountId);

    Vector<Transaction> getTransactionsByProperty(int propertyId);

    Vector<Transaction> getTransactionsByVendor(int vendorId);

    Vector<Transaction> getTransactionsByAccountInPeriod(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransactionsByAccountAndCategoryInPeriod(int accountId, int categoryId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransactionsByPropertyAndCategoryInPeriod(int propertyId, int categoryId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransactionsInPeriod(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getIncomeInPeriod(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getExpensesInPeriod(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransactionsByPropertyInPeriod(int propertyId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransactionsByVendorInPeriod(int vendorId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getUnpaidTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getPaidTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getRecurringTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getVoidedTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getDepositsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getWithdrawalsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getReimbursementsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransfersInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getAdjustmentsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getRefundsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getChargesInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getCreditsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getOpenItemsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransactionsByAccountAndStatusInPeriod(int accountId, LocalDate startDate, LocalDate endDate, int status);

    Vector<Transaction> getLatePaymentsInPeriod(int status, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getPendingTransactionsInPeriod(int status, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getClearedTransactionsInPeriod(int status, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransactionsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getSortedTransactionsInPeriod(int accountId, LocalDate startDate, LocalDate endDate, Comparator<Transaction> comparator);

    Vector<Transaction> getSortedTransactionsInPeriodLimited(int accountId, LocalDate startDate, LocalDate endDate, Comparator<Transaction> comparator, int maxResults);

    Vector<Transaction> getTransfersByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getAdjustmentsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getRefundsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getChargesByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getCreditsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getOpenItemsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getLatePaymentsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getPendingByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransactionsByAccountStatusLimited(int accountId, int categoryId, LocalDate startDate, LocalDate endDate, int maxResults) throws DataAccessException;

    Vector<Transaction> getClearedByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getVoidedByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getRecurringByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getDepositsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getWithdrawalsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getReimbursementsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransfersByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getAdjustmentsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getRefundsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getChargesByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getCreditsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getOpenItemsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getLatePaymentsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getPendingByProperty(int propertyId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getClearedByProperty(int propertyId, LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getTransactionList();

    Transaction saveTransaction(Transaction transaction);

    void deleteTransaction(int transactionId);

    void deleteTransactions(int[] transactionIds);

    Transaction getTransaction(int transactionId);

    Vector<Transaction> getVoidedTransactionsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getDepositsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<Transaction> getReimbursementsByProperty(int propertyId, LocalDate startDate, LocalDate endDate);

    Transaction mergeTransactions(Transaction txn1, Transaction txn2);
}
