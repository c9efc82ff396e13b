/*
 * All tests share one desktop started once. Two accounts are saved, the data is reloaded, the
 * Checks workarea is opened and its header is found; the area and header are held in static fields
 * that every test and helper uses. The database is not reset between tests, so each test uses its
 * own range of check numbers and asserts with contains rather than exact counts. Swing work runs
 * through onEdt. Actions that raise modal dialogs run inside answering, which presses the given
 * buttons and returns the dialogs' texts.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.button;
import static com.selnovik.ScreenTestSupport.closePreviews;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static com.selnovik.ScreenTestSupport.openWorkarea;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.SettingsCategory;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Account;
import com.drarara.ui.LandlordWindow;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Checks workarea of the desktop's main window on a new embedded database: checks typed into
 * the editor page with their line items are saved, listed, filtered, opened, printed and deleted
 * through the header and the list; the check layout is set and a test check printed on the Check
 * Preferences page.
 */
public class CheckWorkAreaTest {
	/**
	 * Set once in startDesktop and shared by every test, so one test's state (open card, list
	 * filter, selection) carries over to the next.
	 */
	private static CheckWorkArea area;
	private static CheckWorkArea.CheckHeader header;

	@BeforeClass
	public static void startDesktop() throws Exception {
		ScreenTestSupport.startDesktop("checks");
		for (String name : new String[] { "Operating", "Reserve" }) {
			// addCheck later finds these accounts by name in the entry page's account selector.
			ServiceLocator.getInjector().getInstance(AccountDataService.class).saveAccountData(new Account(name));
		}
		// The reload comes after the saves and before the workarea opens.
		DataRefresher.reloadData();
		area = (CheckWorkArea) openWorkarea(LandlordWindow.CHECK);
		// This is the first CheckHeader found inside the area; save, onNew, goToList and onPrint
		// all go through it.
		header = find(area, CheckWorkArea.CheckHeader.class).get(0);
	}

	@Test
	public void checksTypedWithTheirLinesAreListedOpenedAndDeleted() throws Exception {
		// Check 1001 has lines of 400.00 and 100.00 and status index 1. Check 1002 has one 75.00
		// line and status index 0.
		addCheck(1001, "Operating", 1, "Roof", "Roof repair", "400.00", "Gutters", "100.00");
		addCheck(1002, "Reserve", 0, "Paint", "Paint", "75.00");
		List<Integer> numbers = listed();
		assertTrue(numbers.toString(), numbers.contains(1001) && numbers.contains(1002));

		onEdt(() -> {
			select(1001);
			// The amount column shows the check's amount, kept in cents, in units.
			JTable table = find(area, CheckListPanel2.class).get(0).getTable();
			int row = table.getSelectedRow();
			int column = CheckListPanel2.AMOUNT_COLUMN;
			assertEquals("500.00", ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText());
			// Opens the selected check on the entry card, where its two lines and cent amount are
			// checked.
			header.viewItem();
			JTable lines = find(area.getEntryPanel(CheckWorkArea.ENTRY_CARD), JTable.class).get(0);
			assertEquals(2, lines.getRowCount());
			assertEquals(50000L, area.getEntryPanel(CheckWorkArea.ENTRY_CARD).getCheck().getAmount());
			assertEquals(1, area.getEntryPanel(CheckWorkArea.ENTRY_CARD).getCheck().getCheckStatus());
			// The gutters line removed and the check saved again.
			int gutters = "Gutters".equals(lines.getValueAt(0, 1)) ? 0 : 1;
			lines.setRowSelectionInterval(gutters, gutters);
			area.getEntryPanel(CheckWorkArea.ENTRY_CARD).removeLineButton.doClick();
			assertTrue(header.save());
			// Read back from CheckService, so the saved amount follows the remaining line: 500.00
			// - 100.00 = 400.00, or 40000 cents.
			assertEquals(40000L, ServiceLocator.getInjector().getInstance(CheckService.class)
					.getCheck(area.getEntryPanel(CheckWorkArea.ENTRY_CARD).getCheck().getID()).getAmount());
		});

		// The delete asks for confirmation, and OK is pressed.
		answering(() -> {
			header.goToList(false);
			select(1002);
			find(area, CheckPanel.class).get(0).deleteButton.doClick();
		}, "OK");
		numbers = listed();
		assertTrue(numbers.toString(), numbers.contains(1001) && !numbers.contains(1002));
	}

	@Test
	public void checksWrittenToAVendorAndATenantAreListedWithThePayee() throws Exception {
		Vendor roofer = new Vendor("Roofers Inc");
		// The status is set to UPDATE before saving, and the id is taken from the vendor that
		// saveVendor returns.
		roofer.setStatus(BaseRecord.UPDATE);
		int vendorId = ServiceLocator.getInjector().getInstance(VendorRepository.class).saveVendor(roofer).getID();
		Tenant ann = new Tenant("Ann", "Lee", "12 Elm St", "Springfield", "IL", "USA", "62701");
		ann.needsSaving();
		// The connection is taken from ConnectionManager for the tenant save and closed right
		// after it.
		Connection connection = ConnectionManager.getConnection();
		int tenantId = TenantDao.saveTenantAndChildren(connection, ann, UserSession.getUserId()).getID();
		ConnectionManager.closeConnection(connection);

		// Filled on the event thread and read after onEdt returns, mapping each listed number to
		// its payee cell.
		Map<Object, Object> payees = new HashMap<Object, Object>();
		onEdt(() -> {
			CheckEntryPanel page = area.getEntryPanel(CheckWorkArea.ENTRY_CARD);
			header.onNew(null);
			find(page, NullableIntField.class).get(0).setText("5001");
			// The payee type is picked by index before the matching combo selects the saved vendor
			// by id.
			find(page, IndexedChoiceComboBox.class).get(0).setSelectedIndex(4);
			find(page, VendorComboBox.class).get(0).selectById(vendorId);
			assertTrue(header.save());
			header.onNew(null);
			find(page, NullableIntField.class).get(0).setText("5002");
			find(page, IndexedChoiceComboBox.class).get(0).setSelectedIndex(3);
			find(page, TenantComboBox.class).get(0).selectById(tenantId);
			assertTrue(header.save());
			header.goToList(false);
			JTable table = find(area, CheckListPanel2.class).get(0).getTable();
			for (int row = 0; row < table.getRowCount(); row++) {
				payees.put(table.getValueAt(row, CheckListPanel2.NUMBER_COLUMN), table.getValueAt(row, CheckListPanel2.PAYEE_COLUMN));
			}
		});
		assertEquals("Roofers Inc", payees.get(5001));
		// A tenant payee is listed as last name, comma, first name.
		assertEquals("Lee, Ann", payees.get(5002));
	}

	@Test
	public void checkWithoutNumberIsRefusedWithTheCodesMessage() throws Exception {
		// A memo is typed but no number, so save returns false and the message dialog's text is
		// captured.
		List<String> message = answering(() -> {
			header.onNew(null);
			memoField(area.getEntryPanel(CheckWorkArea.ENTRY_CARD)).setText("No number");
			assertFalse(header.save());
		}, "OK");
		assertTrue(message.toString(), message.contains("A check number is required to print the check"));
		// Returns to the list so the shared header does not leave the refused check open for the
		// next test.
		onEdt(() -> header.goToList(false));
	}

	@Test
	public void listIsFilteredByStatusAndTheFilterIsKept() throws Exception {
		// Check 2001 gets status index 4, the value the filter stores below once Cleared is
		// chosen.
		addCheck(2001, "Operating", 4, "Cleared one", "Rent", "10.00");
		addCheck(2002, "Operating", 0, "Open one", "Rent", "20.00");
		// Goes back to the list first, so the filter is set on the list view.
		listed();
		onEdt(() -> find(area, CheckPanel.class).get(0).statusField.setSelectedItem("Cleared"));
		List<Integer> numbers = listed();
		assertTrue(numbers.toString(), numbers.contains(2001) && !numbers.contains(2002));
		// The chosen filter is kept as a user setting holding the status value as text.
		assertEquals("4", UserSession.getUserSetting("checkFilter.checkStatusFilter"));
		// Index 0 lifts the filter, so 2002 is listed again and later tests see the whole list.
		onEdt(() -> find(area, CheckPanel.class).get(0).statusField.setSelectedIndex(0));
		assertTrue(listed().contains(2002));
	}

	@Test
	public void selectedChecksAndAllChecksOpenThePrintPreview() throws Exception {
		addCheck(3001, "Operating", 0, "Print me", "Repairs", "12.50");
		onEdt(() -> {
			header.goToList(false);
			select(3001);
			// The first print uses the selected check; the second runs with nothing selected. Each
			// opens one preview, two in all.
			header.onPrint(null);
			find(area, CheckListPanel2.class).get(0).getTable().clearSelection();
			header.onPrint(null);
		});
		assertEquals(2, closePreviews());
	}

	@Test
	public void allRowsSelectedWithTheTotalsRowArePrinted() throws Exception {
		addCheck(3101, "Operating", 0, "Print all", "Repairs", "15.00");
		onEdt(() -> {
			header.goToList(false);
			// Every row is selected, totals row included, and the print still opens exactly one
			// preview.
			find(area, CheckListPanel2.class).get(0).getTable().selectAll();
			header.onPrint(null);
		});
		assertEquals(1, closePreviews());
	}

	@Test
	public void checkLayoutIsStoredAndATestCheckIsPrinted() throws Exception {
		// A static flag set before the preferences panel is built; it stays set for the rest of
		// the run.
		AppSettings2.fullAccess = true;
		onEdt(() -> {
			PreferenceGroupsPanel groups = new PreferenceGroupsPanel(area);
			JFrame frame = new JFrame();
			frame.add(groups);
			frame.pack();
			frame.setVisible(true);
			groups.selectGroup("Check Preferences");
			CheckPreferences page = (CheckPreferences) groups.getCurrentPage();
			page.dateXField.setText("480");
			page.payeeFontCombo.setSelectedItem(12);
			// The page is saved before the test-check button is pressed, and the stored keys are
			// read back afterwards.
			page.save();
			button(page, "preferenceWorkArea/printTestCheck").doClick();
		});
		assertEquals(1, closePreviews());
		java.util.Hashtable<String, String> stored = ServiceLocator.getInjector().getInstance(PreferenceService.class)
				.loadPreferences(SettingsCategory.CHECK);
		// Preferences are stored as text under keys such as check.date.x, so 480 and 12 come back
		// as strings.
		assertEquals("480", stored.get("check.date.x"));
		assertEquals("12", stored.get("check.payeeName.fontSize"));
	}

	/** New on the header, the check typed with its lines, then Save. */
	private static void addCheck(int number, String account, int status, String memo, String... lines) throws Exception {
		onEdt(() -> {
			header.onNew(null);
			CheckEntryPanel page = area.getEntryPanel(CheckWorkArea.ENTRY_CARD);
			find(page, NullableIntField.class).get(0).setText(Integer.toString(number));
			AccountSelectorPanel accounts = find(page, AccountSelectorPanel.class).get(0);
			// Picks the account whose name matches. If none matches, the combo keeps its current
			// selection.
			for (int i = 0; i < accounts.getAccountCombo().getItemCount(); i++) {
				if (account.equals(accounts.getAccountCombo().getItemAt(i).getName())) {
					accounts.getAccountCombo().setSelectedIndex(i);
				}
			}
			find(page, ChoiceComboBox2.class).get(0).setSelectedIndex(status);
			memoField(page).setText(memo);
			JTable table = find(page, JTable.class).get(0);
			// Lines come in description and amount pairs; an odd count makes lines[i + 1] throw
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < lines.length; i += 2) {
				page.addLineButton.doClick();
				// Each new line is the last row: column 1 holds the description and column 2 the
				// amount.
				table.setValueAt(lines[i], table.getRowCount() - 1, 1);
				table.setValueAt(lines[i + 1], table.getRowCount() - 1, 2);
			}
			assertTrue(header.save());
		});
	}

	private static PopupTextField memoField(CheckEntryPanel page) {
		// The memo is the last PopupTextField whose parent is not a DatePickerField; get throws
		// NoSuchElementException if there is none.
		return find(page, PopupTextField.class).stream().filter(f -> !(f.getParent() instanceof DatePickerField))
				.reduce((first, second) -> second).get();
	}

	/** The check numbers listed after going back to the list. */
	private static List<Integer> listed() throws Exception {
		List<Integer> numbers = new ArrayList<Integer>();
		onEdt(() -> {
			header.goToList(false);
			JTable table = find(area, CheckListPanel2.class).get(0).getTable();
			for (int row = 0; row < table.getRowCount(); row++) {
				// Only Integer cells are taken, so a row whose number cell holds anything else is
				// left out.
				Object value = table.getValueAt(row, CheckListPanel2.NUMBER_COLUMN);
				if (value instanceof Integer) {
					numbers.add((Integer) value);
				}
			}
		});
		return numbers;
	}

	/**
	 * Must run on the event thread, as every caller does. An unlisted number leaves the selection
	 * unchanged, and with duplicates the last match stays selected.
	 */
	private static void select(int number) {
		JTable table = find(area, CheckListPanel2.class).get(0).getTable();
		for (int row = 0; row < table.getRowCount(); row++) {
			if (Integer.valueOf(number).equals(table.getValueAt(row, CheckListPanel2.NUMBER_COLUMN))) {
				table.setRowSelectionInterval(row, row);
			}
		}
	}
}
