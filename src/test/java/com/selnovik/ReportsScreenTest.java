/*
 * Builds, once before all tests, a new embedded database with the Admin user in the session, three
 * accounting entries and one building with one unit, and then runs the report sections against
 * that shared data. Each test picks a single report through generate, which refreshes the section,
 * selects the named report, sets its chart when one is given and generates the table. The test
 * then checks table cells and, through assertPrints, that the report definition renders as PDF
 * output. Every test reads the same data saved in startDatabase.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;
import com.google.inject.Guice;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.sql.Connection;

import javax.swing.JFrame;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PdfOutputProcessor;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Reports screen on a new embedded database: a menu report is picked in its section, generated
 * from the entries saved today (the report dates default to today) and printed to PDF through its
 * shipped definition.
 */
public class ReportsScreenTest {

	@BeforeClass
	public static void startDatabase() throws Exception {
		// A new temporary folder for each run, so the embedded database starts empty, and the same
		// folder serves as the data and install folder.
		String folder = Files.createTempDirectory("reports-screen").toString();
		System.setProperty("appdata.dir", folder);
		// The definitions are installed into <install folder>/reports on a local install.
		System.setProperty("install4j.appDir", folder);
		// Each injector is registered under its module name before the database service is built
		// and started.
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		Connection connection = ConnectionManager.getConnection();
		// Admin goes into the session before any save, since the building save below passes
		// UserSession.getUserId().
		SessionStore.getInstance().put("User", UserDao.findActiveUser(connection, "Admin", "password"));
		ConnectionManager.closeConnection(connection);
		UiUtil.setMainFrame(new JFrame());

		// A category stays null if none has that name, because each ternary keeps the earlier
		// value when the name does not match; with duplicate names the last one wins.
		Category rent = null;
		Category repairs = null;
		for (Category c : ServiceLocator.getInjector().getInstance(CategoryService.class).getCategories()) {
			rent = "Rent".equals(c.getName()) ? c : rent;
			repairs = "Repairs".equals(c.getName()) ? c : repairs;
		}
		// Paid today: 1000.00 in rent and 200.00 in repairs, which nets to the 800.00 the tests
		// expect; the third entry has an unset date and no paid amount.
		save(DateUtils.today(), "March rent", rent, "1000.00", "1000.00");
		save(DateUtils.today(), "Plumber", repairs, "200.00", "200.00");
		save(DateUtils.getUnsetDate(), "April rent", rent, "900.00", "");

		Building building = new Building(true);
		building.setName("Elm Court");
		building.setStatus(BaseRecord.UPDATE);
		// The returned building is kept because its ID is needed to link the unit.
		building = ServiceLocator.getInjector().getInstance(BuildingRepository.class).saveOrInsertBuilding(building, UserSession.getUserId());
		BuildingUnit unit = new BuildingUnit();
		unit.setUnitNumber("101");
		unit.setBuildingID(building.getID());
		unit.setStatus(BaseRecord.UPDATE);
		ServiceLocator.getInjector().getInstance(BuildingUnitRepository.class).saveUnit(unit);
	}

	/** An entry as the accounting form saves it: the amount due and, once paid, the date and amount paid. */
	private static void save(LocalDate date, String description, Category category, String due, String paid) {
		AccountEntry e = new AccountEntry();
		e.setDate(date);
		// Every entry is due ten days before today, so every entry is past due when the
		// late-entries report runs.
		e.setPaymentDueDate(DateUtils.today().minusDays(10));
		e.setDescription(description);
		e.setCategory(category);
		e.setAmountDue(due);
		e.setAmount(paid);
		e.setStatus(BaseRecord.UPDATE);
		ServiceLocator.getInjector().getInstance(TransactionRepository.class).saveTransaction(e);
	}

	/**
	 * Replacing the items with the single report name makes that name the selection; the chart is
	 * set on the definition before generate so that the generated report uses it.
	 */
	private static ReportDefinition generate(ReportPanel section, String report, String chart) {
		section.refresh();
		section.setItems(new Object[] { report });
		ReportDefinition d = section.getSelectedReport();
		if (chart != null) {
			d.setGraphType(chart);
		}
		section.generate();
		return d;
	}

	/**
	 * Renders the definition to PDF in memory and checks only the header; ISO-8859-1 maps each
	 * byte to one char, so the "%PDF" prefix can be compared as a string.
	 */
	private static void assertPrints(ReportDefinition d) throws Exception {
		JFreeReport report = d.createReport();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new PageableReportProcessor(report, new PdfOutputProcessor(report.getConfiguration(), out)).processReport();
		assertTrue(new String(out.toByteArray(), "ISO-8859-1").startsWith("%PDF"));
	}

	@Test
	public void accountingEntriesWithEachChart() throws Exception {
		ReportPanel section = new ReportTypeRegistry(null);
		// The same section is reused, and it is regenerated once for each chart type.
		for (String chart : new String[] { "None", "Pie Chart", "Bar Chart", "Graph" }) {
			ReportDefinition d = generate(section, "All Accounting entries", chart);
			TableModel model = section.getModel();
			assertEquals(3, model.getRowCount());
			assertEquals("800.00", model.getValueAt(2, 5).toString());
			// A graph image exists only when the chart is not "None"; the chart name serves as the
			// failure message.
			assertTrue(chart, "None".equals(chart) == (d.getGraphImage() == null));
			assertPrints(d);
		}
	}

	@Test
	public void cashflowNetsTheMonth() throws Exception {
		ReportPanel section = new CashflowReportMenu(null);
		ReportDefinition d = generate(section, "Cashflow", null);
		assertEquals("800.00", section.getModel().getValueAt(0, 2));
		assertPrints(d);
	}

	@Test
	public void lateEntriesListTheUnpaidRent() throws Exception {
		ReportPanel section = new LandlordReportMenu(null);
		ReportDefinition d = generate(section, "Late accounting entries", "Bar Chart");
		assertEquals(2, section.getModel().getRowCount());
		assertEquals("April rent", section.getModel().getValueAt(0, 1));
		assertEquals("900.00", section.getModel().getValueAt(0, 6));
		assertPrints(d);
	}

	@Test
	public void profitAndLossTotalsRevenuesAndExpenses() throws Exception {
		ReportPanel section = new ReportTypeRegistry(null);
		ReportDefinition d = generate(section, "Profit & loss", null);
		TableModel model = section.getModel();
		// The last row's value is a Total whose text is 1000.00 revenue minus 200.00 expenses,
		// that is 800.00.
		assertTrue(model.getValueAt(model.getRowCount() - 1, 1) instanceof Total);
		assertEquals("800.00", model.getValueAt(model.getRowCount() - 1, 1).toString());
		// The print's footer nets the expenses off the revenues.
		assertTrue(ScreenTestSupport.printedLines(d.createReport()).toString().contains("800.00"));
	}

	@Test
	public void buildingListShowsTheSavedBuilding() throws Exception {
		ReportPanel section = new BuildingReportMenu(null);
		ReportDefinition d = generate(section, "List all buildings", null);
		assertEquals(1, section.getModel().getRowCount());
		assertEquals("Elm Court", section.getModel().getValueAt(0, 0));
		assertEquals("1", section.getModel().getValueAt(0, 5));
		assertPrints(d);
	}

	@Test
	public void vacancyListsTheUnitWithoutTenant() throws Exception {
		ReportPanel section = new ReportRegistry(null);
		ReportDefinition d = generate(section, "List of vacancies", null);
		// The only saved unit, "101", has no tenant, so it is the one vacancy.
		assertEquals(1, section.getModel().getRowCount());
		assertEquals("101", section.getModel().getValueAt(0, 2));
		assertPrints(d);
	}

	@Test
	public void reportsWorkareaOpensOnAllReportsAndSwitchesSection() throws Exception {
		ReportsModule module = new ReportsModule(new MainPanel(SplashScreen.show(new JFrame())));
		module.reload();
		assertTrue(module.getCurrentPanel() instanceof LandlordReportMenu);
		ReportSectionsPanel sections = find(module, ReportSectionsPanel.class);
		// Picking a section in the combo replaces the module's current panel, which is why it is
		// read again afterwards.
		sections.sectionCombo.setSelectedItem("Cashflow");
		ReportPanel cashflow = (ReportPanel) module.getCurrentPanel();
		assertTrue(cashflow instanceof CashflowReportMenu);
		assertNotNull(cashflow.getSelectedReport());
	}

	/**
	 * Depth-first search in component order that returns the first match, showing or not, or null
	 * when none is found.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				return type.cast(k);
			}
			T inner = k instanceof Container ? find((Container) k, type) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}
}
