/*
 * Drives one shared Invoices workarea, built on the event thread in startDatabase, through its
 * toolbar, forms and tabs against a database that no test clears. The workarea, its toolbar and
 * the tenant Ann sit in static fields that every test uses. Invoices and schedules from earlier
 * tests stay stored, so most checks compare counts taken before and after an action. typeInvoice
 * fills and saves the entry form, and listed switches to the list and returns its model. Dialog
 * answers are registered with whenShown or answer before the call that opens the dialog.
 */
package com.selnovik;

import static com.selnovik.AccountingWorkAreaTest.find;
import static com.selnovik.AccountingWorkAreaTest.whenShown;
import static com.selnovik.ScreenTestSupport.emailed;
import static com.selnovik.ScreenTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Invoices workarea as the desktop opens it, on a new embedded database with the desktop's
 * bindings: invoices typed into the entry page are saved with their lines, listed, filtered,
 * deleted, printed, e-mailed and scheduled; suggested and scheduled invoices work in their tabs.
 */
public class InvoiceWorkareaTest {

	/**
	 * The one workarea every test drives. It is built and opened once, and no test closes it.
	 */
	private static InvoiceWorkarea area;
	/**
	 * The InvoiceListPanel found inside the workarea; its New, Save, list, print, e-mail and
	 * schedule methods stand in for the toolbar buttons.
	 */
	private static InvoiceListPanel toolbar;
	/**
	 * Tenant made once at startup. Every invoice typed here except Bo's goes to her, so her
	 * invoice count grows from test to test.
	 */
	private static Tenant ann;

	@BeforeClass
	public static void startDatabase() throws Exception {
		ScreenTestSupport.startDesktop("invoices");
		ann = ReceiptWorkAreaTest.tenant("Ann", "Lee");
		// A main frame is registered before the workarea is constructed on the next lines.
		UiUtil.setMainFrame(new JFrame());
		// The workarea is created, searched and opened on the event thread, as Swing components
		// require.
		onEdt(() -> {
			area = new InvoiceWorkarea(null);
			toolbar = find(area, InvoiceListPanel.class);
			area.onOpen();
		});
	}

	/** New on the toolbar, the dates and tenant typed in, each line added through the item dialog, then Save. */
	static Invoice typeInvoice(Tenant tenant, String... lines) throws Exception {
		// Form lookup happens after New, on the form New has just shown.
		onEdt(() -> toolbar.onNew(null));
		InvoiceEditorPanel form = find(area, InvoiceEditorPanel.class);
		onEdt(() -> {
			// Sets every date picker the form holds to today, however many there are.
			for (DatePickerField date : ScreenTestSupport.all(form, DatePickerField.class))
				date.setDate(DateUtils.today());
			find(form, TenantComboBox.class).selectById(tenant.getID());
		});
		// The varargs are read as description and amount pairs, two at a time: ("May rent",
		// "900.00", "Parking", "50.00") makes two passes and two lines. An odd count fails at
		// lines[i + 1].
		for (int i = 0; i < lines.length; i += 2) {
			String description = lines[i], amount = lines[i + 1];
			// The answer for the item dialog is registered before createItem, because createItem
			// is what opens it.
			whenShown(NewItemEntryDialog.class, dialog -> {
				dialog.dateField.setDate(DateUtils.today());
				dialog.descriptionField.setText(description);
				dialog.amountField.setText(amount);
				dialog.onSave(null);
			});
			onEdt(() -> find(form, InvoiceItemsPanel.class).createItem());
		}
		// Save must report success, or the test fails here rather than later on a missing ID.
		onEdt(() -> assertTrue(toolbar.save()));
		// After the save, the entry panel's invoice carries the stored ID and lines.
		return area.getEntryPanel(InvoiceWorkarea.ENTRY_MODE).getInvoice();
	}

	/**
	 * Shows the list and returns its live model, so the row counts and cells that callers read
	 * reflect everything stored so far.
	 */
	static TableModel listed() throws Exception {
		onEdt(() -> toolbar.goToList(true));
		return find(area, InvoiceTablePanel.class).getTableModel();
	}

	@Test
	public void typedInvoiceIsSavedWithItsLinesListedAndReopened() throws Exception {
		// Counted first because invoices from other tests are already listed.
		int before = listed().getRowCount();
		Invoice rent = typeInvoice(ann, "May rent", "900.00", "Parking", "50.00");
		// A stored invoice has an ID above -1.
		assertTrue(rent.getID() > -1);
		assertEquals(2, rent.getItems().size());
		TableModel rows = listed();
		assertEquals(before + 1, rows.getRowCount());
		// The new invoice is taken to be the last row of the list.
		int row = rows.getRowCount() - 1;
		// Column 3 holds the invoice total: 900.00 + 50.00 = 950.00, in MoneyUtils' format.
		assertEquals(MoneyUtils.format(950.0), rows.getValueAt(row, 3));
		onEdt(() -> {
			find(area, InvoiceTablePanel.class).getTable().setRowSelectionInterval(row, row);
			// viewItem reopens the selected row in the entry panel, which the asserts below then
			// read.
			toolbar.viewItem();
		});
		Invoice shown = area.getEntryPanel(InvoiceWorkarea.ENTRY_MODE).getInvoice();
		assertEquals(rent.getID(), shown.getID());
		assertEquals(2, shown.getItems().size());
		assertEquals(ann.getID(), shown.getTenantId());
	}

	@Test
	public void invoicesAreFilteredByTenantAndDeleted() throws Exception {
		Tenant bo = new Tenant("Bo", "Ray", "2 Main St", "Springfield", "IL", "USA", "62701");
		// Marked UPDATE before saveTenant; the returned copy, not bo, supplies the ID used below.
		bo.setStatus(BaseRecord.UPDATE);
		Tenant saved = new TenantFacade().saveTenant(bo);
		typeInvoice(ann, "June rent", "900.00");
		Invoice boRent = typeInvoice(saved, "June rent", "700.00");
		listed();
		InvoiceManagerPanel page = find(area, InvoiceManagerPanel.class);
		InvoiceTablePanel table = find(area, InvoiceTablePanel.class);
		onEdt(() -> page.tenantBox.selectById(saved.getID()));
		// Bo is new in this test, so filtering by him leaves just the invoice typed for him.
		assertEquals(1, table.getTableModel().getRowCount());
		assertEquals(boRent.getID(), table.getInvoiceAt(0).getID());

		// The OK answer is queued before deleteSelected raises its confirmation.
		AccountingWorkAreaTest.answer("OK");
		onEdt(() -> {
			table.getTable().setRowSelectionInterval(0, 0);
			page.getInvoicePanel().deleteSelected();
		});
		assertEquals(0, table.getTableModel().getRowCount());
		// Going back to the first choice of the tenant box lists Ann's invoices again, so rows
		// reappear.
		onEdt(() -> page.tenantBox.setSelectedIndex(0));
		assertTrue(table.getTableModel().getRowCount() > 0);
	}

	@Test
	public void openInvoiceAndSelectedInvoicesPrintToThePreview() throws Exception {
		typeInvoice(ann, "July rent", "900.00");
		// Each print below opens one preview, so the count rises by one per print.
		int before = AccountingWorkAreaTest.previews();
		onEdt(() -> toolbar.onPrint(null));
		assertEquals(before + 1, AccountingWorkAreaTest.previews());
		TableModel rows = listed();
		onEdt(() -> {
			// Selects every row, from 0 to the last.
			find(area, InvoiceTablePanel.class).getTable().setRowSelectionInterval(0, rows.getRowCount() - 1);
			toolbar.onPrint(null);
		});
		assertEquals(before + 2, AccountingWorkAreaTest.previews());
		// With nothing selected the whole list prints.
		onEdt(() -> {
			find(area, InvoiceTablePanel.class).getTable().clearSelection();
			toolbar.onPrint(null);
		});
		assertEquals(before + 3, AccountingWorkAreaTest.previews());
	}

	@Test
	public void openInvoiceIsEmailedToTheTenantAsPdf() throws Exception {
		Invoice rent = typeInvoice(ann, "August rent", "900.00");
		// Runs the e-mail click and returns the message text; the asserts look for Ann's address,
		// the invoice ID and a PDF attachment name.
		String message = emailed(() -> toolbar.onEmailClicked(null), null);
		assertTrue(message.contains("To: ann@example.com"));
		assertTrue(message.contains("Invoice " + rent.getID()));
		assertTrue(message.contains(".pdf"));
	}

	@Test
	public void selectedInvoiceIsScheduledFromTheList() throws Exception {
		Invoice rent = typeInvoice(ann, "September rent", "900.00", "Storage", "25.00");
		TableModel rows = listed();
		InvoiceTablePanel table = find(area, InvoiceTablePanel.class);
		// Schedules from other tests already exist, so the count is taken first.
		int before = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class).getAllScheduledInvoices().length;
		// The schedule dialog is answered with Save as soon as it shows.
		whenShown(ScheduleDialog.class, dialog -> dialog.onSave(null));
		onEdt(() -> {
			// Only the row holding this test's invoice gets selected, wherever it sits in the
			// list.
			for (int row = 0; row < rows.getRowCount(); row++)
				if (table.getInvoiceAt(row).getID() == rent.getID())
					table.getTable().setRowSelectionInterval(row, row);
			toolbar.onScheduleClicked(null);
		});
		// The newest schedule is taken as the last in the array, then read again by ID so its
		// payments come from the store.
		ScheduledInvoice[] scheduled = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class).getAllScheduledInvoices();
		assertEquals(before + 1, scheduled.length);
		ScheduledInvoice schedule = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class)
				.getScheduledInvoiceById(scheduled[scheduled.length - 1].getID());
		assertEquals(ann.getID(), schedule.getTenantId());
		// The two invoice lines become the schedule's two payments.
		assertEquals(2, schedule.getPayments().size());
		assertEquals(DateUtils.today(), schedule.getStartDate());
	}

	@Test
	public void scheduleWithoutLinesIsLoadedWithoutLines() throws Exception {
		ScheduledInvoiceRepository schedules = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class);
		ScheduledInvoice bare = new ScheduledInvoice();
		bare.setTenantId(ann.getID());
		bare.setStartDate(DateUtils.today().plusYears(1));
		// The saved copy's ID finds the same schedule in the full list below.
		int id = schedules.saveScheduledInvoice(bare).getID();
		// Only the schedule saved here is checked; it has no payment lines.
		for (ScheduledInvoice schedule : schedules.getAllScheduledInvoices())
			if (schedule.getID() == id)
				assertEquals(0, schedule.getPayments().size());
	}

	@Test
	public void suggestedInvoiceIsViewedAndAccepted() throws Exception {
		// The schedule run the desktop starts, without the background notifier.
		AppSettings2.backgroundProcessing = false;
		// The schedule is built from a freshly typed invoice and starts today; setStatus(1) is
		// stored as given.
		ScheduledInvoice schedule = ScheduledInvoiceFactory.fromInvoice(typeInvoice(ann, "Water", "40.00"));
		schedule.setStartDate(DateUtils.today());
		schedule.setStatus(1);
		ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class).saveScheduledInvoice(schedule);
		// Generation runs before the invoice count, so only the accept below can raise it by one.
		new PaymentFacade().generateSuggestedInvoices(new NoOpCallback());
		int invoices = ServiceLocator.getInjector().getInstance(InvoiceRepository.class).getAllInvoices().length;

		listed();
		SuggestedInvoicesTabbedComponent suggested = find(area, SuggestedInvoicesTabbedComponent.class);
		onEdt(() -> suggested.refresh2());
		// Suggestions already waiting from other runs are counted; accepting one lowers the count
		// by one.
		int waiting = suggested.getTable().getTableModel().getRowCount();
		assertTrue(waiting > 0);
		onEdt(() -> {
			suggested.getTable().getTable().setRowSelectionInterval(0, 0);
			suggested.onView();
			// The suggestion is shown with its line.
			assertTrue(find(find(area, PendingInvoiceTab.class), JTable.class).getRowCount() > 0);
			// Accepting the viewed suggestion stores it as a new invoice.
			find(area, PendingInvoiceTab.class).acceptInvoice();
		});
		assertEquals(invoices + 1, ServiceLocator.getInjector().getInstance(InvoiceRepository.class).getAllInvoices().length);
		onEdt(() -> suggested.refresh2());
		assertEquals(waiting - 1, suggested.getTable().getTableModel().getRowCount());
	}

	@Test
	public void scheduledInvoiceThatFailsToSaveAtNewStaysOnTheForm() throws Exception {
		// Shows the list first, so the scheduled tab and its editor are in place.
		listed();
		InvoiceEditTab editor = find(area, InvoiceEditTab.class);
		// New on the scheduled tab opens an empty schedule form in the editor.
		onEdt(() -> find(area, ScheduledInvoiceTab.class).onNew());
		InvoiceDetailPanel2 form = find(editor, InvoiceDetailPanel2.class);
		onEdt(() -> find(form, TenantComboBox.class).selectById(ann.getID()));
		// Save is picked at New, but without a starting date it fails: the typed invoice stays.
		ScreenTestSupport.answering(() -> editor.onNew(null), "Save", "OK");
		assertEquals(ann.getID(), find(form, TenantComboBox.class).getSelectedId());
		// Leaves the form with Do Not Save, so later tests do not meet a pending edit.
		ScreenTestSupport.answering(() -> editor.onList(null), "Do Not Save");
	}

	@Test
	public void scheduledInvoiceIsTypedSavedListedAndDeleted() throws Exception {
		AppSettings2.backgroundProcessing = false;
		listed();
		ScheduledInvoiceTab list = find(area, ScheduledInvoiceTab.class);
		InvoiceEditTab editor = find(area, InvoiceEditTab.class);
		// Refreshed before counting, so the count matches what is stored.
		onEdt(() -> list.refresh2());
		int before = list.getTable().getTableModel().getRowCount();
		onEdt(() -> list.onNew());
		InvoiceDetailPanel2 form = find(editor, InvoiceDetailPanel2.class);
		// Registered before addPayment, which opens the item dialog.
		whenShown(ItemEntryDialog.class, dialog -> {
			dialog.descriptionField.setText("Monthly rent");
			dialog.amountField.setText("900.00");
			dialog.onSave(null);
		});
		onEdt(() -> {
			find(form, TenantComboBox.class).selectById(ann.getID());
			find(form, PaymentsTabPanel.class).addPayment();
			// The start date is cleared on purpose so the first save fails.
			find(form, DatePickerField.class).setDate(DateUtils.getUnsetDate());
		});
		// Without a starting date the code's own message shows and nothing is stored.
		AccountingWorkAreaTest.answer("OK");
		onEdt(() -> editor.save());
		onEdt(() -> list.refresh2());
		// The failed save added no row.
		assertEquals(before, list.getTable().getTableModel().getRowCount());
		onEdt(() -> {
			// With a start date the same form now saves, adding one row.
			find(form, DatePickerField.class).setDate(DateUtils.today());
			editor.save();
			list.refresh2();
		});
		TableModel rows = list.getTable().getTableModel();
		assertEquals(before + 1, rows.getRowCount());
		// OK is queued for the delete confirmation.
		AccountingWorkAreaTest.answer("OK");
		onEdt(() -> {
			// The last row is taken to be the schedule just saved.
			list.getTable().getTable().setRowSelectionInterval(rows.getRowCount() - 1, rows.getRowCount() - 1);
			list.onDelete();
		});
		assertEquals(before, list.getTable().getTableModel().getRowCount());
	}
}
