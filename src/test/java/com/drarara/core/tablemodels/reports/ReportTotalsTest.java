/*
 * Checks the totals rows that two accounting report table models add. A repeated calculation must
 * leave one grand total, and NSF cells must not count. Rows are grouped by a comparator before
 * each group gets its subtotal row.
 */
package com.drarara.core.tablemodels.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.tablemodels.reports.accounting.AccountEntryByBuildingForLandlordTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryTotalsBasicTableModel;

import java.util.Comparator;
import java.util.Vector;

import org.junit.Test;

public class ReportTotalsTest {

	@Test
	public void generatingTwiceKeepsOneGrandTotalAndSkipsNsf() {
		AccountEntryTotalsBasicTableModel model = new AccountEntryTotalsBasicTableModel(new Object[][] {
				{"01/01/2024", "01/02/2024", "Rent", "Rent", "100.00", "100.00", "0.00"},
				{"02/01/2024", "", "Rent", "Rent", "100.00", "NSF", "NSF"},
				{"03/01/2024", "03/02/2024", "Rent", "Rent", "100.00", "60.00", "40.00"}});

		// Running the calculation twice must not add a second total row: 3 data rows plus 1 total
		// gives the 4 counted below.
		model.calculateTotals();
		model.calculateTotals();

		assertEquals(4, model.getRowCount());
		assertTrue(model.getValueAt(3, 0) instanceof Total);
		// 100 + 100 + 100 = 300 in column 4. Column 5 is 100 + 60 = 160 because the NSF cell is
		// skipped, and column 6 is 0 + 40 = 40.
		assertEquals(300.0, amount(model.getValueAt(3, 4)), 0.001);
		assertEquals(160.0, amount(model.getValueAt(3, 5)), 0.001);
		assertEquals(40.0, amount(model.getValueAt(3, 6)), 0.001);
	}

	@Test
	public void rowsAreGroupedByTheComparatorBeforeSubtotals() {
		AccountEntryByBuildingForLandlordTotalsTableModel model = new AccountEntryByBuildingForLandlordTotalsTableModel(new Object[][] {
				{"Oak", "01/01/2024", "", "Rent", "Rent", "10.00", "0.00", "10.00"},
				{"Elm", "01/01/2024", "", "Rent", "Rent", "5.00", "0.00", "5.00"},
				{"Oak", "02/01/2024", "", "Rent", "Rent", "20.00", "0.00", "20.00"}});
		// Sorting on the text of column 0 puts Elm before Oak, so each building's rows come
		// together.
		model.setComparator(new Comparator<Vector<?>>() {
			public int compare(Vector<?> a, Vector<?> b) {
				return a.elementAt(0).toString().compareTo(b.elementAt(0).toString());
			}
		});

		model.calculateTotals();

		// Elm, Elm subtotal, Oak, Oak, Oak subtotal
		assertEquals(5, model.getRowCount());
		assertEquals("Elm", model.getValueAt(0, 0));
		// Elm has one row, so its subtotal in column 5 is 5.
		assertEquals(5.0, amount(model.getValueAt(1, 5)), 0.001);
		assertEquals("Oak", model.getValueAt(2, 0));
		assertEquals("Oak", model.getValueAt(3, 0));
		// Oak's subtotal is 10 + 20 = 30.
		assertEquals(30.0, amount(model.getValueAt(4, 5)), 0.001);
	}

	/**
	 * Cells are read through toString with commas removed, so formatted amounts such as 1,234.00
	 * parse as numbers.
	 */
	private static double amount(Object cell) {
		return Double.parseDouble(cell.toString().replace(",", ""));
	}
}
