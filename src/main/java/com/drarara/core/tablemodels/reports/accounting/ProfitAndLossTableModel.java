/*
 * Builds a four-column profit-and-loss table model. Its totals step splits row amounts into
 * revenue and expense sums by the Type cell. addTotalRows makes one pass to total them. It then
 * inserts a revenue-total row, appends an expense-total row, and appends a net-profit row equal to
 * revenue minus expenses. Amounts are whole long values formatted with AmountFormatter.format. An
 * empty table gets no total rows at all.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class ProfitAndLossTableModel extends GenericTotalsTableModel {

    public ProfitAndLossTableModel(final Object[][] data) {
        super(data);
    }

	public static final int NAME_COLUMN = 0;
	public static final int AMOUNT_COLUMN = 1;
	public static final int TYPE_COLUMN = 2;
	public static final int NET_COLUMN = 3;
	public static final int EXTRA_COLUMN = 4;

	@Override
	public String[] getColumnNames() {
		return new String[] {
				"Name",
				"Amount",
				"Type",
				"Net" };
	}

	@Override
	public void addTotalRows() {
		long aRevenueRollingTotal = 0;
		long anExpenseRollingTotal = 0;

		//no totals are added when the data is empty
		if(getRowCount() <= 0) return;

		final Vector data = getDataVector();
		final int size = data.size();
		for(int i = 0; i < size; i++) {
			final Vector aRow = (Vector) data.elementAt(i);
            final String aType = (String) aRow.elementAt(TYPE_COLUMN);
			// The amount cell must hold a Long, unlike the other models that parse text.
			final long anAmount = (Long) aRow.elementAt(AMOUNT_COLUMN);

			// Only the exact type "Expenses" counts as expense; every other type value, including
			// null-free unknown strings, is added to revenue.
			if(aType.equals("Expenses") ) {
				anExpenseRollingTotal += anAmount;
			} else {
				aRevenueRollingTotal += anAmount;
			}
		}

		// Order matters: the revenue row is inserted into the data first, and the other two are
		// then appended after it at the end. Example: Rent/Revenues 1000 and Repairs/Expenses 300
		// give a revenue row of 1000 at index 1, then an expense row of 300, then a net row of
		// 700.
		insertRevenueTotalRow(aRevenueRollingTotal, data);
		addExpenseTotalRow(anExpenseRollingTotal);
		addNetProfitRow(aRevenueRollingTotal - anExpenseRollingTotal);
	}

	private void addNetProfitRow(final long aValuedAmount) {
		addRow(buildTotalRow(aValuedAmount, "Net Profit"));
	}

	private void addExpenseTotalRow(final long aValuedAmount) {
		addRow(buildTotalRow(aValuedAmount, "Expense Total"));
	}

	// inserts the revenue total before the first row that is not a revenue
	private void insertRevenueTotalRow(final long aValuedAmount, final Vector<?> data) {
		// Scans from the top for the first row whose type is not "Revenues". If every row is
		// "Revenues", no revenue total row is inserted.
		for(int i = 0; i < data.size(); i++) {
            final Vector aRow = (Vector) data.elementAt(i);
            final String aType = (String) aRow.elementAt(TYPE_COLUMN);
			if(!aType.equals("Revenues") ) {
				insertRow(i, buildTotalRow(aValuedAmount, "Revenue Total"));
				return;
			}
		}
	}

	/**
	 * Builds a two-cell row, the label followed by the formatted amount, so the Type and Net
	 * columns have no cell.
	 */
	private Vector<Total> buildTotalRow(final long aFinancialAmount, final String aName) {
		final Vector aRow = new Vector();
		aRow.add(new Total(aName));
		aRow.add(new Total(AmountFormatter.format(aFinancialAmount))       );
		return aRow;
	}
}
