/*
 * Drives the Landlords, Vendors and Contacts workareas, each opened in its own frame, through
 * their header ContextButtonPanel, list panels and form fields. Records are either typed through
 * the forms or stored straight through the repositories and then shown by switching to the list.
 * Dialogs are answered by Swing timers that poll Window.getWindows: answering gives the first
 * dialog a custom step and clicks named buttons on later ones. A watchdog timer started in
 * startDesktop disposes any dialog left showing. Fields are found by type and position, and lists
 * are read through their Name column.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.closePreviews;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.Building;
import com.drarara.core.data.Vendor;
import com.drarara.ui.MainPanel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;
import com.drarara.ui.components.SplashScreen;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Landlords, Vendors and Contacts workareas of the desktop's main window on a new embedded
 * database, driven through their header and list buttons and the forms' fields.
 */
public class LandlordVendorContactWorkAreasTest {
	/**
	 * The main panel every workarea receives as its parent; it is built on a splash shown on a
	 * throwaway frame.
	 */
	private static MainPanel window;
	/**
	 * Landlords workarea, shown and opened once in its own frame by show.
	 */
	private static LandlordWorkarea landlords;
	private static VendorWorkArea vendors;
	private static ContactWorkArea contacts;

	@BeforeClass
	public static void startDesktop() throws Exception {
		// The app directory points to a fresh temporary folder, set before the desktop starts.
		System.setProperty("install4j.appDir", Files.createTempDirectory("landlords-app").toString());
		ScreenTestSupport.startDesktop("landlords");
		// The e-mail type is set once, before any Email click.
		UserSession.setUserSetting("Email.type", EmailSender.MAILSERVER_TYPE);
		// A dialog left open for 20 seconds is closed, so a changed flow fails instead of hanging.
		java.util.Map<Window, Long> seen = new java.util.HashMap<Window, Long>();
		new Timer(1000, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					seen.putIfAbsent(w, System.currentTimeMillis());
					// A dialog first seen at time t is disposed on the first tick after t + 20000
					// ms, about 21 seconds at the latest with 1000 ms ticks.
					if (System.currentTimeMillis() - seen.get(w) > 20000) {
						w.dispose();
					}
				}
			}
		}).start();
		// The frames, main panel and workareas are all created on the event thread.
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			window = new MainPanel(SplashScreen.show(frame));
			landlords = show(new LandlordWorkarea(window));
			vendors = show(new VendorWorkArea(window));
			contacts = show(new ContactWorkArea(window));
		});
	}

	@Test
	public void landlordsOfBothTypesAreSavedWithTheShareOfABuildingTheyOwn() throws Exception {
		// The building is stored through its repository, so the association dialog can list it.
		Building building = ServiceLocator.getInjector().getInstance(BuildingRepository.class)
				.saveOrInsertBuilding(new Building(BuildingType.MULTI_UNIT, "Elm Court"), UserSession.getUserId());
		// false picks Individual, the first radio button.
		newLandlord(false);
		onEdt(() -> {
			// The individual form's first two fields are the first and last name, listed as
			// "Stone, Carl".
			fields(find(landlords, IndividualLandlordForm.class).get(0)).get(0).setText("Carl");
			fields(find(landlords, IndividualLandlordForm.class).get(0)).get(1).setText("Stone");
			tab(landlords, "Buildings");
		});
		// Saved without a percentage first: the dialog's own message, then 40% is accepted.
		List<String> message = answering(() -> find(landlords, BuildingAssociationList.class).get(0).onNew(), d -> {
			find(d, JTable.class).get(0).setRowSelectionInterval(0, 0);
			((BuildingAssociationEntry) d).onSave(null);
			fields(d).get(0).setText("40");
			((BuildingAssociationEntry) d).onSave(null);
		}, "OK");
		assertTrue(message.toString(), message.contains("You must enter a percentage owned."));
		// One-element array, so the lambda on the event thread can hand the ID back.
		int[] carl = new int[1];
		onEdt(() -> {
			assertTrue(header(landlords).save());
			carl[0] = find(landlords, LandlordPanel.class).get(0).getLandlord().getID();
		});
		newLandlord(true);
		onEdt(() -> {
			fields(find(landlords, CompanyLandlordForm.class).get(0)).get(0).setText("Harbour Holdings");
			assertTrue(header(landlords).save());
			header(landlords).goToList(false);
		});
		assertTrue(column(landlords).containsAll(java.util.Arrays.asList("Harbour Holdings", "Stone, Carl")));
		// The landlord is read back through ChargeRepository.getItemAt, so the check sees the
		// stored building link and not the form.
		Landlord stored = ServiceLocator.getInjector().getInstance(ChargeRepository.class).getItemAt(carl[0], UserSession.getUserId());
		assertEquals(building.getID(), stored.getBuildingLinks().get(0).getBuildingId());
		assertEquals(40.0, stored.getBuildingLinks().get(0).getPercentageValue(), 0.001);
	}

	@Test
	public void shareOfABuildingOwnedByAnotherLandlordIsRefusedAboveHundredPercent() throws Exception {
		Building building = ServiceLocator.getInjector().getInstance(BuildingRepository.class)
				.saveOrInsertBuilding(new Building(BuildingType.MULTI_UNIT, "Lark Row"), UserSession.getUserId());
		// The existing owner holds 60% and is inserted directly. needsSaving is called before
		// insertAt, as in saveLandlord.
		Landlord owner = new Landlord(true);
		owner.setCompany("Lark Owners");
		LandlordBuildingLink link = new LandlordBuildingLink(building);
		link.setPercentage("60");
		owner.getBuildingLinks().add(link);
		owner.needsSaving();
		ServiceLocator.getInjector().getInstance(ChargeRepository.class).insertAt(owner, UserSession.getUserId());
		newLandlord(true);
		onEdt(() -> {
			fields(find(landlords, CompanyLandlordForm.class).get(0)).get(0).setText("Lark Partners");
			tab(landlords, "Buildings");
		});
		// 60% is owned already: 50% more is refused, 40% is accepted and saved.
		List<String> message = answering(() -> find(landlords, BuildingAssociationList.class).get(0).onNew(), d -> {
			JTable table = find(d, JTable.class).get(0);
			for (int row = 0; row < table.getRowCount(); row++) {
				if ("Lark Row".equals(table.getValueAt(row, 0))) {
					table.setRowSelectionInterval(row, row);
				}
			}
			fields(d).get(0).setText("50");
			((BuildingAssociationEntry) d).onSave(null);
			fields(d).get(0).setText("40");
			((BuildingAssociationEntry) d).onSave(null);
		}, "OK");
		assertTrue(message.toString(), message.contains("Total percentage owned for this building exceeds 100%"));
		onEdt(() -> {
			assertTrue(header(landlords).save());
			header(landlords).goToList(false);
		});
		// Both landlords, Lark Owners and Lark Partners, are now linked to the building.
		assertEquals(2, ServiceLocator.getInjector().getInstance(ItemRepository.class).getArrayByBuilding(building.getID()).length);
	}

	@Test
	public void landlordListIsFilteredByStatusAndTheSelectedLandlordDeleted() throws Exception {
		// Stored straight through the repository with status 3 and 0; the list filter is then set
		// by its text.
		saveLandlord("Ivy Estates", "", 3);
		saveLandlord("Oak Trust", "", 0);
		onEdt(() -> header(landlords).goToList(false));
		onEdt(() -> find(landlords, LandlordBrowsePanel.class).get(0).statusCombo.setSelectedItem("Past"));
		assertEquals("[Ivy Estates]", column(landlords).toString());
		onEdt(() -> {
			// The row shows the landlord's own status.
			JTable table = find(landlords, JTable.class).get(0);
			int status = table.getColumnModel().getColumnIndex("Status");
			// prepareRenderer returns the label that the Status cell of row 0 draws, which is read
			// as the text shown.
			assertEquals("Past", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, status), 0, status)).getText());
		});
		onEdt(() -> find(landlords, LandlordBrowsePanel.class).get(0).statusCombo.setSelectedItem("All"));
		// The delete confirmation is the first dialog, so the step clicks its OK.
		answering(() -> {
			select(landlords, "Ivy Estates");
			find(landlords, LandlordBrowsePanel.class).get(0).deleteSelected();
		}, d -> clickButton(d, "OK"));
		assertFalse(column(landlords).contains("Ivy Estates"));
		assertFalse(ServiceLocator.getInjector().getInstance(ChargeRepository.class).getList().toString().contains("Ivy Estates"));
	}

	@Test
	public void closingTheSavePromptStaysWithTheUnsavedLandlord() throws Exception {
		newLandlord(true);
		onEdt(() -> fields(find(landlords, CompanyLandlordForm.class).get(0)).get(0).setText("Quill Estates"));
		boolean[] left = new boolean[1];
		// Disposing the prompt picks no button; confirmLeave then returns false.
		answering(() -> left[0] = landlords.confirmLeave(), Window::dispose);
		assertFalse(left[0]);
		// Back to the list, with the unsaved landlord dropped, so later tests start from the list.
		onEdt(() -> header(landlords).goToList(false));
	}

	@Test
	public void landlordAndLandlordListAreShownInThePrintPreview() throws Exception {
		saveLandlord("Pine Partners", "", 0);
		// One preview for the open landlord and one for the list.
		assertEquals(2, previews(landlords, "Pine Partners", () -> find(landlords, LandlordBrowsePanel.class).get(0).viewSelected()));
	}

	@Test
	public void selectedLandlordIsEmailed() throws Exception {
		saveLandlord("Bay Owners", "bay@owners.example", 0);
		assertEquals("bay@owners.example", emailed(landlords, "Bay Owners"));
	}

	@Test
	public void vendorsAreSavedEditedAndListed() throws Exception {
		for (String name : new String[] { "Ace Plumbing", "Bright Electric" }) {
			// Each vendor is created, named and saved in one event-thread call.
			onEdt(() -> {
				header(vendors).onNew(null);
				fields(find(vendors, VendorEntryForm.class).get(0)).get(0).setText(name);
				assertTrue(header(vendors).save());
			});
		}
		onEdt(() -> header(vendors).goToList(false));
		onEdt(() -> {
			select(vendors, "Ace Plumbing");
			find(vendors, VendorTabPanel.class).get(0).viewSelected();
			// The fourth field of the vendor form holds the e-mail.
			fields(find(vendors, VendorEntryForm.class).get(0)).get(3).setText("pat@ace.example");
			assertTrue(header(vendors).save());
			header(vendors).goToList(false);
		});
		assertTrue(column(vendors).containsAll(java.util.Arrays.asList("Ace Plumbing", "Bright Electric")));
		String email = null;
		// Keeps the e-mail of the last vendor named Ace Plumbing; null if none is found.
		for (Vendor vendor : ServiceLocator.getInjector().getInstance(VendorRepository.class).getVendorList()) {
			email = "Ace Plumbing".equals(vendor.getName()) ? vendor.getEmail() : email;
		}
		assertEquals("pat@ace.example", email);
	}

	@Test
	public void selectedVendorIsDeleted() throws Exception {
		saveVendor("Cove Roofing", "");
		answering(() -> {
			select(vendors, "Cove Roofing");
			find(vendors, VendorTabPanel.class).get(0).deleteSelected();
		}, d -> clickButton(d, "OK"));
		assertFalse(column(vendors).contains("Cove Roofing"));
	}

	@Test
	public void vendorAndVendorListAreShownInThePrintPreview() throws Exception {
		saveVendor("Dune Painting", "");
		assertEquals(2, previews(vendors, "Dune Painting", () -> find(vendors, VendorTabPanel.class).get(0).viewSelected()));
	}

	@Test
	public void selectedVendorIsEmailed() throws Exception {
		saveVendor("Elm Glass", "glass@elm.example");
		assertEquals("glass@elm.example", emailed(vendors, "Elm Glass"));
	}

	@Test
	public void contactsAreSavedEditedAndListed() throws Exception {
		for (String first : new String[] { "Ann", "Bob" }) {
			onEdt(() -> {
				header(contacts).onNew(null);
				fields(find(contacts, ContactEntryPanel.class).get(0)).get(0).setText(first);
				fields(find(contacts, ContactEntryPanel.class).get(0)).get(1).setText("Lee");
				assertTrue(header(contacts).save());
			});
		}
		onEdt(() -> header(contacts).goToList(false));
		// Only the type combo is edited, and the change is still saved.
		onEdt(() -> {
			select(contacts, "Lee, Ann");
			find(contacts, ContactListView.class).get(0).viewSelectedContact();
			// Only the type changes here; the save must still store it.
			find(contacts, ContactTypeComboBox.class).get(0).setSelectedText("Plumber");
			assertTrue(header(contacts).save());
			header(contacts).goToList(false);
		});
		assertTrue(column(contacts).containsAll(java.util.Arrays.asList("Lee, Ann", "Lee, Bob")));
		// Only Ann is stored under the Plumber type.
		assertEquals("[Lee, Ann]", ServiceLocator.getInjector().getInstance(TypeRepository.class).findPayeesByName("Plumber").toString());
	}

	@Test
	public void contactListIsFilteredByTypeAndTheSelectedContactDeleted() throws Exception {
		// saveContact gives every contact the last name Ray, so the list shows "Ray, Cy".
		saveContact("Cy", "Roofer", "");
		saveContact("Di", "Painter", "");
		onEdt(() -> find(contacts, ContactListView.class).get(0).typeFilter.setSelectedItem("Roofer"));
		assertEquals("[Ray, Cy]", column(contacts).toString());
		onEdt(() -> find(contacts, ContactListView.class).get(0).typeFilter.setSelectedItem("All"));
		answering(() -> {
			select(contacts, "Ray, Di");
			find(contacts, ContactListView.class).get(0).deleteSelected();
		}, d -> clickButton(d, "Yes"));
		assertFalse(column(contacts).contains("Ray, Di"));
	}

	@Test
	public void contactAndContactListAreShownInThePrintPreview() throws Exception {
		saveContact("Ed", "", "");
		assertEquals(2, previews(contacts, "Ray, Ed", () -> find(contacts, ContactListView.class).get(0).viewSelectedContact()));
	}

	@Test
	public void selectedContactIsEmailed() throws Exception {
		saveContact("Flo", "", "flo@ray.example");
		assertEquals("flo@ray.example", emailed(contacts, "Ray, Flo"));
	}

	@Test
	public void workorderTypedOnTheWorkordersTabIsSavedWithTheVendor() throws Exception {
		assertEquals("Gate Works", savedVendorWorkorder("Gate Works", true).getDescription());
	}

	@Test
	public void workorderStillOpenInItsFormIsSavedWithTheVendor() throws Exception {
		assertEquals("Hinge Works", savedVendorWorkorder("Hinge Works", false).getDescription());
	}

	@Test
	public void noteStillOpenInItsFormIsSavedWithTheVendor() throws Exception {
		int[] id = new int[1];
		onEdt(() -> {
			header(vendors).onNew(null);
			fields(find(vendors, VendorEntryForm.class).get(0)).get(0).setText("Slate Roofing");
			tab(vendors, "Notes");
			find(vendors, CommentTabbedTable.class).get(0).onNew();
			// The note stays open in its edit panel and is never listed before the save.
			find(vendors, CommentEditPanel.class).get(0).notesField.setText("Call back Monday");
			assertTrue(header(vendors).save());
			id[0] = find(vendors, VendorForm.class).get(0).getVendor().getID();
		});
		// The vendor is read back with details, so its comments come from the store.
		Vendor stored = ServiceLocator.getInjector().getInstance(VendorRepository.class).getVendorWithDetails(id[0], UserSession.getUserId());
		assertEquals("Call back Monday", stored.getComments().get(0).getNotes());
	}

	/**
	 * A new vendor with a work order typed on its Workorders tab (and List clicked or not), saved
	 * on the header; the vendor's one work order as the vendor's card reads it when it is opened again.
	 */
	private static Charge savedVendorWorkorder(String name, boolean list) throws Exception {
		int[] id = new int[1];
		onEdt(() -> {
			header(vendors).onNew(null);
			fields(find(vendors, VendorEntryForm.class).get(0)).get(0).setText(name);
			tab(vendors, "Workorders");
			find(vendors, WorkorderTabbedComponent.class).get(0).onNew();
			// Workorder #, the date's field, then Description.
			fields(find(vendors, WorkorderPanel2.class).get(0)).get(2).setText(name);
			// With list true, the work order's List button is clicked before the save; otherwise
			// it stays open in its form.
			if (list) {
				find(vendors, ItemDetailView.class).get(0).onList(null);
			}
			assertTrue(header(vendors).save());
			id[0] = find(vendors, VendorForm.class).get(0).getVendor().getID();
		});
		Vendor stored = ServiceLocator.getInjector().getInstance(VendorRepository.class).getVendorWithDetails(id[0], UserSession.getUserId());
		// Exactly one work order must be stored for the new vendor.
		assertEquals(1, stored.getWorkorders().size());
		return stored.getWorkorders().get(0);
	}

	private static void saveLandlord(String company, String email, int status) {
		// Builds a company landlord (true), as used for the company form, and stores it without
		// the UI.
		Landlord landlord = new Landlord(true);
		landlord.setCompany(company);
		landlord.setEmail(email);
		landlord.setLandlordStatus(status);
		landlord.needsSaving();
		ServiceLocator.getInjector().getInstance(ChargeRepository.class).insertAt(landlord, UserSession.getUserId());
	}

	private static void saveVendor(String name, String email) throws Exception {
		Vendor vendor = new Vendor(name);
		vendor.setEmail(email);
		vendor.needsSaving();
		ServiceLocator.getInjector().getInstance(VendorRepository.class).saveVendor(vendor);
		// Switches to the list so the new vendor is listed for select and column.
		onEdt(() -> header(vendors).goToList(false));
	}

	private static void saveContact(String first, String type, String email) throws Exception {
		Payee contact = new Payee();
		contact.setFirstName(first);
		contact.setLastName("Ray");
		contact.setContactType(type);
		contact.setEmail(email);
		contact.needsSaving();
		ServiceLocator.getInjector().getInstance(TypeRepository.class).savePayee(contact);
		// Switches to the list so the new contact can be selected by its "Ray, first" name.
		onEdt(() -> header(contacts).goToList(false));
	}

	/** Print on the header with the named record open, then with the list shown; the previews opened. */
	private static int previews(UiContext area, String name, ScreenTestSupport.Step view) throws Exception {
		onEdt(() -> {
			// Prints once with the named record open, then once with the list showing.
			header(area).goToList(false);
			select(area, name);
			view.run();
			header(area).onPrint(null);
			header(area).goToList(false);
			header(area).onPrint(null);
		});
		// closePreviews closes the previews that are open and returns how many there were; the
		// tests expect 2.
		return closePreviews();
	}

	/** The address the email window opens with, after Email on the header with the named record selected. */
	private static String emailed(UiContext area, String name) throws Exception {
		onEdt(() -> {
			header(area).goToList(false);
			select(area, name);
			// The Email button is taken to be the last of the header's buttons.
			header(area).getButtons().lastElement().doClick();
		});
		// Polls off the event thread up to 100 times, 100 ms apart (about 10 seconds), so the
		// dialog can open; returns null if no EmailDialog shows.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof EmailDialog && w.isShowing()) {
					// The first PopupTextField of the e-mail window holds the recipient.
					String to = fields((Container) w).get(0).getText();
					// The window is disposed on the event thread before its address is returned.
					SwingUtilities.invokeAndWait(w::dispose);
					return to;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Selects the row whose Name cell equals name; if several match, the last one wins. Callers
	 * run it on the event thread.
	 */
	private static void select(UiContext area, String name) {
		JTable table = find(area, JTable.class).get(0);
		for (int row = 0; row < table.getRowCount(); row++) {
			if (column(table).get(row).equals(name)) {
				table.setRowSelectionInterval(row, row);
			}
		}
	}

	/** The first column of the list that holds names. */
	private static List<Object> column(UiContext area) throws Exception {
		// The names are copied on the event thread into a list the caller can read afterwards.
		List<Object> names = new ArrayList<Object>();
		onEdt(() -> names.addAll(column(find(area, JTable.class).get(0))));
		return names;
	}

	private static List<Object> column(JTable table) {
		// Looks the column up by its header, so column order does not matter; getColumnIndex
		// throws IllegalArgumentException when there is no Name column.
		int name = table.getColumnModel().getColumnIndex("Name");
		List<Object> names = new ArrayList<Object>();
		for (int row = 0; row < table.getRowCount(); row++) {
			names.add(table.getValueAt(row, name));
		}
		return names;
	}

	private static void clickButton(Window dialog, String text) {
		// Every button with matching text is clicked, not just the first.
		for (AbstractButton button : find(dialog, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				button.doClick();
			}
		}
	}

	/** New on the landlord header, with Individual or Company picked in the type question. */
	private static void newLandlord(boolean company) throws Exception {
		answering(() -> header(landlords).onNew(null), d -> {
			// Radio 0 is Individual and 1 is Company; the dialog's save button then closes it.
			find(d, JRadioButton.class).get(company ? 1 : 0).setSelected(true);
			((ButtonDialog) d).saveButton.doClick();
		});
	}

	/**
	 * Work done on the first dialog answering sees; it may throw, which is then rethrown on the
	 * event thread.
	 */
	interface DialogStep {
		void run(Window dialog) throws Exception;
	}

	/** In a frame of its own, opened as the side menu opens it. */
	private static <T extends UiContext> T show(T area) {
		// The frame is made visible before refresh and onOpen, at a fixed 1200 by 900 size.
		JFrame frame = new JFrame();
		frame.add(area);
		frame.setSize(1200, 900);
		frame.setVisible(true);
		area.refresh();
		area.onOpen();
		return area;
	}

	private static ContextButtonPanel header(UiContext area) {
		// The first ContextButtonPanel inside the area serves as its header.
		return find(area, ContextButtonPanel.class).get(0);
	}

	private static List<PopupTextField> fields(Container container) {
		// Fields come back in the order find returns them; callers pick them by position.
		return find(container, PopupTextField.class);
	}

	private static void tab(UiContext area, String title) {
		JTabbedPane pane = find(area, JTabbedPane.class).get(0);
		pane.setSelectedIndex(pane.indexOfTab(title));
	}

	/**
	 * Runs the action; the first dialog it opens gets the given step, and the dialogs opened after
	 * it are answered with the given buttons in turn. Returns the labels of the answered dialogs.
	 */
	private static List<String> answering(ScreenTestSupport.Step action, DialogStep first, String... buttons) throws Exception {
		// Label texts collected from every answered dialog after the first.
		List<String> texts = new ArrayList<String>();
		// The first dialog seen, which gets the step and is then skipped.
		Window[] opened = new Window[1];
		// Index of the next button text to click; once it reaches buttons.length, later dialogs
		// are ignored.
		int[] next = new int[1];
		Timer timer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				// Skips anything not a showing JDialog, the first dialog, and any dialog once all
				// buttons are used.
				if (!(w instanceof JDialog) || !w.isShowing() || w == opened[0] || (opened[0] != null && next[0] == buttons.length)) {
					continue;
				}
				if (opened[0] == null) {
					opened[0] = w;
					// Run after this tick, so the timer goes on answering what the step opens.
					SwingUtilities.invokeLater(() -> {
						try {
							first.run(w);
						} catch (Exception x) {
							throw new IllegalStateException(x);
						}
					});
					return;
				}
				// Labels are recorded before a button is looked for; a dialog with no matching
				// button is read again on the next tick, so its labels can repeat.
				for (JLabel label : find((Container) w, JLabel.class)) {
					texts.add(label.getText());
				}
				for (AbstractButton button : find((Container) w, AbstractButton.class)) {
					// Only the next expected text is clicked: with "Save", "OK", the first
					// answered dialog gets Save and the one after it OK.
					if (buttons[next[0]].equals(button.getText())) {
						next[0]++;
						button.doClick();
						return;
					}
				}
			}
		});
		// The timer starts before the action. Its ticks still arrive while a modal dialog opened
		// by the action is showing, since a modal dialog keeps dispatching events.
		onEdt(() -> {
			timer.start();
			action.run();
		});
		// Stopped once the action returns, so it answers no dialogs opened later.
		timer.stop();
		return texts;
	}
}
