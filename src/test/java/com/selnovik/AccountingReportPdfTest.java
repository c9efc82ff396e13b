/*
 * Runs the accounting report path in memory. Entry objects go through TableModelFactory into
 * totals table models, a column sorter orders their rows, and calculateTotals appends subtotal and
 * closing Total rows. The first test then loads the bundled report definition from a temporary
 * file, binds the model as the report's only query and renders it to PDF bytes, checking the
 * header and the page count. The other two tests check which cells of a subtotal row print blank
 * and which carry sums.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.Building;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByCategoryTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryTotalsBasicTableModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PdfOutputProcessor;
import org.jfree.resourceloader.ResourceManager;
import org.joda.time.LocalDate;
import org.junit.Test;

/**
 * The accounting-entries report job: entries to the report table (sorted, expenses signed, grand
 * total), then the shipped definition filled with that table and written as PDF.
 */
public class AccountingReportPdfTest {

	/**
	 * Builds an entry due and paid on the same day of March 2024, with its amounts passed as
	 * strings because the setters take strings.
	 */
	private static AccountEntry entry(int day, String description, Category category, String due, String paid) {
		AccountEntry e = new AccountEntry();
		e.setDateDue(new LocalDate(2024, 3, day));
		e.setDatePaid(new LocalDate(2024, 3, day));
		e.setDescription(description);
		e.setCategory(category);
		e.setAmountDue(due);
		e.setAmountPaid(paid);
		return e;
	}

	@Test
	public void entriesBecomeASortedTotalledTableAndAPdf() throws Exception {
		Category rent = new Category("Rent", "", Category.INCOME);
		Category repairs = new Category("Repairs", "", Category.EXPENSE);
		Vector<AccountEntry> entries = new Vector<AccountEntry>();
		// The entries are added out of date order so the sorter has something to reorder.
		entries.add(entry(20, "Plumber", repairs, "200.00", "200.00"));
		entries.add(entry(1, "March rent", rent, "1000.00", "900.00"));

		AccountEntryTotalsBasicTableModel model = TableModelFactory.createAccountingEntries(entries);
		model.setColumnSorter(new EntryColumnSorter());
		model.calculateTotals();

		// The two entries plus the closing Total row.
		assertEquals(3, model.getRowCount());
		assertEquals("March rent", model.getValueAt(0, 2));
		// The repairs row is an expense, so its column 5 amount shows with a leading minus.
		assertTrue(model.getValueAt(1, 5).toString().startsWith("-"));
		assertTrue(model.getValueAt(2, 0) instanceof Total);
		// The total is 900 paid rent minus 200 repairs = 700; grouping commas are stripped before
		// parsing.
		assertEquals(700.0, Double.parseDouble(model.getValueAt(2, 5).toString().replace(",", "")), 0.001);

		// The definition is copied out of the classpath into a temp file, which ResourceManager
		// then loads by File; the copy is removed when the JVM exits.
		File definition = File.createTempFile("AccountingEntriesForOneBuildingUnit", ".xml");
		definition.deleteOnExit();
		try (InputStream in = getClass().getResourceAsStream("/reports/AccountingEntriesForOneBuildingUnit.xml")) {
			Files.copy(in, definition.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		JFreeReport report = (JFreeReport) new ResourceManager().createDirectly(definition, JFreeReport.class).getResource();
		// The model is registered under the name default, the same name setQuery then selects.
		report.setDataFactory(new TableDataFactory("default", model));
		report.setQuery("default");
		report.setProperty("reportTitle", "Accounting entries for a building unit");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new PageableReportProcessor(report, new PdfOutputProcessor(report.getConfiguration(), out)).processReport();

		// ISO-8859-1 maps each byte to one char, so binary PDF content decodes without loss for
		// the text checks.
		String pdf = new String(out.toByteArray(), "ISO-8859-1");
		assertTrue(pdf.startsWith("%PDF"));
		// Counts page objects. The lookahead skips the /Type /Pages tree node, and the -1 limit
		// keeps a trailing empty piece so a match at the end still counts; exactly one page is
		// expected.
		assertEquals(1, pdf.split("/Type /Page(?!s)", -1).length - 1);
	}

	@Test
	public void categorySubtotalRowShowsOnlyItsSums() {
		Category rent = new Category("Rent", "", Category.INCOME);
		Category repairs = new Category("Repairs", "", Category.EXPENSE);
		// Categories are told apart by their stored ID.
		rent.setID(1);
		repairs.setID(2);
		Vector<AccountEntry> entries = new Vector<AccountEntry>();
		entries.add(entry(1, "March rent", rent, "1000.00", "900.00"));
		entries.add(entry(20, "Plumber", repairs, "200.00", "200.00"));

		AccountEntryByCategoryTotalsBasicTableModel model = TableModelFactory.createAccountingByCategory(entries);
		model.calculateTotals();

		// Rent, its subtotal, Repairs, the closing total.
		assertEquals(4, model.getRowCount());
		// Row 1 is the Rent subtotal: its first four columns print empty, column 4 sums the amount
		// due (1000) and column 5 the amount paid (900).
		assertTrue(model.getValueAt(1, 0) instanceof Total);
		for (int column = 0; column < 4; column++) {
			assertEquals("", model.getValueAt(1, column).toString());
		}
		assertEquals(1000.0, Double.parseDouble(model.getValueAt(1, 4).toString().replace(",", "")), 0.001);
		assertEquals(900.0, Double.parseDouble(model.getValueAt(1, 5).toString().replace(",", "")), 0.001);
	}

	@Test
	public void percentOwnedBuildingSubtotalSitsUnderItsColumns() {
		Category rent = new Category("Rent", "", Category.INCOME);
		Vector<AccountEntry> entries = new Vector<AccountEntry>();
		for (String name : new String[] { "Elm Court", "Oak Tower" }) {
			Building building = new Building(true);
			building.setName(name);
			AccountEntry e = entry(1, name + " rent", rent, "1000.00", "1000.00");
			e.setBuilding(building);
			// Each building is half owned, so its owned share is 50% of 1000 = 500.
			e.setPercentage("50");
			entries.add(e);
		}

		AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel model = TableModelFactory.createPercentModel(entries);
		model.calculateTotals();

		// Elm Court, its subtotal, Oak Tower, the closing total.
		assertEquals(4, model.getRowCount());
		assertTrue(model.getValueAt(1, 0) instanceof Total);
		assertEquals("", model.getValueAt(1, 0).toString());
		assertEquals(1000.0, Double.parseDouble(model.getValueAt(1, 4).toString().replace(",", "")), 0.001);
		// In the percentage model, the subtotal leaves column 5 blank and puts the 500 owned share
		// in column 6, beside the 1000 full amount in column 4.
		assertEquals("", model.getValueAt(1, 5).toString());
		assertEquals(500.0, Double.parseDouble(model.getValueAt(1, 6).toString().replace(",", "")), 0.001);
	}
}
