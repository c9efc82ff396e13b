package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.Category;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;
import com.google.inject.Guice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Import/Export workarea of the desktop's main window on a new embedded database (which runs
 * the code's 30-day trial): QIF export and import of accounting entries, backup and restore of the
 * database behind the trial check, the trial check itself, and the Outlook import on a machine
 * without Outlook.
 */
public class ImportExportModuleTest {
	private static ImportExportModule area;
	private static File folder;

	@BeforeClass
	public static void startDesktop() throws Exception {
		folder = Files.createTempDirectory("import-export").toFile();
		System.setProperty("appdata.dir", new File(folder, "data").getAbsolutePath());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		DataRefresher.reloadData();
		Connection connection = ConnectionManager.getConnection();
		SessionStore.getInstance().put("User", UserDao.findActiveUser(connection, "Admin", "password"));
		ConnectionManager.closeConnection(connection);
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			area = new ImportExportModule(new MainPanel(SplashScreen.show(frame)));
			frame.add(area);
			frame.setSize(1200, 800);
			frame.setVisible(true);
			area.refresh();
		});
	}

	@Test
	public void qifExportOfEntriesIsImportedAsSuggestedEntries() throws Exception {
		Category[] categories = ServiceLocator.getInjector().getInstance(CategoryService.class).getCategoryArray();
		LocalDate date = DateUtils.today().minusDays(3);
		saveEntry(date, categories[0], "125.50");
		saveEntry(date, categories[1], "40.00");
		File qif = new File(folder, "entries.qif");
		List<String> messages = answering(() -> {
			area.switchTo(ImportExportModule.QIF_KEY);
			QifTransferPanel panel = find(area, QifTransferPanel.class).get(0);
			List<PopupTextField> fields = find(panel, PopupTextField.class);
			fields.get(0).setText(qif.getAbsolutePath());
			fields.get(1).setText(UserSession.formatDate(date.minusDays(1)));
			panel.exportButton.doClick();
			fields.get(3).setText(qif.getAbsolutePath());
			panel.importButton.doClick();
		}, "OK", "OK");
		assertTrue(messages.toString(), messages.contains("QIF successfully exported."));
		assertTrue(messages.toString(), messages.contains("Qif file successfully imported."));

		List<String> imported = new ArrayList<String>();
		for (AccountEntry2 entry : ServiceLocator.getInjector().getInstance(AccountRepository.class).getAccountList()) {
			imported.add(entry.getDate() + " " + entry.getCategoryID() + " " + entry.getAmount());
		}
		assertTrue(imported.toString(), imported.contains(date + " " + categories[0].getID() + " 125.50"));
		assertTrue(imported.toString(), imported.contains(date + " " + categories[1].getID() + " 40.00"));
	}

	@Test
	public void restoredBackupBringsBackItsRecords() throws Exception {
		addBuilding("Elm Court");
		File backup = new File(folder, "backup.ran");
		DatabaseBackupPanel panel = find(area, DatabaseBackupPanel.class).get(0);
		// What the Save and Restore buttons run once the licence allows it.
		List<String> messages = answering(() -> {
			area.switchTo(ImportExportModule.DATABASE_KEY);
			find(panel, PopupTextField.class).get(0).setText(backup.getAbsolutePath());
			panel.saveBackup();
		}, "OK");
		assertTrue(messages.toString(), messages.contains("Database successfully backed up."));
		addBuilding("Oak Tower");

		// The restore checks the licence again: a trial is reminded of its end date.
		messages = answering(() -> {
			find(panel, PopupTextField.class).get(1).setText(backup.getAbsolutePath());
			panel.restoreFromPathField();
		}, "Yes", "OK", "ok");
		assertTrue(messages.toString(), messages.contains("Database successfully restored."));
		List<String> names = new ArrayList<String>();
		for (Building building : ServiceLocator.getInjector().getInstance(BuildingRepository.class).getAllBuildings()) {
			names.add(building.getName());
		}
		assertTrue(names.toString(), names.contains("Elm Court"));
		assertFalse(names.toString(), names.contains("Oak Tower"));
	}

	@Test
	public void trialLicenceRefusesBackup() throws Exception {
		File backup = new File(folder, "refused.ran");
		List<String> messages = answering(() -> {
			area.switchTo(ImportExportModule.DATABASE_KEY);
			DatabaseBackupPanel panel = find(area, DatabaseBackupPanel.class).get(0);
			find(panel, PopupTextField.class).get(0).setText(backup.getAbsolutePath());
			panel.saveButton.doClick();
		}, "OK");
		assertTrue(messages.toString(), messages.contains("You cannot backup or restore a database with a trial license."));
		assertFalse(backup.exists());
	}

	@Test
	public void outlookImportTellsOutlookIsMissing() throws Exception {
		List<String> messages = answering(() -> {
			area.switchTo(ImportExportModule.IMPORT_EXPORT_KEY);
			ContactTransferPanel panel = find(area, ContactTransferPanel.class).get(0);
			// The user picks the export, then the import, which lists the contacts Outlook holds;
			// the import's list is read again as its card is hidden and shown.
			find(panel, BaseComboBox.class).get(0).setSelectedItem(ContactTransferPanel.EXPORT_OPTION);
			find(panel, BaseComboBox.class).get(0).setSelectedItem(ContactTransferPanel.IMPORT_OPTION);
		}, "OK", "OK", "OK");
		assertTrue(messages.toString(), messages.contains("Outlook is not installed on this system."));
	}

	private static void saveEntry(LocalDate date, Category category, String amount) {
		AccountEntry e = new AccountEntry();
		e.setDate(date);
		e.setCategory(category);
		e.setAmount(amount);
		e.setStatus(BaseRecord.UPDATE);
		ServiceLocator.getInjector().getInstance(TransactionRepository.class).saveTransaction(e);
	}

	private static void addBuilding(String name) {
		Building building = new Building(true);
		building.setName(name);
		building.setStatus(BaseRecord.UPDATE);
		ServiceLocator.getInjector().getInstance(BuildingRepository.class).insertBuildingAt(building, UserSession.getUserId());
	}

	interface Step {
		void run() throws Exception;
	}

	private static void onEdt(Step step) throws Exception {
		Exception[] failure = new Exception[1];
		Error[] error = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				failure[0] = e;
			} catch (Error e) {
				error[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		if (error[0] != null) {
			throw error[0];
		}
	}

	/**
	 * Runs the action on the event thread while a user presses the given buttons (by text or
	 * command) in turn in the dialogs it opens, and returns the texts the dialogs showed. A dialog
	 * still open after 20 seconds is closed, and the action's test fails.
	 */
	private static List<String> answering(Step action, String... buttons) throws Exception {
		List<String> texts = new ArrayList<String>();
		int[] next = new int[1];
		int[] ticks = new int[1];
		List<Window> seen = new ArrayList<Window>();
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !window.isShowing()) {
					continue;
				}
				if (++ticks[0] > 200) {
					texts.add("timed out");
					window.dispose();
					return;
				}
				if (!seen.contains(window)) {
					seen.add(window);
					for (JLabel label : find((Container) window, JLabel.class)) {
						texts.add(label.getText());
					}
					for (JOptionPane pane : find((Container) window, JOptionPane.class)) {
						texts.add(String.valueOf(pane.getMessage()));
					}
				}
				for (AbstractButton button : find((Container) window, AbstractButton.class)) {
					if (next[0] < buttons.length
							&& (buttons[next[0]].equals(button.getText()) || buttons[next[0]].equals(button.getActionCommand()))) {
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
		assertFalse(texts.toString(), texts.contains("timed out"));
		assertEquals(texts.toString(), buttons.length, next[0]);
		return texts;
	}

	private static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
