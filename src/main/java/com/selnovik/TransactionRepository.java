package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Account entry queries. Most take a date range, and many also take a leading int that selects a
 * property, vendor, account or page.
 */
public interface TransactionRepository {

	public abstract Vector<AccountEntry> getTransactionsByProperty(int id);

	public abstract Vector<AccountEntry> getTransactionsByVendor(int id);

	/**
	 * Range queries pass both startDate and endDate as LocalDate values, with no time part.
	 */
	public abstract Vector<AccountEntry> getTransactionsInRange(
			LocalDate startDate, LocalDate endDate);

	/**
	 * p_id and t_id are two keys applied together within the date range.
	 */
	public abstract Vector<AccountEntry> getTransactionsByPairBetween(
			int p_id, int t_id, LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getTransactionsByPairRange(int index,
			int id, LocalDate startDate, LocalDate endDate);

	public abstract void deleteTransaction(int key);

	public abstract Vector<AccountEntry> getTransactionsBetween(
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getTransactionsByAccount(
			int acct_id);

	public abstract AccountEntry saveTransaction(
			final AccountEntry xactionToUpdate);

	public abstract Vector<AccountEntry> getTransactionList();

	public abstract Vector<AccountEntry> getTransactionsBetweenAll(
			LocalDate startDate, LocalDate endDate);

	/**
	 * Results come back in the order given by the comparator.
	 */
	public abstract Vector<AccountEntry> getSortedTransactions(int index,
			LocalDate startDate, LocalDate endDate,
			Comparator<AccountEntry> comparator);

	/**
	 * Same as getSortedTransactions, with a page argument.
	 */
	Vector<AccountEntry> getSortedTransactionsPage(int index,
			LocalDate startDate, LocalDate endDate,
			Comparator<AccountEntry> comparator, int pages);

	public abstract AccountEntry[] getAllTransactions();

	/**
	 * Filters by entry type, text, category and a second int type all at once.
	 */
	public abstract AccountEntry[] getTransactionsFiltered(CheckFilter type,
			String text, Category category, int type2);

	/**
	 * Takes row indexes, not record IDs.
	 */
	public abstract void deleteTransactions(int[] selectedRows);

	/**
	 * Combines two entries and returns the merged entry.
	 */
	public abstract AccountEntry mergeTransactions(AccountEntry xact1,
			AccountEntry xact2);

	public abstract AccountEntry getTransactionById(int id);

	public abstract Vector<AccountEntry> getNetBetween(LocalDate startDate,
			LocalDate endDate);

	/**
	 * The reconciled, pending, cleared, disputed, approved and other status-specific queries below
	 * all share one shape: a leading int, then a date range.
	 */
	public abstract Vector<AccountEntry> getReconciledBetween(int index, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getTransactionsPagedBy(int i_id, int c_id,
			LocalDate startDate, LocalDate endDate, int page);

	public abstract Vector<AccountEntry> getPendingBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getClearedBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getDisputedBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getApprovedBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getRejectedBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getScheduledBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getRecurringBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getOneTimeBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getManualBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getImportedBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getExportedBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getArchivedBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getDeletedBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getDraftBetween(int i, LocalDate startDate,
			LocalDate endDate);

	/**
	 * These queries take only a date range, with no leading int.
	 */
	public abstract Vector<AccountEntry> getAllBetween(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getLedgerBetween(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getJournalBetween(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getBalanceBetween(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getOpeningBalances(int landlordID,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getClosingBalances(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getPostedBetween(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getUnpostedBetween(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getVoidedBetween(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeBetween(int index,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getExpensesBetween(int index,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getDepositsBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getWithdrawalsBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getTransfersBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getRefundsBetween(int index, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getChargesBetween(int index, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getFeesBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getCreditsBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getAdjustmentsBetween(int index,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getPaymentsBetween(int i, LocalDate startDate,
			LocalDate endDate);

	/**
	 * The All variants take a leading int like the other status queries.
	 */

	/**
	 * Caps results at pageSize entries within the date range.
	 */
	public abstract Vector<AccountEntry> getTransactionsBetweenLimited(int j,
			LocalDate startDate, LocalDate endDate, int pageSize);

	public abstract Vector<AccountEntry> getTaxesBetween(int i, LocalDate startDate,
			LocalDate endDate);
	
	public abstract Vector<AccountEntry> getInterestBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getDiscountsBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getLatestBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getTransactionsByAccountPeriod(int accountID,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getTransactionsByAccountRange(int accountID,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getTransactionsInPeriod(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getTransactionsByAccountBetween(int categoryID,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getTransactionsByCategoryBetween(int buildingID,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getDebitsBetween(int i, LocalDate startDate,
			LocalDate endDate);
}
