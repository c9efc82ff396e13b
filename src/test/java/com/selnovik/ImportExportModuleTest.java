/*
 * Builds the Import/Export workarea once, on the event thread, inside a visible frame over a new
 * desktop data folder. The tests then drive its pages as a user would: they fill PopupTextFields
 * by position and click buttons. The answering helper collects the dialogs' texts and dismisses
 * the dialogs with the given button labels, in order. All tests share the folder, the database and
 * the workarea, so each uses its own file name and checks for its own records rather than exact
 * counts.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.all;
import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.onEdt;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;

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
	/**
	 * Created once in startDesktop; each test switches it to the page it needs before working on
	 * it.
	 */
	private static ImportExportModule area;
	/**
	 * The desktop's data folder, which also holds the QIF and backup files the tests write.
	 */
	private static File folder;

	@BeforeClass
	public static void startDesktop() throws Exception {
		folder = ScreenTestSupport.startDesktop("import-export");
		// The frame and workarea are built and shown on the event thread. refresh loads the pages
		// before any test runs.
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
		// Three days back, while the export start field below is set one day earlier still, so
		// both entries fall inside the exported range.
		LocalDate date = DateUtils.today().minusDays(3);
		saveEntry(date, categories[0], "125.50");
		saveEntry(date, categories[1], "40.00");
		File qif = new File(folder, "entries.qif");
		List<String> messages = answering(() -> {
			area.switchTo(ImportExportModule.QIF_KEY);
			QifTransferPanel panel = all(area, QifTransferPanel.class).get(0);
			// Fields are taken by index: 0 is the export file, 1 the export start date, and 3 the
			// import file.
			List<PopupTextField> fields = all(panel, PopupTextField.class);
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
		// Entries are matched as "date categoryId amount" strings, so 125.50 must come back with
		// both decimals.
		assertTrue(imported.toString(), imported.contains(date + " " + categories[0].getID() + " 125.50"));
		assertTrue(imported.toString(), imported.contains(date + " " + categories[1].getID() + " 40.00"));
	}

	@Test
	public void importedExpenseInANewCategoryMakesItAnExpenseCategory() throws Exception {
		// In the QIF text, D is the date, T the amount (negative here, an expense), L the category
		// and ^ the end of the record.
		importQif("pest.qif", "!Type:Bank\nD12/10/2026\nT-75.00\nLPest Control\n^\n");
		int type = -1;
		for (Category category : ServiceLocator.getInjector().getInstance(CategoryService.class).getCategoryArray()) {
			// Keeps the type of the category named Pest Control, or -1 if no such category exists.
			type = "Pest Control".equals(category.getName()) ? category.getType() : type;
		}
		assertEquals(Category.EXPENSE, type);
	}

	@Test
	public void qifWithABadAmountShowsItsMessage() throws Exception {
		// Tabc gives a non-numeric amount, and the expected message quotes that text back.
		List<String> messages = importQif("bad-amount.qif", "!Type:Cash\nD12/10/2026\nTabc\nLRent\n^\n");
		assertTrue(messages.toString(), messages.contains("Qif file has an invalid amount - Amount : abc"));
	}

	@Test
	public void qifMemosAreKeptOnTheImportedEntries() throws Exception {
		// The M lines carry memos, which the test expects as the imported entries' comments.
		importQif("memos.qif", "!Type:Cash\nD12/10/2026\nT100.00\nMDecember rent\nLRent\n^\n"
				+ "D12/11/2026\nT-25.00\nMFaucet washer\nLRepairs\n^\n");
		List<String> comments = new ArrayList<String>();
		for (AccountEntry2 entry : ServiceLocator.getInjector().getInstance(AccountRepository.class).getAccountList()) {
			comments.add(entry.getComment());
		}
		assertTrue(comments.toString(), comments.containsAll(java.util.Arrays.asList("December rent", "Faucet washer")));
	}

	/** The QIF text written to the named file and imported on the QIF page; the dialogs' texts. */
	private static List<String> importQif(String name, String text) throws Exception {
		File qif = new File(folder, name);
		Files.write(qif.toPath(), text.getBytes());
		return answering(() -> {
			area.switchTo(ImportExportModule.QIF_KEY);
			QifTransferPanel panel = all(area, QifTransferPanel.class).get(0);
			// Only the import file field, index 3, is filled before clicking import.
			all(panel, PopupTextField.class).get(3).setText(qif.getAbsolutePath());
			panel.importButton.doClick();
		}, "OK");
	}

	@Test
	public void restoredBackupBringsBackItsRecords() throws Exception {
		addBuilding("Elm Court");
		File backup = new File(folder, "backup.ran");
		// Looked up before the page switch, and the same instance serves both the backup and the
		// restore.
		DatabaseBackupPanel panel = all(area, DatabaseBackupPanel.class).get(0);
		// What the Save and Restore buttons run once the licence allows it.
		List<String> messages = answering(() -> {
			area.switchTo(ImportExportModule.DATABASE_KEY);
			all(panel, PopupTextField.class).get(0).setText(backup.getAbsolutePath());
			// Called directly rather than through the save button, which trialLicenceRefusesBackup
			// shows refusing a trial.
			panel.saveBackup();
		}, "OK");
		assertTrue(messages.toString(), messages.contains("Database successfully backed up."));
		// Added after the backup, so a working restore must remove it.
		addBuilding("Oak Tower");

		// The restore checks the licence again: a trial is reminded of its end date.
		messages = answering(() -> {
			all(panel, PopupTextField.class).get(1).setText(backup.getAbsolutePath());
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
	public void backupOfAnUnsupportedVersionIsRefusedAndTheDataKept() throws Exception {
		addBuilding("Birch House");
		File backup = new File(folder, "old-version.ran");
		// The zip holds only a db.version entry, naming a version that the restore is expected to
		// reject.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(backup))) {
			zip.putNextEntry(new ZipEntry("db.version"));
			zip.write("llmax_v102".getBytes());
			zip.closeEntry();
		}
		DatabaseBackupPanel panel = all(area, DatabaseBackupPanel.class).get(0);
		List<String> messages = answering(() -> {
			area.switchTo(ImportExportModule.DATABASE_KEY);
			all(panel, PopupTextField.class).get(1).setText(backup.getAbsolutePath());
			panel.restoreFromPathField();
		}, "Yes", "OK");
		assertFalse(messages.toString(), messages.contains("Database successfully restored."));
		assertTrue(messages.toString(), messages.toString().contains("no longer supported"));
		List<String> names = new ArrayList<String>();
		for (Building building : ServiceLocator.getInjector().getInstance(BuildingRepository.class).getAllBuildings()) {
			names.add(building.getName());
		}
		// The building added before the attempt is still present, so the refused restore left the
		// data as it was.
		assertTrue(names.toString(), names.contains("Birch House"));
	}

	@Test
	public void trialLicenceRefusesBackup() throws Exception {
		File backup = new File(folder, "refused.ran");
		List<String> messages = answering(() -> {
			area.switchTo(ImportExportModule.DATABASE_KEY);
			DatabaseBackupPanel panel = all(area, DatabaseBackupPanel.class).get(0);
			all(panel, PopupTextField.class).get(0).setText(backup.getAbsolutePath());
			// Unlike the direct saveBackup call above, clicking the button goes through the
			// licence check.
			panel.saveButton.doClick();
		}, "OK");
		assertTrue(messages.toString(), messages.contains("You cannot backup or restore a database with a trial license."));
		// No file is written once the trial licence refuses the backup.
		assertFalse(backup.exists());
	}

	@Test
	public void outlookImportTellsOutlookIsMissing() throws Exception {
		List<String> messages = answering(() -> {
			area.switchTo(ImportExportModule.IMPORT_EXPORT_KEY);
			ContactTransferPanel panel = all(area, ContactTransferPanel.class).get(0);
			// The user picks the export, then the import, which lists the contacts Outlook holds
			// as its card is shown.
			all(panel, BaseComboBox.class).get(0).setSelectedItem(ContactTransferPanel.EXPORT_OPTION);
			all(panel, BaseComboBox.class).get(0).setSelectedItem(ContactTransferPanel.IMPORT_OPTION);
		}, "OK", "OK");
		assertTrue(messages.toString(), messages.contains("Outlook is not installed on this system."));
	}

	/**
	 * Stores one accounting entry, marked UPDATE, through the injector's TransactionRepository.
	 */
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
		// Saved under the id of the current session's user.
		ServiceLocator.getInjector().getInstance(BuildingRepository.class).saveOrInsertBuilding(building, UserSession.getUserId());
	}
}
