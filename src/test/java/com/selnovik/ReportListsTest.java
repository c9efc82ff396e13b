/*
 * Generates each report through its Reports section against one embedded database that
 * startDatabase seeds once, then renders the report to PDF in memory with assertPrints. generate
 * selects a report by name and calls prepare to build its option form. It then fills blank combo
 * boxes and the date range and runs the section's generate inside answering. answering closes any
 * message dialog from a Swing timer and returns the messages seen, so an empty list means the run
 * raised none. Tests read cells from the section's table model, from the rendered table through
 * shown, or from printed lines.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.all;
import static com.selnovik.ScreenTestSupport.printedLines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Invoice;
import com.drarara.core.data.Receipt;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.User;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Account;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;
import com.google.inject.Guice;
import com.jidesoft.grid.SortableTable;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.jfree.report.Element;
import org.jfree.report.JFreeReport;
import org.jfree.report.TextElement;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PdfOutputProcessor;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The list, rent-roll, lease, invoice, receipt, work-order, check and mailing-label reports on a new
 * embedded database holding a landlord's building with a leased unit and a vacant one, a vendor's
 * work order, a check, an invoice and a receipt; each is generated from its Reports section and
 * printed through its shipped definition.
 */
public class ReportListsTest {
	/**
	 * First day of the current month, fixed once for the class so that every test's date ranges
	 * line up with the lease saved in startDatabase.
	 */
	private static final LocalDate MONTH = DateUtils.today().withDayOfMonth(1);
	/**
	 * Ids of the saved invoice and receipt, kept for the tests that print these by id.
	 */
	private static int invoiceId;
	private static int receiptId;

	@BeforeClass
	public static void startDatabase() throws Exception {
		// appdata.dir and install4j.appDir both point at a new temp folder, so the run starts from
		// an empty folder.
		String folder = Files.createTempDirectory("report-lists").toString();
		System.setProperty("appdata.dir", folder);
		System.setProperty("install4j.appDir", folder);
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		InjectorRegistry.register("UI_MODULE", Guice.createInjector(new ScheduledJobsBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		Connection connection = ConnectionManager.getConnection();
		// The Admin user is placed in the session before the first save; each save below passes
		// UserSession.getUserId().
		SessionStore.getInstance().put("User", UserDao.findActiveUser(connection, "Admin", "password"));
		UiUtil.setMainFrame(new JFrame());

		Landlord landlord = new Landlord(true);
		landlord.setCompany("Oak Properties");
		landlord.needsSaving();
		landlord = ServiceLocator.getInjector().getInstance(ChargeRepository.class).insertAt(landlord, UserSession.getUserId());
		Building building = new Building(true);
		building.setName("Elm Court");
		building.setAddress("1 Elm St");
		building.setStatus(BaseRecord.UPDATE);
		building = ServiceLocator.getInjector().getInstance(BuildingRepository.class).saveOrInsertBuilding(building, UserSession.getUserId());
		LandlordBuildingLink link = new LandlordBuildingLink(building);
		link.setLandlordID(landlord.getID());
		link.setBuildingID(building.getID());
		link.setPercentage("100");
		link.setLandlord(landlord);
		// The link gives the landlord 100 percent of Elm Court; the landlord reports below go
		// through it to reach the building.
		LandlordBuildingDao.save(connection, link, LandlordBuildingDao.MODE_BUILDING, UserSession.getUserId());
		// Unit 101 gets the tenant, the work order and the lease; unit 102 stays vacant.
		BuildingUnit unit = unit(building, "101");
		unit(building, "102");
		Vendor vendor = new Vendor("Ace Plumbing");
		vendor.needsSaving();
		vendor = ServiceLocator.getInjector().getInstance(VendorRepository.class).saveVendor(vendor);

		Tenant tenant = new Tenant("Ann", "Lee", "12 Elm St", "Springfield", "IL", "USA", "62701");
		tenant.setBuildingID(building.getID());
		tenant.setUnitID(unit.getID());
		tenant.setPhoneNumber("555-0101");
		tenant.needsSaving();
		tenant = TenantDao.saveTenantAndChildren(connection, tenant, UserSession.getUserId());

		Charge workorder = new Charge();
		workorder.setDate(DateUtils.today());
		workorder.setDescription("Fix leaking tap");
		workorder.setBuildingID(building.getID());
		workorder.setUnitID(unit.getID());
		workorder.setTenantID(tenant.getID());
		workorder.setVendorID(vendor.getID());
		workorder.setUserID(UserSession.getUserId());
		workorder.needsSaving();
		// The work order ties the tenant, unit and vendor together, which the grouped work-order
		// lists check.
		EntryDao.save(connection, workorder);

		ServiceLocator.getInjector().getInstance(AccountDataService.class).saveAccountData(new Account("Operating"));
		Check check = new Check();
		check.setCheckNumber(1001);
		check.setDate(DateUtils.today());
		check.setAccountId(1);
		check.setOptionType(3);
		check.setPartyId(tenant.getID());
		check.setMemo("Deposit refund");
		// 50000 is in cents, that is 500.00, and matches the check's amount; the check tests read
		// it back both as this long and as the printed 500.00.
		CheckLineItem item = new CheckLineItem(DateUtils.today(), "Deposit refund", 50000L);
		item.setStatus(1);
		check.addLineItem(item);
		check.setAmount(50000L);
		CheckDao.saveCheckWithLineItems(connection, check);

		Invoice invoice = new Invoice();
		invoice.setDate(DateUtils.today());
		invoice.setTenantId(tenant.getID());
		invoice.setLandlordId(landlord.getID());
		InvoiceLine line = new InvoiceLine();
		line.setDate(DateUtils.today());
		line.setDescription("Rent");
		// The invoice and the receipt each carry one 900.00 line; the list tests read it back as
		// the double 900.0 and the print tests as the text 900.00.
		line.setAmount("900.00");
		line.needsSaving();
		Vector<InvoiceLine> lines = new Vector<InvoiceLine>();
		lines.add(line);
		invoice.setItems(lines);
		invoice.needsSaving();
		invoiceId = ServiceLocator.getInjector().getInstance(InvoiceRepository.class).saveInvoice(invoice).getID();
		Receipt receipt = new Receipt();
		receipt.setDate(DateUtils.today());
		receipt.setTenantId(tenant.getID());
		receipt.setLandlordId(landlord.getID());
		ReceiptItem paid = new ReceiptItem();
		paid.setDate(DateUtils.today());
		paid.setDescription("Rent paid");
		paid.setAmount("900.00");
		paid.needsSaving();
		Vector<ReceiptItem> paids = new Vector<ReceiptItem>();
		paids.add(paid);
		receipt.setItems(paids);
		receipt.needsSaving();
		receiptId = ServiceLocator.getInjector().getInstance(ReceiptRepository.class).save(receipt).getID();

		// Monthly rent of 900 from the first of the month six months ago to the end of the fifth
		// month ahead, saved last: a new lease starts the rent schedule generation in the background.
		Lease lease = new Lease();
		lease.setTenantId(tenant.getID());
		lease.setBuildingID(building.getID());
		lease.setUnitID(unit.getID());
		// Example: if MONTH is the first of month M, the lease covers M-6 through the last day of
		// M+5, so the rent roll's three months from MONTH and the expiring-lease window up to
		// MONTH plus 6 months both fall inside it.
		lease.setLeaseBeginDate(MONTH.minusMonths(6));
		lease.setLeaseEndDate(MONTH.plusMonths(6).minusDays(1));
		lease.setFrequency(4);
		lease.setAmount("900.00");
		lease.setSecurityDeposit("500.00");
		lease.setLateFee("50.00");
		lease.needsSaving();
		LeaseDao.save(connection, lease);
		// Closed once after the last DAO call; reloadData then runs with every row saved.
		ConnectionManager.closeConnection(connection);
		DataRefresher.reloadData();
	}

	/**
	 * Saves a unit with the given number under the building and returns the saved copy, whose id
	 * the tenant and the lease need.
	 */
	private static BuildingUnit unit(Building building, String number) {
		BuildingUnit unit = new BuildingUnit();
		unit.setUnitNumber(number);
		unit.setBuildingID(building.getID());
		unit.setStatus(BaseRecord.UPDATE);
		return ServiceLocator.getInjector().getInstance(BuildingUnitRepository.class).saveUnit(unit);
	}

	/**
	 * Picks the report in its section, the first named option where none is picked and the dates if
	 * given, and generates it; no message may come up.
	 */
	private static ReportDefinition generate(ReportPanel section, String report, LocalDate start, LocalDate end) throws Exception {
		return generate(section, report, start, end, null);
	}

	/**
	 * refresh followed by setItems with the one name makes getSelectedReport answer that report;
	 * prepare must run before getPanel2 is searched.
	 */
	private static ReportDefinition generate(ReportPanel section, String report, LocalDate start, LocalDate end, String chart) throws Exception {
		section.refresh();
		section.setItems(new Object[] { report });
		ReportDefinition d = section.getSelectedReport();
		d.prepare();
		if (chart != null) {
			d.setGraphType(chart);
		}
		for (JComboBox<?> combo : all(d.getPanel2(), JComboBox.class)) {
			// Runs only while the combo's selection is blank or shows as "null". Starting from the
			// last item, it selects each item and stops once the selection is not blank, so a box
			// with nothing picked ends on its last named item; a blank item sets the index to -1.
			// For example, with items "" and "Elm Court", index 1 is selected at once.
			for (int i = combo.getItemCount() - 1; i >= 0 && String.valueOf(combo.getSelectedItem()).trim().matches("|null"); i--) {
				combo.setSelectedIndex(String.valueOf(combo.getItemAt(i)).trim().isEmpty() ? -1 : i);
			}
		}
		List<DatePickerField> dates = all(d.getPanel2(), DatePickerField.class);
		// When the form has no DatePickerField, the dates are typed into its first two text fields
		// in UserSession's format; otherwise they go to the first two pickers. A null start leaves
		// the dates as prepare set them.
		if (start != null && dates.isEmpty()) {
			// A form that holds only the pickers' text fields: the dates are typed.
			List<JTextField> typed = all(d.getPanel2(), JTextField.class);
			typed.get(0).setText(UserSession.formatDate(start));
			typed.get(1).setText(UserSession.formatDate(end));
		} else if (start != null) {
			dates.get(0).setDate(start);
			dates.get(1).setDate(end);
		}
		// "[]" is the empty message list, so any warning that generate shows makes this fail with
		// the warning's text.
		assertEquals("[]", answering(() -> section.generate()).toString());
		return d;
	}

	private static void assertPrints(ReportDefinition d) throws Exception {
		JFreeReport report = d.createReport();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Runs the whole report through the pageable processor into a memory buffer; decoding as
		// ISO-8859-1 maps each byte to one char, so the %PDF header can be checked as text.
		new PageableReportProcessor(report, new PdfOutputProcessor(report.getConfiguration(), out)).processReport();
		assertTrue(new String(out.toByteArray(), "ISO-8859-1").startsWith("%PDF"));
	}

	@Test
	public void tenantListsShowTheLeaseAndTheBuilding() throws Exception {
		ReportPanel section = new TenantReportRegistry(null);
		ReportDefinition all = generate(section, "List all tenants", null, null);
		// Column 0 is the tenant's name, column 1 the building and column 6 the lease amount; in
		// the grouped list column 2 holds the unit number.
		assertEquals("Ann Lee", section.getModel().getValueAt(0, 0));
		assertEquals("Elm Court", section.getModel().getValueAt(0, 1));
		assertEquals("900.00", section.getModel().getValueAt(0, 6));
		assertPrints(all);
		ReportDefinition grouped = generate(section, "List all tenants grouped by building", null, null);
		assertEquals("Elm Court", section.getModel().getValueAt(0, 1));
		assertEquals("101", section.getModel().getValueAt(0, 2));
		assertPrints(grouped);
	}

	@Test
	public void tenantStatusPickerListsTheTenantsOfTheChosenStatus() throws Exception {
		// Ann Lee is stored with a new tenant's status, Potential.
		ReportPanel section = new TenantReportRegistry(null);
		for (String report : new String[] { AllTenantsReport.TITLE, TenantsByBuildingReport.TITLE }) {
			ReportDefinition d = generate(section, report, null, null);
			// After a first run with the defaults, the first combo is set to Potential and the
			// section is generated again with that status.
			all(d.getPanel2(), JComboBox.class).get(0).setSelectedItem("Potential");
			assertEquals(report, "[]", answering(() -> section.generate()).toString());
			assertEquals("Ann Lee", section.getModel().getValueAt(0, 0));
		}
	}

	@Test
	public void rentRollHasARowPerRentDueWithThePhone() throws Exception {
		ReportPanel section = new ReportRegistry(null);
		// Three months from MONTH hold three monthly dues of 900.00, so the table has 3 rows plus
		// a total row, 4 in all. Row 3, column 7 is a Total of 3 × 900 = 2700. Row 0 carries the
		// tenant's phone in column 3, the due date MONTH in column 4 and the 50.00 late fee in
		// column 6.
		ReportDefinition d = generate(section, "Rent roll", MONTH, MONTH.plusMonths(3).minusDays(1));
		TableModel model = section.getModel();
		assertEquals(4, model.getRowCount());
		assertEquals("555-0101", model.getValueAt(0, 3));
		assertEquals(MONTH, model.getValueAt(0, 4));
		assertEquals("50.00", model.getValueAt(0, 6));
		assertTrue(model.getValueAt(3, 7) instanceof Total);
		assertEquals(AmountFormatter.format(2700.0), model.getValueAt(3, 7).toString());
		assertPrints(d);
	}

	/** Saves 900.00 of rent owed two months back on the first building; answers the Rent category's id. */
	private static int saveRentOwed() {
		// The entry is due two months before MONTH, so it is already late; each call adds another
		// such entry, because the tests share the database.
		int rent = ServiceLocator.getInjector().getInstance(CategoryService.class).getCategoryIdByName("Rent");
		AccountEntry owed = new AccountEntry();
		owed.setDateDue(MONTH.minusMonths(2));
		owed.setDescription("Rent owed");
		owed.setCategoryID(rent);
		owed.setBuildingID(ServiceLocator.getInjector().getInstance(BuildingRepository.class).getAllBuildings()[0].getID());
		owed.setAmountDue("900.00");
		owed.needsSaving();
		PaymentEntryService.save(owed);
		return rent;
	}

	@Test
	public void lateEntriesGroupedByBuildingsForTheChosenLandlord() throws Exception {
		saveRentOwed();

		ReportPanel section = new LandlordReportMenu(null);
		ReportDefinition d = generate(section, "Late accounting entries grouped by buildings for one landlord", null, null);
		assertEquals("Elm Court", section.getModel().getValueAt(0, 2));
		assertPrints(d);
	}

	@Test
	public void lateEntriesForALandlordAndForACategoryKeepTheirTableForTotals() throws Exception {
		int rent = saveRentOwed();

		ReportPanel section = new LandlordReportMenu(null);
		ReportDefinition landlord = generate(section, "Late accounting entries for a landlord", null, null);
		// The totals must come from the very table model the section shows, for both the landlord
		// report and the category report.
		assertSame(section.getModel(), landlord.getTotalsModel());
		section.setItems(new Object[] { "Late accounting entries for a category" });
		ReportDefinition category = section.getSelectedReport();
		category.prepare();
		// The category report's form is filled by picking the Rent id, not through generate's
		// defaults.
		all(category.getPanel2(), CategoryPanel.class).get(0).selectById(rent);
		assertEquals("[]", answering(() -> section.generate()).toString());
		assertSame(section.getModel(), category.getTotalsModel());
	}

	@Test
	public void depositsAndExpiringLeasesListTheLease() throws Exception {
		ReportPanel section = new ReportRegistry(null);
		// The range MONTH to MONTH falls within the lease. Row 0, column 6 is the 500.00 deposit
		// and row 1 its total, which with one lease is also 500.00.
		ReportDefinition deposits = generate(section, "List of security deposits", MONTH, MONTH);
		assertEquals("500.00", section.getModel().getValueAt(0, 6));
		// The table shows the deposit and its total; the print keeps the deposit above that total.
		assertEquals("500.00", shown(section, 0, 6));
		assertEquals("500.00", section.getModel().getValueAt(1, 6).toString());
		// Reads the report's default query to check that the tenant is in its first data row, not
		// only in the screen's table.
		assertEquals("Ann Lee", deposits.createReport().getDataFactory().queryData("default", null).getValueAt(0, 0));
		assertPrints(deposits);
		// The window ends at MONTH plus 6 months, after the lease's last day, so the one lease is
		// listed.
		ReportDefinition expiring = generate(section, "List of expiring leases", MONTH, MONTH.plusMonths(6));
		assertEquals(1, section.getModel().getRowCount());
		assertEquals("Ann Lee", section.getModel().getValueAt(0, 2));
		assertPrints(expiring);
	}

	@Test
	public void invoiceAndReceiptListsShowTheLandlordAndTheTotal() throws Exception {
		ReportPanel invoices = new InvoiceReportRegistry(null);
		ReportDefinition d = generate(invoices, "List all invoices for one tenant", null, null);
		assertEquals("Oak Properties", invoices.getModel().getValueAt(0, 2));
		assertEquals(900.0, invoices.getModel().getValueAt(0, 3));
		assertPrints(d);
		ReportPanel receipts = new ReceiptReportRegistry(null);
		d = generate(receipts, "List all receipts for one tenant", null, null);
		assertEquals(DateUtils.today(), receipts.getModel().getValueAt(0, 1));
		assertEquals(900.0, receipts.getModel().getValueAt(0, 3));
		assertPrints(d);
	}

	@Test
	public void invoiceAndReceiptPrintTheirAmountsAsTheScreensShowThem() throws Exception {
		// printedLines gives the printed report's text lines; each expected line joins the date in
		// UserSession's format, the description and the amount.
		String today = UserSession.formatDate(DateUtils.today());
		List<String> invoice = printedLines(InvoiceReports.createReport(invoiceId));
		assertTrue(invoice.toString(), invoice.containsAll(Arrays.asList("Total 900.00", today + " Rent 900.00")));
		List<String> receipt = printedLines(ReceiptReports.buildReceipt(receiptId));
		assertTrue(receipt.toString(), receipt.containsAll(Arrays.asList("Total 900.00", today + " Rent paid 900.00")));
	}

	@Test
	public void reportHeaderPrintsTheStartDateBeforeTheEndDate() throws Exception {
		// One month from MONTH; the header line must hold the start date, a space, then the end
		// date.
		ReportDefinition d = generate(new InvoiceReportRegistry(null), "List all invoices", MONTH, MONTH.plusMonths(1).minusDays(1));
		List<String> lines = printedLines(d.createReport());
		assertTrue(lines.toString(), lines.contains(UserSession.formatDate(MONTH) + " " + UserSession.formatDate(MONTH.plusMonths(1).minusDays(1))));
	}

	@Test
	public void workordersGroupedByVendor() throws Exception {
		ReportPanel section = new WorkorderReportRegistry(null);
		ReportDefinition d = generate(section, "List all workorders grouped by vendor", null, null);
		assertEquals("Ace Plumbing", section.getModel().getValueAt(0, 0));
		assertEquals("Fix leaking tap", section.getModel().getValueAt(0, 3));
		assertPrints(d);
	}

	@Test
	public void workordersGroupedByTenantShowTheTenant() throws Exception {
		ReportPanel section = new WorkorderReportRegistry(null);
		ReportDefinition d = generate(section, "List all workorders grouped by tenant", null, null);
		assertEquals("Ann Lee", shown(section, 0, 0));
		assertPrints(d);
	}

	@Test
	public void workorderListPrintsEachColumnOfItsTable() throws Exception {
		ReportPanel section = new WorkorderReportRegistry(null);
		JFreeReport report = generate(section, "List all workorders", null, null).createReport();
		AbstractTableModel printed = (AbstractTableModel) report.getDataFactory().queryData("default", null);
		// Each element of the item band is read as a text element naming a column; findColumn
		// answers -1 for a name the printed table lacks, and the test fails with that name.
		for (Element field : report.getItemBand().getElementArray()) {
			assertTrue(((TextElement) field).getValue(), printed.findColumn(((TextElement) field).getValue()) >= 0);
		}
		assertEquals("Fix leaking tap", printed.getValueAt(0, printed.findColumn("Title")));
	}

	@Test
	public void expensesGroupedByCategoryTotalEachCategory() throws Exception {
		// A year back, so these dates cannot meet the entries other tests save around MONTH.
		// Repairs gets 300.00 and 200.00, Utilities 125.50, so the rows come out as Plumber,
		// Roofer, the Repairs total of 500.00 in column 5, then Electric.
		LocalDate month = MONTH.minusYears(1);
		save(month, "Plumber", "Repairs", "300.00");
		save(month.plusDays(1), "Electric", "Utilities", "125.50");
		save(month.plusDays(2), "Roofer", "Repairs", "200.00");
		ReportPanel section = new ReportTypeRegistry(null);
		ReportDefinition d = generate(section, "Expenses grouped by categories", month, month.plusMonths(1).minusDays(1));
		TableModel model = section.getModel();
		assertEquals("Roofer", model.getValueAt(1, 2));
		assertEquals("500.00", model.getValueAt(2, 5).toString());
		assertEquals("Electric", model.getValueAt(3, 2));
		assertPrints(d);
	}

	@Test
	public void revenuesGroupedByBuildingForTheLandlord() throws Exception {
		// Two years back, away from the expense test's month, so the one 900.00 rent entry is the
		// only revenue in range.
		LocalDate month = MONTH.minusYears(2);
		save(month, "Rent received", "Rent", "900.00");
		ReportPanel section = new ReportTypeRegistry(null);
		ReportDefinition d = generate(section, "Revenues grouped by building for one landlord", month, month.plusMonths(1).minusDays(1));
		assertEquals("Elm Court", section.getModel().getValueAt(0, 0));
		assertEquals("900.00", section.getModel().getValueAt(0, 6));
		assertPrints(d);
	}

	/** An accounting entry of the building in the category of that name, paid on the date. */
	private static void save(LocalDate date, String description, String category, String amount) {
		AccountEntry entry = new AccountEntry();
		entry.setDate(date);
		entry.setDescription(description);
		// Walks every category and keeps the id of the last one with that exact name; with no
		// match, the entry's category id is left as it was.
		for (Category c : ServiceLocator.getInjector().getInstance(CategoryService.class).getCategories()) {
			entry.setCategoryID(category.equals(c.getName()) ? c.getID() : entry.getCategoryID());
		}
		// The first building returned, which here is Elm Court, the only building saved.
		entry.setBuildingID(ServiceLocator.getInjector().getInstance(BuildingRepository.class).getAllBuildings()[0].getID());
		entry.setAmount(amount);
		entry.needsSaving();
		PaymentEntryService.save(entry);
	}

	/** The text the section's table shows in the cell, through the report's renderer. */
	private static String shown(ReportPanel section, int row, int column) {
		// Reads the text of the first SortableTable's cell after its renderer prepares it, so
		// formatting that the model value does not show is checked too.
		SortableTable table = all(section, SortableTable.class).get(0);
		return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
	}

	@Test
	public void accountListShowsTheSavedAccount() throws Exception {
		ReportPanel section = new ReportTypeRegistry(null);
		ReportDefinition d = generate(section, "List all accounts", null, null);
		assertEquals("Operating", section.getModel().getValueAt(0, 0));
		assertPrints(d);
	}

	@Test
	public void accountingEntryReportsShowTheRentUnderItsAccountAndBuilding() throws Exception {
		Account operating = null;
		// Keeps the last account named Operating, which is expected to be the one saved in
		// startDatabase.
		for (Account account : ServiceLocator.getInjector().getInstance(AccountDataService.class).getAllAccountData()) {
			operating = "Operating".equals(account.getName()) ? account : operating;
		}
		Building building = ServiceLocator.getInjector().getInstance(BuildingRepository.class).getAllBuildings()[0];
		AccountEntry rent = new AccountEntry();
		rent.setDate(MONTH);
		rent.setDateDue(MONTH);
		rent.setDescription("Rent received");
		rent.setCategoryID(1);
		rent.setAccountID(operating.getID());
		rent.setBuildingID(building.getID());
		rent.setAmount("900.00");
		rent.setAmountDue("900.00");
		rent.needsSaving();
		PaymentEntryService.save(rent);

		ReportPanel section = new ReportTypeRegistry(null);
		// The range from MONTH to MONTH plus one month covers the entry dated MONTH; the account
		// report shows the account in column 0, and the building report shows the description in
		// column 2.
		ReportDefinition d = generate(section, "Accounting entries grouped by account", MONTH, MONTH.plusMonths(1));
		assertEquals("Operating", section.getModel().getValueAt(0, 0));
		assertPrints(d);
		d = generate(section, "Accounting entries for a building", MONTH, MONTH.plusMonths(1));
		assertEquals("Rent received", section.getModel().getValueAt(0, 2));
		assertPrints(d);
	}

	@Test
	public void tenantChecksWithEachChart() throws Exception {
		ReportPanel section = new ReportTypeRegistry2(null);
		// The graph type is set after prepare; getChart must be null for None and non-null for the
		// other types, and every variant must still print.
		for (String chart : new String[] { "None", "Pie Chart", "Bar Chart", "Graph" }) {
			ReportDefinition d = generate(section, "Checks for Tenant", null, null, chart);
			assertEquals(1001, section.getModel().getValueAt(0, 1));
			assertTrue(chart, "None".equals(chart) == (d.getChart() == null));
			assertPrints(d);
		}
		// All checks: the amount column holds the cents its renderer reads, above a total row.
		ReportDefinition all = generate(section, "Checks All", DateUtils.today(), DateUtils.today());
		TableModel model = section.getModel();
		assertEquals(50000L, model.getValueAt(0, 6));
		assertTrue(model.getValueAt(model.getRowCount() - 1, 6) instanceof Total);
		assertPrints(all);
	}

	@Test
	public void checksGroupedByPayeePrintTheirTotal() throws Exception {
		ReportPanel section = new ReportTypeRegistry2(null);
		ReportDefinition d = generate(section, CheckByTenantReport.title, DateUtils.today(), DateUtils.today());
		// The tenant's one check of 500.00 and the report's total below it.
		List<String> lines = printedLines(d.createReport());
		// Splits each line on spaces and counts the lines holding the word 500.00; two are
		// expected, the check's line and the total.
		assertEquals(lines.toString(), 2, lines.stream().filter(l -> Arrays.asList(l.split(" ")).contains("500.00")).count());
	}

	@Test
	public void mailingLabelsPrintOnEachAveryType() throws Exception {
		ReportPanel section = new ReportRegistry(null);
		ReportDefinition d = generate(section, "Mailing labels for tenants", null, null);
		// The first combo holds two label types; each selection is checked without calling
		// generate again and must keep one row for the one tenant.
		JComboBox<?> types = all(d.getPanel2(), JComboBox.class).get(0);
		assertEquals(2, types.getItemCount());
		for (int i = 0; i < types.getItemCount(); i++) {
			types.setSelectedIndex(i);
			assertEquals(1, section.getModel().getRowCount());
			assertPrints(d);
		}
	}

	@Test
	public void reportWithoutItsBuildingGetsTheCodesMessage() throws Exception {
		ReportPanel section = new TenantReportRegistry(null);
		section.refresh();
		section.setItems(new Object[] { "List all tenants for one building" });
		ReportDefinition d = section.getSelectedReport();
		d.prepare();
		// Deselecting the second combo makes generate stop with exactly that one message, which
		// answering collects.
		all(d.getPanel2(), JComboBox.class).get(1).setSelectedIndex(-1);
		assertEquals("[No building has been selected]", answering(() -> section.generate()).toString());
	}

	@Test
	public void rentRollIsEmailedAsPdf() throws Exception {
		ReportPanel section = new ReportRegistry(null);
		generate(section, "Rent roll", MONTH, MONTH.plusMonths(1).minusDays(1));
		// Here emailed gets the recipient; the message must carry that address and a .pdf
		// attachment name.
		String message = ScreenTestSupport.emailed(() -> section.email(), "ann@example.com");
		assertTrue(message, message.contains("To: ann@example.com"));
		assertTrue(message, message.contains(".pdf"));
	}

	/**
	 * Works like Runnable, but run may throw checked exceptions; the FutureTask hands these back
	 * as an ExecutionException from get.
	 */
	interface Step {
		void run() throws Exception;
	}

	/** Runs the step while its message dialogs are answered; gives up after 20 s. Returns the messages. */
	private static List<String> answering(Step step) throws Exception {
		List<String> messages = new ArrayList<String>();
		// Fires every 100 ms on the event thread. For each showing JDialog holding a JOptionPane,
		// it records the first pane's message and disposes the window without an answer.
		javax.swing.Timer closer = new javax.swing.Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				List<JOptionPane> panes = window instanceof JDialog && window.isShowing() ? all((JDialog) window, JOptionPane.class) : new ArrayList<JOptionPane>();
				if (!panes.isEmpty()) {
					messages.add(String.valueOf(panes.get(0).getMessage()));
					window.dispose();
				}
			}
		});
		closer.start();
		FutureTask<Void> task = new FutureTask<Void>(() -> {
			step.run();
			return null;
		});
		// The step runs off the test thread so a dialog it opens cannot stall the test; get throws
		// TimeoutException after 20 seconds, and the timer is stopped in finally either way.
		new Thread(task).start();
		try {
			task.get(20, TimeUnit.SECONDS);
		} finally {
			closer.stop();
		}
		return messages;
	}
}
