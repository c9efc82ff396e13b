package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.AccountEntry;
import java.util.Comparator;
import java.util.Vector;
import org.joda.time.LocalDate;

/**
 * What the server binds to TransactionFacade (ServiceBindingModule).
 */
public interface TransactionService {

    AccountEntry[] getAllTransactions();

    AccountEntry[] findTransactions(AccountFilter filter, String criteria1, Category criteria2, int type);

    Vector<AccountEntry> getTransactionsByAccount(int accountId);

    Vector<AccountEntry> getTransactionsByProperty(int propertyId);

    Vector<AccountEntry> getTransactionsByVendor(int vendorId);

    Vector<AccountEntry> getTransactionsByAccountInPeriod(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransactionsByAccountAndCategoryInPeriod(int accountId, int categoryId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransactionsByPropertyAndCategoryInPeriod(int propertyId, int categoryId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransactionsInPeriod(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getIncomeInPeriod(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getExpensesInPeriod(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransactionsByPropertyInPeriod(int propertyId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransactionsByVendorInPeriod(int vendorId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getUnpaidTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getPaidTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getRecurringTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getVoidedTransactionsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getDepositsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getWithdrawalsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getReimbursementsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransfersInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getAdjustmentsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getRefundsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getChargesInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getCreditsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getOpenItemsInPeriod(int transactionType, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransactionsByAccountAndStatusInPeriod(int accountId, LocalDate startDate, LocalDate endDate, int status);

    Vector<AccountEntry> getLatePaymentsInPeriod(int status, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getPendingTransactionsInPeriod(int status, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getClearedTransactionsInPeriod(int status, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransactionsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getSortedTransactionsInPeriod(int accountId, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comparator);

    Vector<AccountEntry> getSortedTransactionsInPeriodLimited(int accountId, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comparator, int maxResults);

    Vector<AccountEntry> getTransfersByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getAdjustmentsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getRefundsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getChargesByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getCreditsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getOpenItemsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getLatePaymentsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getPendingByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransactionsByAccountStatusLimited(int accountId, int categoryId, LocalDate startDate, LocalDate endDate, int maxResults) throws DataAccessException;

    Vector<AccountEntry> getClearedByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getVoidedByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getRecurringByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getDepositsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getWithdrawalsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getReimbursementsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransfersByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getAdjustmentsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getRefundsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getChargesByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getCreditsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getOpenItemsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getLatePaymentsByAccount(int accountId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getPendingByProperty(int propertyId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getClearedByProperty(int propertyId, LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getTransactionList();

    AccountEntry saveTransaction(AccountEntry transaction);

    void deleteTransaction(int transactionId);

    void deleteTransactions(int[] transactionIds);

    AccountEntry getTransaction(int transactionId);

    Vector<AccountEntry> getVoidedTransactionsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getDepositsByDateRange(LocalDate startDate, LocalDate endDate);

    Vector<AccountEntry> getReimbursementsByProperty(int propertyId, LocalDate startDate, LocalDate endDate);

    AccountEntry mergeTransactions(AccountEntry txn1, AccountEntry txn2);
}
