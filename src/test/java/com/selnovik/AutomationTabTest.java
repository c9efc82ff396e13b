/*
 * Stores two landlords, then opens the Automations workarea and drives the landlord package
 * through its list and header. `open` selects the first list row and views it. `pick` and `check`
 * find combo items and checkboxes by their text. `run` fills in the package and presses the
 * header's run button while a background thread answers each message dialog. `mailServer` futures
 * collect the sent messages, whose text is checked for recipient, subject and PDF parts;
 * `attachedPdfText` decodes those parts so report figures can be read. The database and workarea
 * are shared, so buildings and entries added by one test remain for the tests after it.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static com.selnovik.ScreenTestSupport.openWorkarea;
import static com.selnovik.ScreenTestSupport.mailServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.automation.automations.LandlordPackageAutomation;
import com.drarara.ui.LandlordWindow;

import java.awt.Window;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Automations workarea of the desktop's main window on a new embedded database: the landlord
 * package is opened from the list, configured, saved and read back from the database; run for the
 * two current landlords, or for the one specified, it emails each of them the chosen reports as PDF files.
 */
public class AutomationTabTest {
	/**
	 * Set once in `startDesktop` and used by every test and helper.
	 */
	private static AutomationTab area;
	private static AutomationListPanel header;

	@BeforeClass
	public static void startDesktop() throws Exception {
		ScreenTestSupport.startDesktop("automations");
		for (String name : new String[] { "Harbour Holdings", "Elm Estates" }) {
			Landlord landlord = new Landlord(name);
			landlord.setEmail(name.substring(0, 3).toLowerCase() + "@example.com");
			landlord.needsSaving();
			ServiceLocator.getInjector().getInstance(ChargeRepository.class).insertAt(landlord, UserSession.getUserId());
		}
		DataRefresher.reloadData();
		area = (AutomationTab) openWorkarea(LandlordWindow.AUTOMATIONS);
		header = find(area, AutomationListPanel.class).get(0);
	}

	@Test
	public void landlordPackageIsConfiguredSavedAndReadBack() throws Exception {
		open();
		onEdt(() -> {
			pick("Email when possible otherwise print");
			find(area, FormTextField.class).get(0).setText("March package");
			JCheckBox profitAndLoss = check("Profit And Loss");
			profitAndLoss.doClick();
			assertTrue(header.save());
		});
		// A new package passed through `update` comes back with the stored settings. The asserts
		// therefore check what reached the database, not the form's own object.
		LandlordPackageAutomation stored = (LandlordPackageAutomation) ServiceLocator.getInjector()
				.getInstance(AutomationSource.class).update(new LandlordPackageAutomation());
		// Index 1 of `deliveryOptions` is expected to be the delivery text picked above.
		assertEquals(LandlordPackageAutomation.deliveryOptions[1], stored.getDeliveryMethod());
		assertEquals("March package", stored.getEmailSubject());
		// `doClick` toggled Profit And Loss off, so only the first report flag is expected to be
		// false.
		assertFalse(stored.getIncludeFirstReport());
		assertTrue(stored.getIncludeSecondReport());

		// Opened again from the list, the form shows what was stored.
		onEdt(() -> header.goToList(false));
		open();
		onEdt(() -> {
			assertEquals("March package", find(area, FormTextField.class).get(0).getText());
			assertFalse(check("Profit And Loss").isSelected());
		});
	}

	@Test
	public void runEmailsTheChosenReportsToEachCurrentLandlord() throws Exception {
		// Started before the run so that both messages are caught; the future is read once it
		// holds two.
		FutureTask<List<String>> mail = mailServer(2);
		List<String> answered = run("All Current Landlords");
		List<String> messages = mail.get(60, TimeUnit.SECONDS);
		assertTrue(answered.toString(), answered.contains("Successfully generated reports for 2 landlords."));
		// Joined because the test does not fix the order in which the two landlords are mailed.
		String both = messages.get(0) + messages.get(1);
		assertTrue(both, both.contains("To: har@example.com") && both.contains("To: elm@example.com"));
		assertTrue(messages.get(0), messages.get(0).contains("Subject: Your package"));
		assertTrue(messages.get(0), messages.get(0).contains("application/pdf"));
	}

	@Test
	public void runForTheSpecifiedLandlordEmailsOnlyThatLandlord() throws Exception {
		FutureTask<List<String>> mail = mailServer(1);
		List<String> answered = run("Specified Landlord", "Elm Estates");
		String message = mail.get(60, TimeUnit.SECONDS).get(0);
		assertTrue(answered.toString(), answered.contains("Successfully generated reports for Elm Estates"));
		assertTrue(message, message.contains("To: elm@example.com"));
	}

	@Test
	public void profitAndLossOfThePackageEndsWithTheNetProfit() throws Exception {
		Building building = ownedBuilding("Elm Estates", new Building(true), "Quay House");
		// Rent paid last month, the package's default period.
		AccountEntry rent = new AccountEntry();
		// The first day of last month, inside the package's default period; the due date is set to
		// the same day.
		rent.setDate(DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(1)));
		rent.setDateDue(rent.getDate());
		rent.setDescription("Rent");
		rent.setCategoryID(ServiceLocator.getInjector().getInstance(CategoryService.class).getCategoryIdByName("Rent"));
		rent.setBuildingID(building.getID());
		rent.setAmountDue("1200.00");
		rent.setAmountPaid("1200.00");
		rent.needsSaving();
		PaymentEntryService.save(rent);

		FutureTask<List<String>> mail = mailServer(1);
		run("Specified Landlord", "Elm Estates");
		// The attached PDF's text is read from the single mailed message.
		String attached = attachedPdfText(mail.get(60, TimeUnit.SECONDS).get(0));
		// `(?s)` lets `.*` span line breaks in the extracted text; one or more spaces may separate
		// the label from 1,200.00.
		assertTrue(attached, attached.matches("(?s).*Net Profit +1,200\\.00.*"));
	}

	@Test
	public void runWithTheByBuildingReportEmailsIt() throws Exception {
		// Harbour Holdings owns a building with two rents of last month, the report's default dates.
		Building building = ownedBuilding("Harbour Holdings", new Building(false), "Harbour Court");
		for (String description : new String[] { "Rent", "Parking" }) {
			AccountEntry entry = new AccountEntry();
			// The first day of the current month, moved back one month.
			entry.setDate(DateUtils.today().withDayOfMonth(1).minusMonths(1));
			entry.setDescription(description);
			entry.setCategoryID(1);
			entry.setBuildingID(building.getID());
			entry.setAmount("500.00");
			entry.needsSaving();
			PaymentEntryService.save(entry);
		}

		FutureTask<List<String>> mail = mailServer(1);
		// Only the by-building report is chosen, because `run` clears every other checkbox.
		List<String> answered = run(new String[] { "Accounting Entries grouped by building" }, "Specified Landlord", "Harbour Holdings");
		String message = mail.get(60, TimeUnit.SECONDS).get(0);
		assertTrue(answered.toString(), answered.contains("Successfully generated reports for Harbour Holdings"));
		assertTrue(message, message.contains("To: har@example.com"));
		assertTrue(message, message.contains("application/pdf"));
	}

	/** The building stored under the name and owned wholly by the named landlord. */
	private static Building ownedBuilding(String landlordName, Building building, String name) {
		// `get` fails with NoSuchElementException if no stored landlord has the name; both names
		// are inserted in `startDesktop`.
		Landlord landlord = ServiceLocator.getInjector().getInstance(ChargeRepository.class).getList().stream()
				.filter(l -> landlordName.equals(l.getName())).findFirst().get();
		building.setName(name);
		// The returned building replaces the argument, so the link and the caller use the ID it
		// was stored under.
		building.setStatus(BaseRecord.UPDATE);
		building = ServiceLocator.getInjector().getInstance(BuildingRepository.class).saveOrInsertBuilding(building, UserSession.getUserId());
		LandlordBuildingLink link = new LandlordBuildingLink(building);
		link.setLandlordID(landlord.getID());
		link.setBuildingID(building.getID());
		link.setPercentage("100");
		link.setLandlord(landlord);
		// The connection is opened for the DAO call and closed after it.
		Connection connection = ConnectionManager.getConnection();
		LandlordBuildingDao.save(connection, link, LandlordBuildingDao.MODE_BUILDING, UserSession.getUserId());
		ConnectionManager.closeConnection(connection);
		return building;
	}

	/** The text of the PDF files attached to the mail message. */
	private static String attachedPdfText(String message) throws Exception {
		StringBuilder text = new StringBuilder();
		// Parts are split at MIME boundary lines, which begin with "--". A PDF part's base64 body
		// starts after its first blank line, hence the +2. The MIME decoder skips the line breaks
		// inside that body.
		for (String part : message.split("\n--")) {
			if (part.contains("application/pdf")) {
				text.append(ScreenTestSupport.pdfText(Base64.getMimeDecoder().decode(part.substring(part.indexOf("\n\n") + 2))));
			}
		}
		return text.toString();
	}

	/** The package set to email the profit and loss and accounting entries reports, then Run; the dialogs' texts. */
	private static List<String> run(String... landlords) throws Exception {
		// Profit And Loss and Accounting Entries are the reports used when a test names none.
		return run(new String[] { "Profit And Loss", "Accounting Entries" }, landlords);
	}

	/** The package set to email the given reports, then Run; the dialogs' texts. */
	private static List<String> run(String[] reports, String... landlords) throws Exception {
		// Opened first so that the form being filled is the stored package.
		open();
		onEdt(() -> {
			pick("Email when possible otherwise print");
			for (String landlord : landlords) {
				pick(landlord);
			}
			find(area, FormTextField.class).get(0).setText("Your package");
			// Every checkbox is set to whether its text is in `reports`, so choices left by
			// earlier tests do not carry over.
			for (JCheckBox report : find(area, JCheckBox.class)) {
				report.setSelected(Arrays.asList(reports).contains(report.getText()));
			}
		});
		// The watcher starts before Run is pressed, because a modal dialog would keep the `onEdt`
		// call from returning until it is answered.
		List<String> answered = answerMessages();
		// The run button is found by its action command, not by its label.
		onEdt(() -> find(header, JButton.class).stream().filter(b -> "run".equals(b.getActionCommand())).findFirst().get().doClick());
		return answered;
	}

	/** The landlord package selected in the list and opened with the header's edit button. */
	private static void open() throws Exception {
		onEdt(() -> {
			header.goToList(false);
			// Row 0 is expected to hold the landlord package.
			find(find(area, AutomationListPanel2.class).get(0), JTable.class).get(0).setRowSelectionInterval(0, 0);
			header.viewItem();
		});
	}

	private static void pick(String option) {
		for (JComboBox<?> combo : find(area, JComboBox.class)) {
			for (int i = 0; i < combo.getItemCount(); i++) {
				// Items are compared through `String.valueOf`, so non-string items match by their
				// text. Every combo holding the option gets it selected.
				if (option.equals(String.valueOf(combo.getItemAt(i)))) {
					combo.setSelectedIndex(i);
				}
			}
		}
	}

	private static JCheckBox check(String text) {
		// `get` fails if no checkbox carries the text.
		return find(area, JCheckBox.class).stream().filter(c -> text.equals(c.getText())).findFirst().get();
	}

	/** Presses the first option of each message dialog until the run's result is shown (60 s at most); returns their texts. */
	private static List<String> answerMessages() {
		// `texts` is filled by the watcher thread and read by the test thread, hence the
		// copy-on-write list. `answered` is touched only by the watcher.
		List<String> texts = new CopyOnWriteArrayList<String>();
		List<JOptionPane> answered = new ArrayList<JOptionPane>();
		Thread user = new Thread(() -> {
			// 1200 rounds of 50 ms give the 60 s limit. The loop stops early once a text starting
			// with "Successfully" has been recorded.
			for (int i = 0; i < 1200 && !texts.stream().anyMatch(t -> t.startsWith("Successfully")); i++) {
				for (Window window : Window.getWindows()) {
					List<JOptionPane> pane = window.isShowing() ? find(window, JOptionPane.class) : new ArrayList<JOptionPane>();
					// A pane already in `answered` is skipped, so a dialog still showing after its
					// answer is not recorded twice.
					if (!pane.isEmpty() && !answered.contains(pane.get(0))) {
						JOptionPane shown = pane.get(0);
						answered.add(shown);
						texts.add(String.valueOf(shown.getMessage()));
						// The value is set on the event thread. It is the first option when the
						// pane has its own options, otherwise OK_OPTION.
						SwingUtilities.invokeLater(() -> shown.setValue(shown.getOptions() != null ? shown.getOptions()[0] : JOptionPane.OK_OPTION));
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// A daemon thread, so a watcher still polling after the tests end does not keep the JVM
		// running.
		user.setDaemon(true);
		user.start();
		// Returned at once and filled later; callers read it only after Run has been pressed.
		return texts;
	}
}
