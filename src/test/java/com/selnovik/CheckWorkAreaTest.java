package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.SettingsCategory;
import com.drarara.core.data.accountdata.Account;
import com.drarara.ui.LandlordWindow;
import com.drarara.ui.MainPanel;
import com.drarara.ui.MainWindow;
import com.drarara.ui.components.SplashScreen;
import com.google.inject.Guice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.jfree.report.modules.gui.base.PreviewFrame;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Checks workarea of the desktop's main window on a new embedded database: checks typed into
 * the editor page with their line items are saved, listed, filtered, opened, printed and deleted
 * through the header and the list; the check layout is set and a test check printed on the Check
 * Preferences page.
 */
public class CheckWorkAreaTest {
	private static CheckWorkArea area;
	private static CheckWorkArea.CheckHeader header;

	@BeforeClass
	public static void startDesktop() throws Exception {
		System.setProperty("appdata.dir", Files.createTempDirectory("checks").toString());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("UI_MODULE", Guice.createInjector(new ScheduledJobsBindingsModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		Connection connection = ConnectionManager.getConnection();
		SessionStore.getInstance().put("User", UserDao.findActiveUser(connection, "Admin", "password"));
		ConnectionManager.closeConnection(connection);
		for (String name : new String[] { "Operating", "Reserve" }) {
			ServiceLocator.getInjector().getInstance(AccountDataService.class).saveAccountData(new Account(name));
		}
		DataRefresher.reloadData();
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			MainPanel window = new MainPanel(SplashScreen.show(frame));
			frame.add(window);
			frame.setSize(1200, 900);
			frame.setVisible(true);
			// After login, as the side menu opens it: created by name, refreshed and opened.
			window.showMainView();
			assertTrue(window.openWorkarea(LandlordWindow.CHECK));
			Method workarea = MainWindow.class.getDeclaredMethod("getWorkarea", String.class);
			workarea.setAccessible(true);
			area = (CheckWorkArea) workarea.invoke(window, LandlordWindow.CHECK);
		});
		header = find(area, CheckWorkArea.CheckHeader.class).get(0);
	}

	@Test
	public void checksTypedWithTheirLinesAreListedOpenedAndDeleted() throws Exception {
		addCheck(1001, "Operating", 1, "Roof", "Roof repair", "400.00", "Gutters", "100.00");
		addCheck(1002, "Reserve", 0, "Paint", "Paint", "75.00");
		List<Integer> numbers = listed();
		assertTrue(numbers.toString(), numbers.contains(1001) && numbers.contains(1002));

		onEdt(() -> {
			select(1001);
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
			assertEquals(40000L, ServiceLocator.getInjector().getInstance(CheckService.class)
					.getCheck(area.getEntryPanel(CheckWorkArea.ENTRY_CARD).getCheck().getID()).getAmount());
		});

		answering(() -> {
			header.goToList(false);
			select(1002);
			find(area, CheckPanel.class).get(0).deleteButton.doClick();
		}, "OK");
		numbers = listed();
		assertTrue(numbers.toString(), numbers.contains(1001) && !numbers.contains(1002));
	}

	@Test
	public void checkWithoutNumberIsRefusedWithTheCodesMessage() throws Exception {
		List<String> message = answering(() -> {
			header.onNew(null);
			memoField(area.getEntryPanel(CheckWorkArea.ENTRY_CARD)).setText("No number");
			assertFalse(header.save());
		}, "OK");
		assertTrue(message.toString(), message.contains("A check number is required to print the check"));
		onEdt(() -> header.goToList(false));
	}

	@Test
	public void listIsFilteredByStatusAndTheFilterIsKept() throws Exception {
		addCheck(2001, "Operating", 4, "Cleared one", "Rent", "10.00");
		addCheck(2002, "Operating", 0, "Open one", "Rent", "20.00");
		listed();
		onEdt(() -> find(area, CheckPanel.class).get(0).statusField.setSelectedItem("Cleared"));
		List<Integer> numbers = listed();
		assertTrue(numbers.toString(), numbers.contains(2001) && !numbers.contains(2002));
		assertEquals("4", UserSession.getUserSetting("checkFilter.checkStatusFilter"));
		onEdt(() -> find(area, CheckPanel.class).get(0).statusField.setSelectedIndex(0));
		assertTrue(listed().contains(2002));
	}

	@Test
	public void selectedChecksAndAllChecksOpenThePrintPreview() throws Exception {
		addCheck(3001, "Operating", 0, "Print me", "Repairs", "12.50");
		onEdt(() -> {
			header.goToList(false);
			select(3001);
			header.onPrint(null);
			find(area, CheckListPanel2.class).get(0).getTable().clearSelection();
			header.onPrint(null);
		});
		assertEquals(2, closePreviews());
	}

	@Test
	public void checkLayoutIsStoredAndATestCheckIsPrinted() throws Exception {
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
			page.save();
			find(page, AbstractButton.class).stream().filter(b -> "preferenceWorkArea/printTestCheck".equals(b.getActionCommand()))
					.findFirst().get().doClick();
		});
		assertEquals(1, closePreviews());
		java.util.Hashtable<String, String> stored = ServiceLocator.getInjector().getInstance(PreferenceService.class)
				.loadPreferences(SettingsCategory.CHECK);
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
			for (int i = 0; i < accounts.getAccountCombo().getItemCount(); i++) {
				if (account.equals(accounts.getAccountCombo().getItemAt(i).getName())) {
					accounts.getAccountCombo().setSelectedIndex(i);
				}
			}
			find(page, ChoiceComboBox2.class).get(0).setSelectedIndex(status);
			memoField(page).setText(memo);
			JTable table = find(page, JTable.class).get(0);
			for (int i = 0; i < lines.length; i += 2) {
				page.addLineButton.doClick();
				table.setValueAt(lines[i], table.getRowCount() - 1, 1);
				table.setValueAt(lines[i + 1], table.getRowCount() - 1, 2);
			}
			assertTrue(header.save());
		});
	}

	private static PopupTextField memoField(CheckEntryPanel page) {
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
				Object value = table.getValueAt(row, CheckListPanel2.NUMBER_COLUMN);
				if (value instanceof Integer) {
					numbers.add((Integer) value);
				}
			}
		});
		return numbers;
	}

	private static void select(int number) {
		JTable table = find(area, CheckListPanel2.class).get(0).getTable();
		for (int row = 0; row < table.getRowCount(); row++) {
			if (Integer.valueOf(number).equals(table.getValueAt(row, CheckListPanel2.NUMBER_COLUMN))) {
				table.setRowSelectionInterval(row, row);
			}
		}
	}

	private static int closePreviews() {
		int previews = 0;
		for (Window w : Window.getWindows()) {
			if (w instanceof PreviewFrame && w.isShowing()) {
				previews++;
				w.dispose();
			}
		}
		return previews;
	}

	interface Step {
		void run() throws Exception;
	}

	private static void onEdt(Step step) throws Exception {
		Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception | Error e) {
				failure[0] = e;
			}
		});
		if (failure[0] instanceof Exception) {
			throw (Exception) failure[0];
		}
		if (failure[0] != null) {
			throw (Error) failure[0];
		}
	}

	/** Runs the action while pressing the given buttons, in turn, in the dialogs it opens. */
	private static List<String> answering(Step action, String... buttons) throws Exception {
		List<String> texts = new ArrayList<String>();
		int[] next = new int[1];
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !window.isShowing() || next[0] == buttons.length) {
					continue;
				}
				for (JLabel label : find((Container) window, JLabel.class)) {
					texts.add(label.getText());
				}
				for (AbstractButton button : find((Container) window, AbstractButton.class)) {
					if (buttons[next[0]].equals(button.getText())) {
						next[0]++;
						button.doClick();
						return;
					}
				}
			}
		});
		onEdt(() -> {
			timer.start();
			action.run();
		});
		timer.stop();
		return texts;
	}

	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && c.isShowing()) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}
}
