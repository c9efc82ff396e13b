/*
 * Drives the Accounting workarea through its real Swing components. A static area and toolbar are
 * built once on the event thread over an embedded database, and every test reuses them, so several
 * tests restore the roles, filters and unsaved forms they change. Helpers find components by type
 * depth-first, fill the entry form and save it through the toolbar. Modal dialogs are answered
 * from a daemon thread that polls for the window and acts through invokeLater. Results are read
 * back through services from ServiceLocator's injector, through table models, and by counting open
 * preview windows.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.User;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Account;
import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.modules.gui.base.PreviewFrame;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The Accounting workarea as the desktop opens it, on a new embedded database: entries typed into
 * the entry form are saved, listed, filtered, opened, copied and deleted through the toolbar and the
 * list page.
 */
public class AccountingWorkAreaTest {

	/** A dialog nobody answers would block the event thread: such a test fails instead of hanging. */
	@Rule
	public Timeout timeout = Timeout.seconds(30);

	/**
	 * Shared by all tests and assigned on the event thread in startDatabase; the toolbar is the
	 * first AccountingListPanel found inside the area.
	 */
	private static AccountingWorkArea area;
	private static AccountingListPanel toolbar;

	@BeforeClass
	public static void startDatabase() throws Exception {
		// The report definitions are installed below the data folder on first print.
		System.setProperty("install4j.appDir", ScreenTestSupport.startDesktop("accounting").getAbsolutePath());
		// As the desktop's start does once the database is up.
		CurrentIdHolder.reload();
		UiUtil.setMainFrame(new JFrame());
		// The area is built, searched and opened on the event thread, as Swing components must be.
		onEdt(() -> {
			area = new AccountingWorkArea(null);
			toolbar = find(area, AccountingListPanel.class);
			area.onOpen();
		});
	}

	/**
	 * Depth-first search in component order that returns the first child of the type, checking
	 * each child before its descendants. The parent itself is never tested, and null means no
	 * match.
	 */
	static <T> T find(Container parent, Class<T> type) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The entry form; the entry page's constructor replaces the one its base class built. */
	static AccountingEntryPanel form() {
		// The replacement form sits last among the page's children, so it is taken by the last
		// index.
		JPanel page = area.getEntryPanel(AccountingWorkArea.ENTRY_KEY);
		return (AccountingEntryPanel) page.getComponent(page.getComponentCount() - 1);
	}

	/** Types an entry into the form after New and saves it with the toolbar's Save. */
	static AccountEntry typeEntry(String description, String category, String due, String paid, int vendorId,
			String... choices) throws Exception {
		onEdt(() -> {
			toolbar.onNew(null);
			AccountingEntryPanel form = form();
			// Every plain text field of the form gets the description; fields inside a
			// DatePickerField are skipped, so dates are set only through setDate below.
			for (PopupTextField field : ScreenTestSupport.all(form, PopupTextField.class)) {
				if (!(field.getParent() instanceof DatePickerField)) {
					field.setText(description);
				}
			}
			form.dateDueField.setDate(DateUtils.today());
			form.datePaidField.setDate(DateUtils.today());
			form.amountDueField.setText(due);
			form.amountPaidField.setText(paid);
			// The category, then any extra choices such as an account or a payment type, are
			// picked by their displayed text.
			choose(form, category);
			for (String choice : choices) {
				choose(form, choice);
			}
			// Callers that want no vendor pass -1 here.
			find(form, VendorComboBox.class).selectById(vendorId);
			// Typing must leave the toolbar dirty, and save must report success, or the test fails
			// inside the task.
			assertTrue(toolbar.isDirty());
			assertTrue(toolbar.save());
		});
		// Returns the entry the area holds after the save; callers use its ID to read the stored
		// record back.
		return area.getEntry();
	}

	/** Picks the item shown as the given text in whichever combo of the form lists it. */
	static void choose(Container parent, String text) {
		// Items are matched by String.valueOf, and a combo is never searched inside. A match ends
		// only the current container's loop, so sibling containers after a nested match are still
		// scanned.
		for (Component c : parent.getComponents()) {
			if (c instanceof JComboBox) {
				JComboBox<?> combo = (JComboBox<?>) c;
				for (int i = 0; i < combo.getItemCount(); i++) {
					if (text.equals(String.valueOf(combo.getItemAt(i)))) {
						combo.setSelectedIndex(i);
						return;
					}
				}
			} else if (c instanceof Container) {
				choose((Container) c, text);
			}
		}
	}

	/** As a user would: once a window of the type shows, runs the action on it on the event thread. */
	static <T extends Window> void whenShown(Class<T> type, java.util.function.Consumer<T> action) {
		// Accepts the first showing window of the type.
		whenShown(type, window -> true, action);
	}

	static <T extends Window> void whenShown(Class<T> type, java.util.function.Predicate<Window> test,
			java.util.function.Consumer<T> action) {
		// Polls every 50 ms for up to 400 rounds, about 20 seconds. If no window appears the
		// thread ends quietly, and the test's own assertions or the timeout report it.
		Thread user = new Thread(() -> {
			for (int i = 0; i < 400; i++) {
				for (Window window : Window.getWindows()) {
					if (type.isInstance(window) && window.isShowing() && test.test(window)) {
						// The action is queued with invokeLater because a modal dialog blocks the
						// code that opened it but keeps the event queue running, so the queued
						// action runs while the dialog shows. The watcher must therefore be
						// started before the call that opens the window.
						SwingUtilities.invokeLater(() -> action.accept(type.cast(window)));
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// A daemon thread, so a watcher whose window never shows cannot keep the JVM alive.
		user.setDaemon(true);
		user.start();
	}

	/** Picks the option in the next message dialog. */
	static void answer(Object option) {
		// Only dialogs holding a JOptionPane match; setting the pane's value closes the dialog
		// with that option as its result.
		whenShown(JDialog.class, dialog -> find((JDialog) dialog, JOptionPane.class) != null,
				dialog -> find(dialog, JOptionPane.class).setValue(option));
	}

	/** Closes the next message dialog by its window's close button, choosing no option. */
	static void closeNextMessage() {
		// A WINDOW_CLOSING event leaves the option pane without a chosen value, which JOptionPane
		// reports as a closed dialog.
		whenShown(JDialog.class, dialog -> find((JDialog) dialog, JOptionPane.class) != null,
				dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
	}

	/** Selects the account's row in the accounts table; on the event thread. */
	static void selectAccount(Account account) {
		// Rows are matched by account ID. If several match, the last one ends up selected; if none
		// matches, the selection is unchanged.
		AccountsTable accounts = find(area, AccountsTable.class);
		for (int row = 0; row < accounts.getRowCount(); row++) {
			if (accounts.getAccount(row).getID() == account.getID()) {
				accounts.getTable().setRowSelectionInterval(row, row);
			}
		}
	}

	/** Clicks the form's button that the given listener serves, as the "+" next to a combo. */
	static void click(Container form, Class<?> listener) {
		// Clicks the first button with a listener of the given type; doClick fires its listeners
		// at once on the calling thread.
		for (JButton button : ScreenTestSupport.all(form, JButton.class)) {
			for (java.awt.event.ActionListener l : button.getActionListeners()) {
				if (listener.isInstance(l)) {
					button.doClick();
					return;
				}
			}
		}
	}

	/** The text the table's renderer shows in the cell of the given model column. */
	static String shown(JTable table, int row, int column) {
		// The model column is converted to its view index because the renderer lookup and
		// prepareRenderer work on view columns; the row index is used as given.
		int view = table.convertColumnIndexToView(column);
		return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, view), row, view)).getText();
	}

	static TableModel listed() throws Exception {
		// Shows the list page, then returns the model of the first AccountEntryTable in the area;
		// its last row is the Total row.
		onEdt(() -> toolbar.goToList(true));
		return find(area, AccountEntryTable.class).getTableModel();
	}

	@Test
	public void typedEntriesAreSavedListedFilteredAndOpened() throws Exception {
		// The vendor is stored first so the repair entry can be linked to its generated ID.
		Vendor vendor = new Vendor("Plumbing Co");
		vendor.setStatus(BaseRecord.UPDATE);
		vendor = ServiceLocator.getInjector().getInstance(VendorRepository.class).saveVendor(vendor);

		// Counted before typing, Total row included, so the two saves must add exactly two rows.
		int before = listed().getRowCount();
		AccountEntry repair = typeEntry("Pipe repair", "Repairs", "120.00", "120.00", vendor.getID());
		typeEntry("January rent", "Rent", "950.00", "950.00", -1);
		// The vendor chosen in the combo is stored on the transaction.
		assertEquals(vendor.getID(), ServiceLocator.getInjector().getInstance(TransactionRepository.class)
				.getTransactionById(repair.getID()).getVendorId());

		TableModel rows = listed();
		assertEquals(before + 2, rows.getRowCount());
		assertTrue(rows.getValueAt(rows.getRowCount() - 1, 0) instanceof Total);

		// Choosing Expense refilters the list, and the model is fetched again afterwards.
		onEdt(() -> find(area, AccountingPanel.class).typeCombo.setSelectedItem("Expense"));
		rows = find(area, AccountEntryTable.class).getTableModel();
		int repairRow = -1;
		// The bound stops before the trailing Total row. Every remaining row must have category
		// type 0, and the repair's row is remembered.
		for (int row = 0; row < rows.getRowCount() - 1; row++) {
			AccountEntry listedEntry = (AccountEntry) rows.getValueAt(row, AccountEntryTable.COL_ENTRY);
			assertEquals(0, listedEntry.getCategory().getType());
			repairRow = listedEntry.getID() == repair.getID() ? row : repairRow;
		}
		final int selected = repairRow;
		onEdt(() -> {
			find(area, AccountEntryTable.class).getTable().setRowSelectionInterval(selected, selected);
			// viewItem opens the selected row in the entry form, which becomes the area's current
			// entry.
			toolbar.viewItem();
		});
		assertEquals(repair.getID(), area.getEntry().getID());
		assertEquals("Pipe repair", area.getEntry().getDescription());
		// The filter is reset because later tests share this area and count its list.
		onEdt(() -> find(area, AccountingPanel.class).typeCombo.setSelectedItem("All entries"));
	}

	@Test
	public void copiedEntryIsSavedAsASecondEntry() throws Exception {
		AccountEntry original = typeEntry("Gutter cleaning", "Repairs", "80.00", "80.00", -1);
		// Registered before the copy so the message it shows is answered instead of blocking.
		answer("OK");
		onEdt(() -> toolbar.copyEntry(null));
		AccountEntry copy = area.getEntry();
		// A higher ID shows that the copy was stored as a new row rather than overwriting the
		// original.
		assertTrue(copy.getID() > original.getID());
		assertEquals("Gutter cleaning", ServiceLocator.getInjector().getInstance(TransactionRepository.class)
				.getTransactionById(copy.getID()).getDescription());

		// The copy's Date Paid emptied: it is saved unpaid, not paid today.
		onEdt(() -> {
			form().datePaidField.getTextField().setText("");
			assertTrue(toolbar.save());
		});
		// Date Paid reads back as the unset date, checked with DateUtils.isUnset.
		assertTrue(DateUtils.isUnset(ServiceLocator.getInjector().getInstance(TransactionRepository.class)
				.getTransactionById(copy.getID()).getDatePaid()));
	}

	@Test
	public void selectedEntryIsDeletedFromTheList() throws Exception {
		AccountEntry doomed = typeEntry("Wrong entry", "Repairs", "10.00", "10.00", -1);
		int before = listed().getRowCount();
		AccountEntryTable table = find(area, AccountEntryTable.class);
		// OK is queued before deleteSelected to confirm the deletion prompt.
		answer("OK");
		onEdt(() -> {
			for (int row = 0; row < table.getTableModel().getRowCount() - 1; row++) {
				if (((AccountEntry) table.getTableModel().getValueAt(row, AccountEntryTable.COL_ENTRY)).getID() == doomed.getID()) {
					table.getTable().setRowSelectionInterval(row, row);
				}
			}
			find(area, AccountEntryPanel2.class).deleteSelected();
		});
		// The table's model shows one row fewer after the delete.
		assertEquals(before - 1, table.getTableModel().getRowCount());
	}

	@Test
	public void closingTheDeleteConfirmationKeepsTheEntry() throws Exception {
		AccountEntry kept = typeEntry("Kept entry", "Repairs", "15.00", "15.00", -1);
		int before = listed().getRowCount();
		AccountEntryTable table = find(area, AccountEntryTable.class);
		// The prompt is closed with its window's close button instead of being answered.
		closeNextMessage();
		onEdt(() -> {
			for (int row = 0; row < table.getTableModel().getRowCount() - 1; row++) {
				if (((AccountEntry) table.getTableModel().getValueAt(row, AccountEntryTable.COL_ENTRY)).getID() == kept.getID()) {
					table.getTable().setRowSelectionInterval(row, row);
				}
			}
			find(area, AccountEntryPanel2.class).deleteSelected();
		});
		// Both the listed row count and the stored description are unchanged.
		assertEquals(before, table.getTableModel().getRowCount());
		assertEquals("Kept entry", ServiceLocator.getInjector().getInstance(TransactionRepository.class)
				.getTransactionById(kept.getID()).getDescription());
	}

	@Test
	public void closingTheNotVisibleForPersonnelPromptRefusesTheEntry() throws Exception {
		int role = UserSession.getCurrentUser().getRole();
		// The role is set for this test only and restored in finally, and the form is marked saved
		// so the half-typed entry does not prompt later tests.
		UserSession.getCurrentUser().setRole(2);
		try {
			// No Date Paid: Personnel would not see the entry, so the user is asked first.
			onEdt(() -> {
				toolbar.onNew(null);
				form().amountDueField.setText("20.00");
			});
			closeNextMessage();
			// After the prompt is closed, isValidEntry returns false.
			onEdt(() -> assertFalse(form().isValidEntry()));
		} finally {
			UserSession.getCurrentUser().setRole(role);
			onEdt(() -> toolbar.markSaved());
		}
	}

	@Test
	public void closingTheSaveBeforeLeavingPromptStaysInTheWorkarea() throws Exception {
		onEdt(() -> {
			toolbar.onNew(null);
			form().amountDueField.setText("25.00");
			// Typing an amount after New puts the toolbar into the editing state, so leaving asks
			// whether to save.
			assertTrue(toolbar.isEditing());
		});
		closeNextMessage();
		try {
			// canLeave returns false when the save prompt is closed without an answer.
			onEdt(() -> assertFalse(area.canLeave()));
		} finally {
			onEdt(() -> toolbar.markSaved());
		}
	}

	@Test
	public void partialPaymentLowersTheAmountDue() throws Exception {
		// The entry is saved with an empty paid amount, then its Date Paid is cleared and saved
		// again, leaving it unpaid.
		typeEntry("March rent", "Rent", "900.00", "", -1);
		onEdt(() -> form().datePaidField.setDate(DateUtils.getUnsetDate()));
		onEdt(() -> toolbar.save());
		// The partial-payment dialog gets 300.00 in its first decimal field, and OK is queued for
		// the message its save shows.
		whenShown(PartialPaymentDialog.class, dialog -> {
			ScreenTestSupport.all(dialog, DecimalField.class).get(0).setText("300.00");
			answer("OK");
			dialog.onSave(null);
		});
		onEdt(() -> toolbar.partialPayment(null));
		// The remaining amount due is 900.00 - 300.00 = 600.00, compared as the stored string.
		assertEquals("600.00", area.getEntry().getAmountDue());
	}

	@Test
	public void lateFeeIsAddedForTheShownEntry() throws Exception {
		AccountEntry rent = typeEntry("April rent", "Rent", "900.00", "900.00", -1);
		onEdt(() -> {
			// addLateFee puts a new entry in the form, and save stores it as a record separate
			// from the rent entry.
			toolbar.addLateFee(null);
			assertTrue(toolbar.save());
		});
		AccountEntry fee = ServiceLocator.getInjector().getInstance(TransactionRepository.class).getTransactionById(area.getEntry().getID());
		assertTrue(fee.getID() != rent.getID());
		// The fee's description prefixes the original one, and its category is named Late Fee.
		assertEquals("Late Fee: April rent", fee.getDescription());
		assertEquals("Late Fee", ServiceLocator.getInjector().getInstance(CategoryService.class).getCategory(fee.getCategoryId()).getName());
	}

	static int previews() {
		// Counts only PreviewFrame windows that are showing, so frames closed by earlier tests are
		// left out.
		int count = 0;
		for (Window window : Window.getWindows()) {
			count += window instanceof PreviewFrame && window.isShowing() ? 1 : 0;
		}
		return count;
	}

	@Test
	public void entryAndListPrintToThePreview() throws Exception {
		typeEntry("Lawn care", "Repairs", "45.00", "45.00", -1);
		int before = previews();
		// Printing from the entry form opens one preview; printing again from the list page opens
		// a second.
		onEdt(() -> toolbar.onPrint(null));
		assertEquals(before + 1, previews());
		listed();
		onEdt(() -> toolbar.onPrint(null));
		assertEquals(before + 2, previews());
	}

	@Test
	public void scheduledEntryIsListedAndTheStartJobSuggestsItsDueEntry() throws Exception {
		Vendor lot = new Vendor("Lot Co");
		lot.setStatus(BaseRecord.UPDATE);
		lot = ServiceLocator.getInjector().getInstance(VendorRepository.class).saveVendor(lot);
		typeEntry("Parking", "Rent", "75.00", "75.00", lot.getID());
		// Every plain text field of the schedule dialog gets the same description, and OK is
		// queued for the message its save shows.
		whenShown(ScheduleDialog.class, dialog -> {
			for (PopupTextField field : ScreenTestSupport.all(dialog, PopupTextField.class)) {
				if (!(field.getParent() instanceof DatePickerField)) {
					field.setText("Parking rent");
				}
			}
			answer("OK");
			dialog.onSave(null);
		});
		onEdt(() -> toolbar.openSchedule(null));
		TableModel scheduled = null;
		listed();
		scheduled = find(area, AccountingEntriesTable.class).getTableModel();
		// The new schedule is the last row of the scheduled-entries table, with its description in
		// column 1.
		assertEquals("Parking rent", scheduled.getValueAt(scheduled.getRowCount() - 1, 1));

		// The schedule is opened from its list, its amount changed and saved.
		int last = scheduled.getRowCount() - 1;
		// The last row is opened, the first decimal field of the details panel is changed to
		// 80.00, and the form's save button is clicked through its listener type.
		onEdt(() -> {
			find(area, AccountingEntriesTable.class).getTable().setRowSelectionInterval(last, last);
			find(area, ScheduledEntriesTableComponent.class).onView();
			find(find(area, EntryDetailsPanel.class), DecimalField.class).setText("80.00");
			click(find(area, EntryFormComponent.class), SaveButtonListener2.class);
		});
		AccountingEntry schedule = (AccountingEntry) scheduled.getValueAt(last, AccountingEntriesTable.SCHEDULED_COLUMN);
		// The edited amount is read back through AccountDataSource by the schedule's ID.
		assertEquals("80.00", ServiceLocator.getInjector().getInstance(AccountDataSource.class).getEntryById(schedule.getID()).getAmount());

		// The job the desktop runs at start turns the schedule due today into a suggested entry.
		new ScheduledAccountingLoader().loadAccountingEntries();
		// The suggested row is expected last. Its category and amount are checked as rendered
		// text, with 75.00 being the amount typed into the entry rather than the 80.00 later saved
		// on the schedule.
		listed();
		AccountingEntryTable suggested = find(area, AccountingEntryTable.class);
		int row = suggested.getTableModel().getRowCount() - 1;
		assertEquals("Parking rent", suggested.getTableModel().getValueAt(row, AccountingEntryTable.DESCRIPTION_COLUMN));
		assertEquals("Rent", shown(suggested.getTable(), row, AccountingEntryTable.CATEGORY_COLUMN));
		assertEquals("75.00", shown(suggested.getTable(), row, AccountingEntryTable.AMOUNT_COLUMN));
		assertEquals(lot.getID(), suggested.entryAt(row).getVendorID());

		// Accepting the suggestion makes it an accounting entry.
		int entries = ServiceLocator.getInjector().getInstance(TransactionRepository.class).getAllTransactions().length;
		// Accepting the selected suggestion must add exactly one transaction.
		onEdt(() -> {
			suggested.getTable().setRowSelectionInterval(row, row);
			find(area, SuggestedEntriesTabbedPanel.class).onNew();
		});
		assertEquals(entries + 1, ServiceLocator.getInjector().getInstance(TransactionRepository.class).getAllTransactions().length);
	}

	static int suggestions() {
		// Counts stored suggestions on a connection of its own, which is closed in finally even
		// when the DAO throws.
		Connection connection = ConnectionManager.getConnection();
		try {
			return SuggestedAccountEntryDao.getAllSuggestedEntries(connection).length;
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	@Test
	public void editedEntryScheduledFromTheListIsSuggestedOnce() throws Exception {
		AccountEntry rent = typeEntry("Storage rent", "Rent", "60.00", "60.00", -1);
		onEdt(() -> {
			// The entry is edited and saved once more before it is scheduled from the list.
			form().amountDueField.setText("65.00");
			assertTrue(toolbar.save());
		});
		TableModel rows = listed();
		onEdt(() -> {
			for (int row = 0; row < rows.getRowCount() - 1; row++) {
				if (((AccountEntry) rows.getValueAt(row, AccountEntryTable.COL_ENTRY)).getID() == rent.getID()) {
					find(area, AccountEntryTable.class).getTable().setRowSelectionInterval(row, row);
				}
			}
		});
		// Counted before the schedule is saved, so only its own suggestion is measured.
		int before = suggestions();
		// Monthly from twenty days ahead with a month's notice: its first entry is suggested now.
		whenShown(ScheduleDialog.class, dialog -> {
			ScreenTestSupport.all(dialog, DatePickerField.class).get(0).setDate(DateUtils.today().plusDays(20));
			ScreenTestSupport.all(dialog, OptionComboBox.class).get(0).setSelectedIndex(4);
			ScreenTestSupport.all(dialog, RowLimitComboBox.class).get(0).setSelectedIndex(8);
			answer("OK");
			dialog.onSave(null);
		});
		onEdt(() -> toolbar.openSchedule(null));
		// The new schedule suggests its entry on a thread of its own.
		for (int i = 0; i < 100 && suggestions() == before; i++) {
			// Polls at most 100 times at 50 ms, about 5 seconds, for the count to change.
			Thread.sleep(50);
		}
		assertEquals(before + 1, suggestions());
		// The schedule keeps the date it suggested, so the job run at start does not suggest it again.
		new ScheduledAccountingLoader().loadAccountingEntries();
		// Running the start job after that suggestion must leave the count unchanged.
		assertEquals(before + 1, suggestions());
	}

	@Test
	public void checkIsCreatedAndPrintedForAnEntry() throws Exception {
		// The account is saved first so choose can pick Operating in the form, together with the
		// Check payment type.
		ServiceLocator.getInjector().getInstance(AccountDataService.class).saveAccountData(new Account("Operating"));
		Vendor roofer = new Vendor("Roofers Inc");
		roofer.setStatus(BaseRecord.UPDATE);
		roofer = ServiceLocator.getInjector().getInstance(VendorRepository.class).saveVendor(roofer);
		AccountEntry entry = typeEntry("Roof repair", "Repairs", "500.00", "500.00", roofer.getID(), "Operating", "Check");

		CheckService checks = ServiceLocator.getInjector().getInstance(CheckService.class);
		int checksBefore = checks.getAllChecks().size();
		int before = previews();
		whenShown(CreateCheckDialog.class, dialog -> {
			find(dialog, IndexedChoiceComboBox.class).setSelectedIndex(4);
			answer("OK");
			dialog.onSave(null);
		});
		onEdt(() -> toolbar.createChecks(null));
		assertEquals(checksBefore + 1, checks.getAllChecks().size());
		// The new check is read at position checksBefore, after all earlier ones in the returned
		// list. Its payee must be the entry's vendor, and printing must have opened one preview.
		Check check = checks.getAllChecks().get(checksBefore);
		assertEquals(roofer.getID(), check.getPayeeId());
		assertEquals(before + 1, previews());
	}

	@Test
	public void createChecksOnAnEntryNotPaidByCheckShowsTheCodesMessage() throws Exception {
		AccountEntry entry = typeEntry("Paint", "Repairs", "125.50", "125.50", -1);
		AccountEntryTable table = find(area, AccountEntryTable.class);
		listed();
		whenShown(CreateChecksDialog.class, dialog -> {
			find(dialog, IndexedChoiceComboBox.class).setSelectedIndex(2);
			dialog.onSave(null);
		});
		// answering runs the block with the given replies ready for the dialogs it raises and
		// returns the message texts shown. The selected entry is not paid by check, so the list
		// must include the validation error.
		java.util.List<String> shown = ScreenTestSupport.answering(() -> {
			for (int row = 0; row < table.getTableModel().getRowCount() - 1; row++) {
				if (((AccountEntry) table.getTableModel().getValueAt(row, AccountEntryTable.COL_ENTRY)).getID() == entry.getID()) {
					table.getTable().setRowSelectionInterval(row, row);
				}
			}
			find(area, AccountEntryPanel2.class).createChecks();
		}, "OK", "dialogs/cancel");
		assertTrue(shown.toString(), shown.contains(
				"Validation Error: The Payment type of Check is required to generate checks from the selected accounting entries."));
	}

	@Test
	public void createChecksPressedAgainAfterARefusedEntryMakesNoSecondCheck() throws Exception {
		ServiceLocator.getInjector().getInstance(AccountDataService.class).saveAccountData(new Account("Payables"));
		Vendor glazier = new Vendor("Glaziers Ltd");
		glazier.setStatus(BaseRecord.UPDATE);
		glazier = ServiceLocator.getInjector().getInstance(VendorRepository.class).saveVendor(glazier);
		AccountEntry done = typeEntry("Window glass", "Repairs", "80.00", "80.00", glazier.getID(), "Payables", "Check");
		AccountEntry refused = typeEntry("Window frame", "Repairs", "60.00", "60.00", -1, "Payables", "Check");
		CheckService checks = ServiceLocator.getInjector().getInstance(CheckService.class);
		AccountEntryTable table = find(area, AccountEntryTable.class);
		listed();
		// Vendor as payee: the entry without a vendor is refused, and Create is pressed again.
		whenShown(CreateChecksDialog.class, dialog -> {
			// Save is pressed twice in one handler: the first press meets the refusal of the
			// vendorless entry, and the second must not make another check for the accepted one.
			find(dialog, IndexedChoiceComboBox.class).setSelectedIndex(4);
			dialog.onSave(null);
			dialog.onSave(null);
		});
		ScreenTestSupport.answering(() -> {
			for (int row = 0; row < table.getTableModel().getRowCount() - 1; row++) {
				int id = ((AccountEntry) table.getTableModel().getValueAt(row, AccountEntryTable.COL_ENTRY)).getID();
				if (id == done.getID() || id == refused.getID()) {
					// addRowSelectionInterval keeps both rows selected.
					table.getTable().addRowSelectionInterval(row, row);
				}
			}
			find(area, AccountEntryPanel2.class).createChecks();
		}, "OK", "OK", "dialogs/cancel");
		int made = 0;
		// Checks are matched by memo; exactly one is expected for the accepted entry.
		for (Check check : checks.getAllChecks()) {
			if ("Window glass".equals(check.getMemo())) {
				made++;
				// Removed again: the dialog was cancelled, so the next check takes the same number.
				checks.deleteCheck(check.getID());
			}
		}
		assertEquals(1, made);
	}

	@Test
	public void accountAndCategoryAddedFromTheEntryFormAreSelected() throws Exception {
		onEdt(() -> toolbar.onNew(null));
		AccountingEntryPanel form = form();
		// The new-account dialog is named and saved once the form's add button for accounts opens
		// it.
		whenShown(NewAccountDialog.class, dialog -> {
			dialog.nameField.setText("Reserve fund");
			dialog.onSave(null);
		});
		onEdt(() -> click(form, AccountAddListener.class));
		// collectAccountingData copies the form's current choices into its accounting data, whose
		// account ID must name the new account.
		onEdt(() -> form.collectAccountingData());
		assertEquals("Reserve fund", ServiceLocator.getInjector().getInstance(AccountDataService.class)
				.getAccountData(form.getAccountingData().getAccountId()).getName());

		whenShown(NewCategoryDialog.class, dialog -> {
			dialog.nameField.setText("Pool service");
			dialog.onSave(null);
		});
		onEdt(() -> click(form, CategoryAddListener.class));
		onEdt(() -> form.collectAccountingData());
		assertEquals("Pool service", ServiceLocator.getInjector().getInstance(CategoryService.class)
				.getCategory(form.getAccountingData().getCategoryId()).getName());
		// Saved so the form is not left with unsaved changes for later tests.
		onEdt(() -> assertTrue(toolbar.save()));
	}

	@Test
	public void accountAndColorCodeAreEditedInTheirTabs() throws Exception {
		Account escrow = ServiceLocator.getInjector().getInstance(AccountDataService.class).saveAccountData(new Account("Escrow"));
		listed();
		onEdt(() -> {
			// The account is opened from its row, the first text field of the account form is
			// renamed, and the change is saved through the edit component's save listener.
			selectAccount(escrow);
			find(area, AccountsTabbedComponent.class).onView();
			find(find(area, AccountFormPanel.class), FormTextField.class).setText("Escrow deposits");
			click(find(area, AccountEditComponent.class), SaveActionListener.class);
		});
		assertEquals("Escrow deposits", ServiceLocator.getInjector().getInstance(AccountDataService.class).getAccountData(escrow.getID()).getName());

		onEdt(() -> {
			// A new color code is typed as 45 days late with the description Very late, then
			// saved.
			find(area, ColorCodeTabbedComponent2.class).onNew();
			ColorCodePanel editor = find(area, ColorCodePanel.class);
			java.util.List<PopupTextField> fields = ScreenTestSupport.all(editor, PopupTextField.class);
			fields.get(0).setText("45");
			fields.get(1).setText("Very late");
			editor.save();
		});
		boolean saved = false;
		// The |= keeps saved true once any stored code matches both fields.
		for (AccountDataItem code : ServiceLocator.getInjector().getInstance(AccountRemote.class).getColorCodes()) {
			saved |= "45".equals(code.getDaysLate()) && "Very late".equals(code.getDescription());
		}
		assertTrue(saved);

		// The fixed codes show as Earliest and Latest.
		ColorCodeTable codes = find(area, ColorCodeTable.class);
		java.util.List<String> shown = new java.util.ArrayList<String>();
		onEdt(() -> {
			// Collects the rendered text of model column 1 for every row.
			for (int row = 0; row < codes.getTable().getRowCount(); row++) {
				shown.add(shown(codes.getTable(), row, 1));
			}
		});
		assertTrue(shown.toString(), shown.contains("Earliest") && shown.contains("Latest"));
	}

	@Test
	public void staleAccountSaveLeavesTheListedAccount() throws Exception {
		AccountDataService service = ServiceLocator.getInjector().getInstance(AccountDataService.class);
		Account saved = service.saveAccountData(new Account("Deposits"));
		// Two copies of one row: the older copy is saved after the newer one has already changed
		// the row.
		Account stale = service.getAccountData(saved.getID());
		saved.setName("Deposits held");
		service.saveAccountData(saved);
		stale.setName("Deposits lost");
		// The exception is not required; what is required is that the listing keeps Deposits held
		// and never shows Deposits lost.
		try {
			service.saveAccountData(stale);
		} catch (StaleRecordException expected) {
			// the save above changed the row first
		}
		String listed = String.valueOf(service.getAccountDataForFilter(AccountCache.FILTER_ALL_INDEX));
		assertTrue(listed, listed.contains("Deposits held") && !listed.contains("Deposits lost"));
	}

	@Test
	public void closingTheAccountDeleteConfirmationKeepsTheAccount() throws Exception {
		AccountDataService service = ServiceLocator.getInjector().getInstance(AccountDataService.class);
		Account kept = service.saveAccountData(new Account("Petty cash"));
		listed();
		closeNextMessage();
		onEdt(() -> {
			selectAccount(kept);
			// Closing the delete confirmation must leave the account stored under its name.
			find(area, AccountsTabbedComponent.class).onDelete();
		});
		assertEquals("Petty cash", service.getAccountData(kept.getID()).getName());
	}

	@Test
	public void personnelChooseAmongTheActiveCategories() throws Exception {
		User user = UserSession.getCurrentUser();
		int role = user.getRole();
		// The role is changed only around building the panel and restored in finally; the names
		// are asserted afterwards.
		user.setRole(2);
		java.util.List<String> listed = new java.util.ArrayList<String>();
		try {
			onEdt(() -> {
				// reloadCategories, run on a new CategoryPanel under that role, must still include
				// Repairs.
				for (Category category : new CategoryPanel(false, null).reloadCategories()) {
					listed.add(category.getName());
				}
			});
		} finally {
			user.setRole(role);
		}
		assertTrue(listed.toString(), listed.contains("Repairs"));
	}
}
