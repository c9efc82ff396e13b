package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.check.CheckByDataTableModel;
import com.drarara.core.tablemodels.reports.check.CheckForAccountTableModel;
import com.drarara.core.tablemodels.reports.check.CheckForAllTableModel;
import com.drarara.core.tablemodels.reports.check.CheckTableModel;

import java.util.List;

/**
 * Rows of the check reports, laid out in the column order of each check table model. The totals
 * models sum Long amounts and group on Integer ids.
 */
public class CheckRowBuilder {

	/** [date, number, account, memo, status, amount, payee id] for the checks of one payee. */
	public static GenericTableModel buildEntityModel(List<Check> checks) {
		Object[][] rows = new Object[checks.size()][];
		for (int i = 0; i < rows.length; i++) {
			Check c = checks.get(i);
			rows[i] = new Object[] { c.getDate(), c.getNumber(), c.getAccountName(), c.getMemo(),
					c.getStatusLabel(), c.getAmount(), c.getDataID() };
		}
		return new CheckTableModel(rows);
	}

	/** [date, number, payee, category, memo, amount, check] for the checks of one account. */
	public static GenericTableModel buildAccountModel(List<Check> checks) {
		Object[][] rows = new Object[checks.size()][];
		for (int i = 0; i < rows.length; i++) {
			Check c = checks.get(i);
			rows[i] = new Object[] { c.getDate(), c.getNumber(), c.getPayee(), categoryOf(c),
					c.getMemo(), c.getAmount(), c };
		}
		return new CheckForAccountTableModel(rows);
	}

	/** [date, number, account, payee, category, memo, amount, check]. */
	public static GenericTableModel buildAllChecksModel(List<Check> checks) {
		Object[][] rows = new Object[checks.size()][];
		for (int i = 0; i < rows.length; i++) {
			Check c = checks.get(i);
			rows[i] = new Object[] { c.getDate(), c.getNumber(), c.getAccountName(), c.getPayee(),
					categoryOf(c), c.getMemo(), c.getAmount(), c };
		}
		return new CheckForAllTableModel(rows);
	}

	/** Grouped on the payee: [date, number, account, name, memo, status, amount, payee id]. */
	public static GenericTableModel buildGroupedModel(List<Check> checks) {
		return groupedModel(checks, false);
	}

	/** Grouped on the bank account: the last column holds the account id. */
	public static GenericTableModel buildAccountGroupedModel(List<Check> checks) {
		return groupedModel(checks, true);
	}

	private static GenericTableModel groupedModel(List<Check> checks, boolean byAccount) {
		Object[][] rows = new Object[checks.size()][];
		for (int i = 0; i < rows.length; i++) {
			Check c = checks.get(i);
			rows[i] = new Object[] { c.getDate(), c.getNumber(), c.getAccountName(), c.getPayee(),
					c.getMemo(), c.getStatusLabel(), c.getAmount(),
					byAccount ? c.getAccountId() : c.getDataID() };
		}
		return new CheckByDataTableModel(rows);
	}

	/** A check's category is its payee type (Landlord, Tenant, ...), kept in its data type. */
	private static String categoryOf(Check c) {
		return Check.PAYEE_TYPES[c.getDataType()];
	}
}
