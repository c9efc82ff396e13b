/*
 * Builds late account entries with a helper, turns them into report table models through
 * LateAccountingReports, and checks rows, columns and the grand total. The same table then fills
 * the report definition loaded by ReportHelper, which is written to PDF in memory. The data folder
 * and application injector are set up once in dataFolder before either test.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import com.google.inject.Guice;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PdfOutputProcessor;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The late-entries report: late entries to the report table (one row each, a grand total of the
 * amounts due), then the shipped definition, found by ReportHelper, filled and written as PDF.
 */
public class LateEntriesReportPdfTest {

	@BeforeClass
	public static void dataFolder() throws Exception {
		// The data folder is set before the injector is created.
		System.setProperty("appdata.dir", Files.createTempDirectory("late").toString());
		InjectorRegistry.register(InjectorRegistry.MODULE_APPLICATION, Guice.createInjector(new CoreBindingsModule()));
	}

	/**
	 * Every entry shares the building, unit, category and tenant; only the due day, description
	 * and amount differ.
	 */
	private static AccountEntry late(int day, String description, String amount) {
		Building building = new Building("Residential");
		building.setName("Elm Court");
		BuildingUnit unit = new BuildingUnit();
		unit.setName("2B");
		AccountEntry e = new AccountEntry();
		e.setDateDue(new LocalDate(2024, 3, day));
		e.setDescription(description);
		e.setCategory(new Category("Rent", "", Category.INCOME));
		e.setBuilding(building);
		e.setUnit(unit);
		e.setTenant(new Tenant("Ann", "Lee", "", "", "", "", ""));
		e.setAmountDue(amount);
		return e;
	}

	@Test
	public void lateEntriesBecomeATotalledTableAndAPdf() throws Exception {
		Vector<AccountEntry> entries = new Vector<AccountEntry>();
		entries.add(late(1, "March rent", "950.00"));
		entries.add(late(15, "Late fee", "50.00"));

		GenericTotalsTableModel model = (GenericTotalsTableModel) LateAccountingReports.lateEntries(entries);
		// The totals are worked out before the total row is read.
		model.calculateTotals();

		// Two entries plus one total row make 3 rows.
		assertEquals(3, model.getRowCount());
		assertEquals("Late fee", model.getValueAt(1, 1));
		assertEquals("2B", model.getValueAt(0, 5));
		assertTrue(model.getValueAt(2, 6) instanceof Total);
		// 950.00 + 50.00 = 1000.00; thousands separators are stripped so "1,000.00" parses.
		assertEquals(1000.0, Double.parseDouble(model.getValueAt(2, 6).toString().replace(",", "")), 0.001);

		JFreeReport report = ReportHelper.loadReport("LateAccountingEntries.xml");
		report.setDataFactory(new TableDataFactory("default", model));
		report.setQuery("default");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new PageableReportProcessor(report, new PdfOutputProcessor(report.getConfiguration(), out)).processReport();

		// ISO-8859-1 maps each byte to one character, so the "%PDF" header can be checked as text.
		String pdf = new String(out.toByteArray(), "ISO-8859-1");
		assertTrue(pdf.startsWith("%PDF"));
	}

	@Test
	public void lateEntriesOfAnAccountShowTheTenant() throws Exception {
		Vector<AccountEntry> entries = new Vector<AccountEntry>();
		entries.add(late(1, "March rent", "950.00"));
		entries.get(0).setComment("Paid by cheque");

		GenericTableModel model = LateAccountingReports.lateForAccountEntries(entries);

		assertEquals("Tenant", model.getColumnName(3));
		// Column 3 holds the Tenant object itself, not its name.
		assertEquals(entries.get(0).getTenant(), model.getValueAt(0, 3));
	}
}
