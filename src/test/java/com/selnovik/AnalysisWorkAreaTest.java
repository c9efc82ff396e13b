/*
 * Drives the amortization form of the Analysis workarea, which is opened once for the whole class
 * on a desktop started by `ScreenTestSupport`. Each test first retypes every field with `type` and
 * presses buttons on the event thread, then reads the result: the schedule table, the chart's
 * yearly balances, the print preview window, the emailed message or the texts of the message
 * dialogs. `view` and `form` are shared by all tests, so nothing typed in one test is relied on in
 * another.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static com.selnovik.ScreenTestSupport.openWorkarea;
import static com.selnovik.ScreenTestSupport.emailed;
import static com.selnovik.ScreenTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarara.ui.LandlordWindow;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.jfree.data.time.Year;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Analysis workarea of the desktop's main window: the amortization schedule is calculated from
 * the amount, rate and term typed into its form, printed and emailed; an empty amount is refused
 * with the form's message.
 */
public class AnalysisWorkAreaTest {
	/**
	 * Set once in `startDesktop`; the schedule model and the form's buttons are found under `view`
	 * and `form` in every test.
	 */
	private static AmortizationView view;
	private static AmortizationPanel2 form;

	@BeforeClass
	public static void startDesktop() throws Exception {
		ScreenTestSupport.startDesktop("analysis");
		view = find(openWorkarea(LandlordWindow.ANALYSIS), AmortizationView.class).get(0);
		form = find(view, AmortizationPanel2.class).get(0);
	}

	@Test
	public void scheduleIsCalculatedPrintedAndEmailed() throws Exception {
		onEdt(() -> {
			type("100,000", "6", "30", "United-States");
			form.calculateButton.doClick();
		});
		JTable table = find(view, AmortizationTableModel.class).get(0).getTable();
		// 30 years of 12 payments: one row per month.
		assertEquals(360, table.getRowCount());
		// 100000 at 0.5 % a month over 360 months: 599.55 a month, 500.00 of it interest at first.
		assertEquals(MoneyUtils.format(599.55), table.getValueAt(0, 2));
		assertEquals(MoneyUtils.format(500.00), table.getValueAt(0, 4));
		// Principal is the payment less the interest, 599.55 − 500.00 = 99.55, and the balance in
		// column 6 drops by it: 100000 − 99.55 = 99900.45.
		assertEquals(MoneyUtils.format(99.55), table.getValueAt(0, 3));
		assertEquals(MoneyUtils.format(99900.45), table.getValueAt(0, 6));

		onEdt(() -> form.printButton.doClick());
		PreviewFrame preview = waitForWindow(PreviewFrame.class);
		assertNotNull(preview);
		preview.dispose();

		// `emailed` presses Email with the address given and returns the message that was sent,
		// which must name the recipient and carry a PDF attachment.
		String message = emailed(() -> form.emailButton.doClick(), "ann@example.com");
		assertTrue(message, message.contains("To: ann@example.com"));
		assertTrue(message, message.contains(".pdf"));
	}

	@Test
	public void chartYearEndsWithTheBalanceOfItsLastMonth() throws Exception {
		onEdt(() -> {
			type("100,000", "6", "30", "United-States");
			form.calculateButton.doClick();
		});
		AmortizationTableModel schedule = find(view, AmortizationTableModel.class).get(0);
		JTable table = schedule.getTable();
		String firstYear = (String) table.getValueAt(0, 1);
		int lastRow = 0;
		// `lastRow` moves forward while column 1 still shows the first row's year, so it stops on
		// that year's last payment. If the first payment is the year's only one, it stays 0.
		while (firstYear.equals(table.getValueAt(lastRow + 1, 1))) {
			lastRow++;
		}
		// The chart's first year closes with the balances the table shows after that year's last payment.
		Year year = new Year(Integer.parseInt(firstYear));
		// Compared as formatted text, so the chart's value only has to agree with the table to the
		// cent as `MoneyUtils` prints it.
		assertEquals(table.getValueAt(lastRow, 6), MoneyUtils.format(schedule.getYearlyLoanBalances().get(year).toDollars()));
		assertEquals(table.getValueAt(lastRow, 5), MoneyUtils.format(schedule.getYearlyPrincipalBalances().get(year).toDollars()));
	}

	@Test
	public void emptyAmountIsRefusedWithTheFormsMessage() throws Exception {
		// `answering` runs the steps with each dialog closed by its OK option and returns the
		// dialogs' texts.
		List<String> texts = answering(() -> {
			type("", "6", "30", "Canada");
			form.calculateButton.doClick();
		}, "OK");
		assertTrue(texts.toString(), texts.contains("Invalid mortgage amount value."));
	}

	private static void type(String amount, String rate, String years, String country) {
		// Fields come back in the form's component order, and index 0, the report title, is left
		// as it is.
		List<PopupTextField> fields = find(form, PopupTextField.class);
		// Report title, amount, rate and term, in the form's order.
		fields.get(1).setText(amount);
		fields.get(2).setText(rate);
		fields.get(3).setText(years);
		// Every combo in the form is searched. Only an item equal to the country text is selected,
		// and a combo without it keeps its selection.
		for (JComboBox<?> combo : find(form, JComboBox.class)) {
			for (int i = 0; i < combo.getItemCount(); i++) {
				if (country.equals(combo.getItemAt(i))) {
					combo.setSelectedIndex(i);
				}
			}
		}
	}
}
