/*
 * Checks that sorting a PaymentSortModel on a string column keeps a Total in the last row, in both
 * directions and with two different comparators registered for String under
 * TableModelUtils.stringComparator. Each test builds a four-row, seven-column table with three
 * payee names and the Total, sorts it, and reads the column back as text.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import com.drarara.core.tablemodels.reports.Total;
import com.jidesoft.comparator.ObjectComparatorManager;

import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * PaymentSortModel turns the Integer.MAX_VALUE a total-aware comparator gives for a Total into
 * -Integer.MAX_VALUE, so a totals row appended last stays last whichever way a column is sorted.
 */
public class PaymentSortModelTest {
	private static final int PAYEE_COLUMN = 2; // a string column of PaymentSortModel

	private final Total total = new Total();

	/**
	 * ObjectComparatorManager holds static state, so the comparator is registered before each test
	 * and removed after it; the natural-order test replaces it under the same context, and the
	 * After step removes that one too.
	 */
	@Before
	public void registerTotalComparator() {
		ObjectComparatorManager.registerComparator(String.class, new TotalLastSortComparator(),
				TableModelUtils.stringComparator);
	}

	@After
	public void unregister() {
		ObjectComparatorManager.unregisterComparator(String.class, TableModelUtils.stringComparator);
	}

	private PaymentSortModel modelWithTotalLast() {
		// Row 3 is the last of four rows; every other cell stays null.
		Object[][] rows = new Object[4][7];
		String[] payees = {"Brown", "Adams", "Clark"};
		for (int i = 0; i < payees.length; i++) {
			rows[i][PAYEE_COLUMN] = payees[i];
		}
		rows[3][PAYEE_COLUMN] = total;
		// The seven null column identifiers only size the model's columns.
		return new PaymentSortModel(new DefaultTableModel(rows, new Object[7]));
	}

	private String column(PaymentSortModel model) {
		StringBuilder text = new StringBuilder();
		for (int row = 0; row < model.getRowCount(); row++) {
			Object value = model.getValueAt(row, PAYEE_COLUMN);
			// The Total is matched by identity and printed as TOTAL, so the expected strings show
			// where it landed.
			text.append(value == total ? "TOTAL" : value).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void totalsRowStaysLastAscending() {
		PaymentSortModel model = modelWithTotalLast();
		model.sortColumn(PAYEE_COLUMN, true);
		assertEquals("Adams Brown Clark TOTAL", column(model));
	}

	@Test
	public void totalsRowStaysLastDescending() {
		PaymentSortModel model = modelWithTotalLast();
		model.sortColumn(PAYEE_COLUMN, false);
		assertEquals("Clark Brown Adams TOTAL", column(model));
	}

	@Test
	public void naturalOrderKeepsTheTotalsRowLastDescending() {
		ObjectComparatorManager.registerComparator(String.class, new NaturalOrderComparator(),
				TableModelUtils.stringComparator);
		PaymentSortModel model = modelWithTotalLast();
		model.sortColumn(PAYEE_COLUMN, false);
		assertEquals("Clark Brown Adams TOTAL", column(model));
	}
}
