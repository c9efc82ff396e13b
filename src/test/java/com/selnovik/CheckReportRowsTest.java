/*
 * Uses the same one-time setup as the cashflow tests: a temporary appdata.dir and the core
 * bindings registered before any test. The check helper fixes the account and memo and sets the
 * April 2024 date's day to the check number, so each test varies only the number, payee and amount
 * in cents. CheckRowBuilder, the report definition run through JFreeReport's pageable PDF
 * processor, and CheckDataFactory are each driven from such checks. Amounts are compared through
 * AmountFormatter or the Total type.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import com.google.inject.Guice;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PdfOutputProcessor;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The checks-by-payee report: checks to rows grouped on the payee with a subtotal after each
 * payee, then the shipped definition filled and written as PDF.
 */
public class CheckReportRowsTest {

	@BeforeClass
	public static void dataFolder() throws Exception {
		System.setProperty("appdata.dir", Files.createTempDirectory("checks").toString());
		InjectorRegistry.register(InjectorRegistry.MODULE_APPLICATION, Guice.createInjector(new CoreBindingsModule()));
	}

	/**
	 * The payee id goes in as the data id and the amount is in cents. Because the number becomes
	 * the day of April, it must lie between 1 and 30.
	 */
	private static Check check(int number, int payeeId, String payee, long cents) {
		Check c = new Check();
		c.setDate(new LocalDate(2024, 4, number));
		c.setNumber(number);
		c.setAccountName("Operating");
		c.setDataID(payeeId);
		c.setPayeeName(payee);
		c.setMemo("April");
		c.setAmount(cents);
		return c;
	}

	@Test
	public void checksAreGroupedPerPayeeWithSubtotals() throws Exception {
		List<Check> checks = new ArrayList<Check>();
		// Acme has two checks, 10000 + 2550 = 12550 cents; City Water has one of 4000.
		checks.add(check(1, 7, "Acme Plumbing", 10000));
		checks.add(check(2, 7, "Acme Plumbing", 2550));
		checks.add(check(3, 9, "City Water", 4000));

		GenericTotalsTableModel model = (GenericTotalsTableModel) CheckRowBuilder.buildGroupedModel(checks);
		model.calculateTotals();

		// Five rows: Acme twice, Acme's subtotal, City Water, then its subtotal.
		assertEquals(5, model.getRowCount());
		assertEquals("Acme Plumbing", model.getValueAt(0, 3));
		// The subtotal's amount cell in column 6 is a Total, and its toString gives the formatted
		// sum.
		assertTrue(model.getValueAt(2, 6) instanceof Total);
		assertEquals(AmountFormatter.format(12550), model.getValueAt(2, 6).toString());
		assertEquals("City Water", model.getValueAt(3, 3));
		assertEquals(AmountFormatter.format(4000), model.getValueAt(4, 6).toString());

		JFreeReport report = ReportHelper.loadReport("ChecksByVendor.xml");
		// The query name given to setQuery must match the name the table is registered under in
		// TableDataFactory.
		report.setDataFactory(new TableDataFactory("default", model));
		report.setQuery("default");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new PageableReportProcessor(report, new PdfOutputProcessor(report.getConfiguration(), out)).processReport();
		// ISO-8859-1 maps each byte to one char, so the binary output can be checked for the %PDF
		// header.
		assertTrue(new String(out.toByteArray(), "ISO-8859-1").startsWith("%PDF"));
	}

	@Test
	public void listedChecksShowTheirPayeeTypeAsCategory() {
		// As listed from the checks view: the payee's type and name, no line items.
		Check listed = check(1, 7, "Acme Plumbing", 10000);
		// With data type 4, column 4 is expected to read Vendor, although the check has no line
		// items.
		listed.setDataType(4);
		List<Check> checks = new ArrayList<Check>();
		checks.add(listed);
		assertEquals("Vendor", CheckRowBuilder.buildAllChecksModel(checks).getValueAt(0, 4));
	}

	@Test
	public void checkPrintoutSpellsTheAmountInWords() {
		List<Check> checks = new ArrayList<Check>();
		checks.add(check(1, 7, "Acme Plumbing", 4250));
		// An empty map of Integer to byte[] is passed, with query name Check and no parameters.
		TableModel rows = new CheckDataFactory(checks, new HashMap<Integer, byte[]>()).queryData("Check", null);
		// 4250 cents is 42 units and 50 cents, written as words for the units and a fraction for
		// the cents.
		assertEquals("forty two and 50/100", rows.getValueAt(0, 4));
	}
}
