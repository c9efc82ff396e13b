/*
 * Tests a ReceiptWorkArea built once for the class with no parent, driven through its toolbar,
 * list table and tabs on the event thread, with dialog answers from AccountingWorkAreaTest and
 * ScreenTestSupport set up ahead of the clicks that raise the dialogs. typeReceipt and listed are
 * the shared steps: the first opens a new entry page, fills it in and saves it, and the second
 * returns to the list and hands back its table model. All tests share one database and the tenant
 * Ann, so counts are taken before an action and compared after it rather than fixed.
 */
package com.selnovik;

import static com.selnovik.AccountingWorkAreaTest.answer;
import static com.selnovik.AccountingWorkAreaTest.find;
import static com.selnovik.AccountingWorkAreaTest.whenShown;
import static com.selnovik.ScreenTestSupport.emailed;
import static com.selnovik.ScreenTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Receipt;
import com.drarara.core.data.Tenant;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Receipts workarea as the desktop opens it, on a new embedded database with the desktop's
 * bindings: receipts typed into the entry page are saved with their payments, listed, filtered,
 * deleted, printed, e-mailed and scheduled; suggested and scheduled receipts work in their tabs.
 */
public class ReceiptWorkAreaTest {

	private static ReceiptWorkArea area;
	private static ReceiptListPanel2 toolbar;
	private static Tenant ann;

	@BeforeClass
	public static void startDatabase() throws Exception {
		ScreenTestSupport.startDesktop("receipts");
		AppSettings2.backgroundProcessing = false;
		ann = tenant("Ann", "Lee");
		// A bare frame serves as the main frame; the workarea is never added to it.
		UiUtil.setMainFrame(new JFrame());
		onEdt(() -> {
			area = new ReceiptWorkArea(null);
			toolbar = find(area, ReceiptListPanel2.class);
			area.onOpen();
		});
	}

	static Tenant tenant(String first, String last) {
		Tenant tenant = new Tenant(first, last, "1 Main St", "Springfield", "IL", "USA", "62701");
		tenant.setEmail(first.toLowerCase() + "@example.com");
		tenant.setStatus(BaseRecord.UPDATE);
		return new TenantFacade().saveTenant(tenant);
	}

	/** New on the toolbar, the dates and tenant typed in, each payment added through its dialog, then Save. */
	static Receipt typeReceipt(Tenant tenant, String... payments) throws Exception {
		onEdt(() -> toolbar.onNew(null));
		ReceiptDetailPanel form = find(area, ReceiptDetailPanel.class);
		onEdt(() -> {
			for (DatePickerField date : ScreenTestSupport.all(form, DatePickerField.class))
				date.setDate(DateUtils.today());
			find(form, TenantComboBox.class).selectById(tenant.getID());
		});
		// payments must come in description and amount pairs. For each pair, whenShown is set up
		// before addEntry opens the dialog that it fills in and saves.
		for (int i = 0; i < payments.length; i += 2) {
			String description = payments[i], amount = payments[i + 1];
			whenShown(DatedEntryDialog.class, dialog -> {
				dialog.date.setDate(DateUtils.today());
				dialog.description.setText(description);
				dialog.amount.setText(amount);
				dialog.onSave(null);
			});
			onEdt(() -> find(form, EntryListPanel.class).addEntry());
		}
		// save must report success; the receipt is then read back from the entry page, carrying
		// the ID it was saved under.
		onEdt(() -> assertTrue(toolbar.save()));
		return area.getEntryPanel(ReceiptWorkArea.ENTRY_KEY).getReceipt();
	}

	static TableModel listed() throws Exception {
		onEdt(() -> toolbar.goToList(true));
		return find(area, ReceiptListTable.class).getTableModel();
	}

	/**
	 * Finds the row by receipt ID rather than by position, since receipts from other tests are
	 * listed too; returns -1 when the receipt is absent.
	 */
	static int rowOf(Receipt receipt) throws Exception {
		ReceiptListTable table = find(area, ReceiptListTable.class);
		for (int row = 0; row < table.getTableModel().getRowCount(); row++)
			if (table.getReceiptAt(row).getID() == receipt.getID())
				return row;
		return -1;
	}

	@Test
	public void typedReceiptIsSavedWithItsPaymentsListedAndReopened() throws Exception {
		int before = listed().getRowCount();
		Receipt rent = typeReceipt(ann, "May rent", "900.00", "Parking", "50.00");
		assertTrue(rent.getID() > -1);
		TableModel rows = listed();
		assertEquals(before + 1, rows.getRowCount());
		int row = rowOf(rent);
		// Column 3 shows the sum of the payments, 900 + 50 = 950, in the application's money
		// format.
		assertEquals(MoneyUtils.formatAmount(950.0), rows.getValueAt(row, 3));
		onEdt(() -> {
			find(area, ReceiptListTable.class).getTable().setRowSelectionInterval(row, row);
			toolbar.viewItem();
		});
		Receipt shown = area.getEntryPanel(ReceiptWorkArea.ENTRY_KEY).getReceipt();
		assertEquals(rent.getID(), shown.getID());
		assertEquals(2, shown.getItems().size());
		assertEquals(ann.getID(), shown.getTenantId());
	}

	@Test
	public void receiptsAreFilteredByTenantAndDeleted() throws Exception {
		Tenant bo = tenant("Bo", "Ray");
		typeReceipt(ann, "June rent", "900.00");
		Receipt boRent = typeReceipt(bo, "June rent", "700.00");
		listed();
		ReceiptsPanel page = find(area, ReceiptsPanel.class);
		ReceiptListTable table = find(area, ReceiptListTable.class);
		// Choosing Bo filters out Ann's receipts and any earlier ones, leaving only his.
		onEdt(() -> page.tenantCombo.selectById(bo.getID()));
		assertEquals(1, table.getTableModel().getRowCount());
		assertEquals(boRent.getID(), table.getReceiptAt(0).getID());

		// The OK answer is set up before the delete so that the confirmation gets pressed.
		answer("OK");
		onEdt(() -> {
			table.getTable().setRowSelectionInterval(0, 0);
			page.getReceiptListPanel().deleteSelected();
		});
		assertEquals(0, table.getTableModel().getRowCount());
		// Index 0 is taken to clear the tenant filter, which brings the other receipts back.
		onEdt(() -> page.tenantCombo.setSelectedIndex(0));
		assertTrue(table.getTableModel().getRowCount() > 0);
	}

	@Test
	public void openReceiptAndSelectedReceiptsPrintToThePreview() throws Exception {
		Receipt rent = typeReceipt(ann, "July rent", "900.00");
		// previews counts shown print previews; each of the three prints (open receipt, selected
		// row, whole list) must add one.
		int before = AccountingWorkAreaTest.previews();
		onEdt(() -> toolbar.onPrint(null));
		assertEquals(before + 1, AccountingWorkAreaTest.previews());
		listed();
		int row = rowOf(rent);
		onEdt(() -> {
			find(area, ReceiptListTable.class).getTable().setRowSelectionInterval(row, row);
			toolbar.onPrint(null);
		});
		assertEquals(before + 2, AccountingWorkAreaTest.previews());
		// With nothing selected the whole list prints.
		onEdt(() -> {
			find(area, ReceiptListTable.class).getTable().clearSelection();
			toolbar.onPrint(null);
		});
		assertEquals(before + 3, AccountingWorkAreaTest.previews());
	}

	@Test
	public void openReceiptIsEmailedToTheTenantAsPdf() throws Exception {
		Receipt rent = typeReceipt(ann, "August rent", "900.00");
		// The message must carry Ann's address, the receipt's ID and a PDF name.
		String message = emailed(() -> toolbar.onEmail(null), null);
		assertTrue(message.contains("To: ann@example.com"));
		assertTrue(message.contains("Receipt " + rent.getID()));
		assertTrue(message.contains(".pdf"));
	}

	@Test
	public void selectedReceiptIsScheduledFromTheList() throws Exception {
		Receipt rent = typeReceipt(ann, "September rent", "900.00", "Storage", "25.00");
		listed();
		int row = rowOf(rent);
		ScheduledReceiptService schedules = ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class);
		int before = schedules.getAllScheduledReceipts().length;
		// The schedule dialog is saved as it stands. The last array entry is taken as the new
		// schedule and fetched again by ID to check that it keeps the tenant and both payments.
		whenShown(ScheduleDialog.class, dialog -> dialog.onSave(null));
		onEdt(() -> {
			find(area, ReceiptListTable.class).getTable().setRowSelectionInterval(row, row);
			toolbar.onSchedule(null);
		});
		ScheduledReceipt[] scheduled = schedules.getAllScheduledReceipts();
		assertEquals(before + 1, scheduled.length);
		ScheduledReceipt schedule = schedules.findById(scheduled[scheduled.length - 1].getID());
		assertEquals(ann.getID(), schedule.getTenantId());
		assertEquals(2, schedule.getPayments().size());
	}

	@Test
	public void suggestedReceiptIsViewedAndAcceptedWithTodaysDate() throws Exception {
		// A schedule made from a saved receipt, starting a month back with status 1, is processed
		// so that suggestions exist. The stored receipts are then counted before anything is
		// accepted.
		ScheduledReceipt schedule = ScheduledReceiptFactory.fromReceipt(typeReceipt(ann, "Water", "40.00"));
		schedule.setStartDate(DateUtils.today().minusMonths(1));
		schedule.setStatus(1);
		ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class).save(schedule);
		new TenancyFacade().processScheduledReceipts(new NoOpCallback());
		int receipts = ServiceLocator.getInjector().getInstance(ReceiptRepository.class).getAllRecords().length;

		listed();
		SuggestedReceiptsTab suggested = find(area, SuggestedReceiptsTab.class);
		onEdt(() -> suggested.refresh2());
		int waiting = suggested.getTable().getTableModel().getRowCount();
		assertTrue(waiting > 0);
		onEdt(() -> {
			suggested.getTable().getTable().setRowSelectionInterval(0, 0);
			suggested.onView();
			// The suggestion is shown with its payment line and the line's description.
			JTable lines = find(find(area, ReceiptDetailTab.class), JTable.class);
			boolean water = false;
			for (int row = 0; row < lines.getRowCount(); row++) {
				for (int column = 0; column < lines.getColumnCount(); column++) {
					water |= "Water".equals(String.valueOf(lines.getValueAt(row, column)));
				}
			}
			assertTrue(water);
		});
		onEdt(() -> find(area, ReceiptDetailTab.class).acceptReceiptOnToday());
		// Accepted, it is gone from the view too: the list is shown again.
		onEdt(() -> assertFalse(find(area, ReceiptDetailTab.class).isShowing()));
		Receipt[] after = ServiceLocator.getInjector().getInstance(ReceiptRepository.class).getAllRecords();
		assertEquals(receipts + 1, after.length);
		// The accepted receipt is taken to be the one with the highest ID, whatever its place in
		// the array.
		Receipt accepted = after[0];
		for (Receipt receipt : after)
			accepted = receipt.getID() > accepted.getID() ? receipt : accepted;
		assertEquals(DateUtils.today(), accepted.getReceiptDate());
		onEdt(() -> suggested.refresh2());
		// Accepting one suggestion removes exactly one row from the suggested list.
		assertEquals(waiting - 1, suggested.getTable().getTableModel().getRowCount());
	}

	@Test
	public void scheduledReceiptIsTypedSavedListedAndDeleted() throws Exception {
		listed();
		ScheduledReceiptsTabbedPanel list = find(area, ScheduledReceiptsTabbedPanel.class);
		ReceiptEditPanel editor = find(area, ReceiptEditPanel.class);
		onEdt(() -> list.refresh2());
		int before = list.getTable().getTableModel().getRowCount();
		onEdt(() -> list.onNew());
		ScheduledReceiptEditor form = find(editor, ScheduledReceiptEditor.class);
		// startDateField is private, so it is read by reflection and its date is set directly.
		java.lang.reflect.Field field = ScheduledReceiptEditor.class.getDeclaredField("startDateField");
		field.setAccessible(true);
		DatePickerField starting = (DatePickerField) field.get(form);
		// Set up before addPayment opens the entry dialog, which it fills in and saves.
		whenShown(EntryDialog.class, dialog -> {
			dialog.description.setText("Monthly rent");
			dialog.amount.setText("900.00");
			dialog.onSave(null);
		});
		onEdt(() -> {
			find(form, TenantComboBox.class).selectById(ann.getID());
			find(form, PaymentsPanel.class).addPayment();
			starting.setDate(DateUtils.getUnsetDate());
		});
		// Without a starting date the code's own message shows and nothing is stored.
		answer("OK");
		onEdt(() -> editor.saveReceipt());
		onEdt(() -> list.refresh2());
		// The row count is unchanged because the failed save stored nothing.
		assertEquals(before, list.getTable().getTableModel().getRowCount());
		onEdt(() -> {
			starting.setDate(DateUtils.today());
			editor.saveReceipt();
			list.refresh2();
		});
		TableModel rows = list.getTable().getTableModel();
		assertEquals(before + 1, rows.getRowCount());
		answer("OK");
		onEdt(() -> {
			// The last row is taken to be the schedule just saved.
			list.getTable().getTable().setRowSelectionInterval(rows.getRowCount() - 1, rows.getRowCount() - 1);
			list.onDelete();
		});
		assertEquals(before, list.getTable().getTableModel().getRowCount());
	}

	@Test
	public void scheduledReceiptThatFailsToSaveStaysOpenOnList() throws Exception {
		listed();
		ScheduledReceiptsTabbedPanel list = find(area, ScheduledReceiptsTabbedPanel.class);
		ReceiptEditPanel editor = find(area, ReceiptEditPanel.class);
		onEdt(() -> list.onNew());
		ScheduledReceiptEditor form = find(editor, ScheduledReceiptEditor.class);
		java.lang.reflect.Field field = ScheduledReceiptEditor.class.getDeclaredField("startDateField");
		field.setAccessible(true);
		onEdt(() -> {
			find(form, TenantComboBox.class).selectById(ann.getID());
			((DatePickerField) field.get(form)).setDate(DateUtils.getUnsetDate());
		});
		// Save fails without a starting date: the typed receipt stays open.
		ScreenTestSupport.answering(() -> editor.onList(null), "Save", "OK");
		// After Save and the error's OK, the entry page is still the one shown; leaving again with
		// Do Not Save goes to the list.
		assertTrue(editor.getParentPanel().isDataShown());
		ScreenTestSupport.answering(() -> editor.onList(null), "Do Not Save");
		assertTrue(editor.getParentPanel().isTableShown());
	}
}
