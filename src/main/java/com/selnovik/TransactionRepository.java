/*
 * Declares the AccountEntry store: save, delete and lookup by id, and full listings. Most of it is
 * a large set of reports over a LocalDate start and end, split by vendor, category, landlord,
 * building, tenant, unit or account, and often by income or expense. Ordering is either built into
 * the method or supplied by a caller's Comparator. Category filtering uses either a Category
 * object or an int categoryType.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

public interface TransactionRepository {

	/**
	 * getByVendor and getByCategory take only an id and no date range, unlike the range variants
	 * further down.
	 */
	public abstract Vector<AccountEntry> getByVendor(int id);

	public abstract Vector<AccountEntry> getByCategory(int id);

	public abstract Vector<AccountEntry> getExpensesBetween(
			LocalDate startDate, LocalDate endDate);

	/**
	 * Two ints come before the range here, p_id then t_id; keep that order, since both are plain
	 * ints and a swap still compiles.
	 */
	public abstract Vector<AccountEntry> getByCategoryAndTenant(
			int p_id, int t_id, LocalDate startDate, LocalDate endDate);

	/**
	 * Same two-ints-then-range shape as getByCategoryAndTenant, here with index and id.
	 */
	public abstract Vector<AccountEntry> getByCategoryAndLandlord(int index,
			int id, LocalDate startDate, LocalDate endDate);

	/**
	 * Removes a single entry by key; deleteTransactions below takes an int array instead.
	 */
	public abstract void deleteTransaction(int key);

	public abstract Vector<AccountEntry> getTransactionsBetween(
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getTransactionsByAccount(
			int acct_id);

	public abstract AccountEntry saveTransaction(
			final AccountEntry xactionToUpdate);

	public abstract Vector<AccountEntry> getTransactionList();

	public abstract Vector<AccountEntry> getIncomeBetween(
			LocalDate startDate, LocalDate endDate);

	/**
	 * The caller's Comparator decides the order of the result; index is the leading int scope,
	 * like in the range queries further down.
	 */
	public abstract Vector<AccountEntry> getSortedTransactions(int index,
			LocalDate startDate, LocalDate endDate,
			Comparator<AccountEntry> comparator);

	/**
	 * Same as getSortedTransactions, limited to entries of one category type.
	 */
	Vector<AccountEntry> getSortedByCategoryType(int index,
			LocalDate startDate, LocalDate endDate,
			Comparator<AccountEntry> comparator, int categoryType);

	/**
	 * Full array listing; getTransactionList gives the Vector form.
	 */
	public abstract AccountEntry[] getAllTransactions();

	/**
	 * Filtered lookup that combines a CheckFilter, free text, a Category and a second int type,
	 * and returns an array rather than a Vector.
	 */
	public abstract AccountEntry[] getTransactionsFiltered(CheckFilter type,
			String text, Category category, int type2);

	/**
	 * Batch delete over an int array, in contrast to deleteTransaction's single key.
	 */
	public abstract void deleteTransactions(int[] selectedRows);

	/**
	 * Splits the first entry's amount due with the second (the payment), saves both and returns the first.
	 */
	public abstract AccountEntry savePartialPayment(AccountEntry xact1,
			AccountEntry xact2);

	public abstract AccountEntry getTransactionById(int id);

	/**
	 * Range query without a leading int, whose name ties it to due dates rather than the plain
	 * range used by getTransactionsBetween.
	 */
	public abstract Vector<AccountEntry> getAllByDueDate(LocalDate startDate,
			LocalDate endDate);

	/**
	 * The queries below
	 * all share one shape: a leading int, then a date range.
	 */
	public abstract Vector<AccountEntry> getByLandlordDetailed(int index, LocalDate startDate,
			LocalDate endDate);

	/**
	 * Two ints lead here, i_id then c_id, followed by the range and then an int categoryType last.
	 */
	public abstract Vector<AccountEntry> getByBuildingLandlordType(int i_id, int c_id,
			LocalDate startDate, LocalDate endDate, int categoryType);

	public abstract Vector<AccountEntry> getByLandlordSorted(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getByLandlordWithBuilding(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeByLandlordSorted(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getExpensesByLandlordSorted(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getByBuildingInRange(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getByTenantInRange(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getByAccountInRange(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeByTenantInRange(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeByAccountInRange(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getExpensesByTenantInRange(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getExpensesByAccountInRange(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getByUnitInRange(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeByUnitAndBuilding(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getSortedByUnit(int i, LocalDate startDate,
			LocalDate endDate);

	/**
	 * This method and the next three take only the date range, with no leading int.
	 */
	public abstract Vector<AccountEntry> getBuildingEntriesSorted(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getTenantEntriesSorted(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getAccountEntries(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getVendorEntries(LocalDate startDate,
			LocalDate endDate);

	/**
	 * landlordID comes first, then the range.
	 */
	public abstract Vector<AccountEntry> getVendorEntriesForLandlord(int landlordID,
			LocalDate startDate, LocalDate endDate);

	/**
	 * This method and the next three again take only the range, with no leading int.
	 */
	public abstract Vector<AccountEntry> getExpensesByTenant(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getExpensesByAccount(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeByTenant(LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeByAccount(LocalDate startDate,
			LocalDate endDate);

	/**
	 * Income and expense by landlord take an int index before the range, the same order as the
	 * sorted landlord queries above.
	 */
	public abstract Vector<AccountEntry> getIncomeByLandlord(int index,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getExpensesByLandlord(int index,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomes(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getExpenses(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getByVendorBetween(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getSortedByCategory(int index, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeSortedByCategory(int index, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getExpenseSortedByCategory(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getExpenseSortedByName(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getSortedByName(int index,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeSortedByName(int i, LocalDate startDate,
			LocalDate endDate);


	/**
	 * Only entries of the given category type within the date range, in date order.
	 */
	public abstract Vector<AccountEntry> getByCategoryType(int j,
			LocalDate startDate, LocalDate endDate, int categoryType);

	public abstract Vector<AccountEntry> getExpensesForLandlord(int i, LocalDate startDate,
			LocalDate endDate);
	
	public abstract Vector<AccountEntry> getLandlordSorted(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getIncomeByLandlordBuilding(int i, LocalDate startDate,
			LocalDate endDate);

	public abstract Vector<AccountEntry> getByTenantDueBetween(int i, LocalDate startDate,
			LocalDate endDate);

	/**
	 * Both unit queries name their leading int accountID; it is passed before the range like the
	 * other scoped queries.
	 */
	public abstract Vector<AccountEntry> getIncomeByUnit(int accountID,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getExpensesByUnit(int accountID,
			LocalDate startDate, LocalDate endDate);

	/**
	 * Range-only, like the sorted building and tenant listings.
	 */
	public abstract Vector<AccountEntry> getAllSortedByCategory(LocalDate startDate,
			LocalDate endDate);

	/**
	 * A category id leads, followed by the range.
	 */
	public abstract Vector<AccountEntry> getByCategoryBetween(int categoryID,
			LocalDate startDate, LocalDate endDate);

	public abstract Vector<AccountEntry> getExpensesByBuilding(int buildingID,
			LocalDate startDate, LocalDate endDate);

	/**
	 * Last of the int-then-range family; its ordering comes from the method itself rather than
	 * from a Comparator.
	 */
	public abstract Vector<AccountEntry> getSortedByDate(int i, LocalDate startDate,
			LocalDate endDate);
}
