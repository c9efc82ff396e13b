/*
 * Registers three Guice injectors, starts an embedded database, applies its schema changes, puts
 * Admin in the session and builds one TenantWorkarea in a visible frame that every test then
 * drives. Forms are filled by type, which addresses text fields by their index among a container's
 * text components, so the tests follow the forms' field order. Dialogs are answered through this
 * file's own answering, which matches buttons by text or action command and gives up after ten
 * seconds, and each save asserts the header reported success. Results are read back from
 * TenantRepository, stored looking up the full tenant by last or company name, so each test uses
 * distinct names in the shared database.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.Tenant;
import com.google.inject.Guice;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.jfree.report.modules.gui.base.PreviewFrame;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Tenants screen as the desktop builds it (its bindings, a new embedded database, the Admin
 * user), driven through its header, tabs and dialogs; what is saved is read back from the database.
 */
public class TenantWorkareaTest {
	/**
	 * The one Tenants workarea built in setup, shared by all tests.
	 */
	private static TenantWorkarea workarea;
	/**
	 * The workarea's header panel, whose New, Save, list and convert actions the tests call.
	 */
	private static TenantListPanel header;

	@BeforeClass
	public static void startDesktop() throws Exception {
		// Data folder set first, before the injectors and database are created.
		System.setProperty("appdata.dir", Files.createTempDirectory("tenants").toString());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		// A new database is brought to the current schema; the callback does nothing with the
		// progress it is given.
		service.applyChanges(new NoOpCallback());
		// The connection serves only to find the active Admin user, which goes into the session
		// under "User", and is closed at once.
		Connection connection = ConnectionManager.getConnection();
		SessionStore.getInstance().put("User", UserDao.findActiveUser(connection, "Admin", "password"));
		ConnectionManager.closeConnection(connection);
		// A lease's new rent schedule would start the background notifier on the one shared
		// connection while the tenant's save is still open on it.
		AppSettings2.backgroundProcessing = false;
		onEdt(() -> {
			JFrame frame = new JFrame();
			// The frame is registered as the main frame before the workarea is built and added to
			// it.
			UiUtil.setMainFrame(frame);
			workarea = new TenantWorkarea(null);
			frame.add(workarea);
			frame.setSize(1100, 900);
			frame.setVisible(true);
			// refresh and then onOpen prepare the workarea before the first test touches it.
			workarea.refresh();
			workarea.onOpen();
		});
		header = find(workarea, TenantListPanel.class).get(0);
	}

	@Test
	public void residentialAndCommercialTenantsAreSavedAndListed() throws Exception {
		newTenant("Residential", "Ann", "Lee");
		newTenant("Commercial", "Acme Ltd", "Bob Stone");
		// goToList(true) returns to the tenant table whenever the tests read it.
		onEdt(() -> header.goToList(true));

		List<Object> names = new ArrayList<Object>();
		onEdt(() -> {
			TenantTable3 table = find(workarea, TenantTable3.class).get(0);
			for (int row = 0; row < table.getTable().getRowCount(); row++) {
				// Each row joins column 0 and column 4, so a residential tenant reads as last
				// name, comma, first name, a commercial one as its company name, each followed by
				// the status, Potential for new tenants.
				names.add(table.getTable().getValueAt(row, 0) + " " + table.getTable().getValueAt(row, 4));
			}
		});
		assertTrue(names.toString(), names.containsAll(Arrays.asList("Lee, Ann Potential", "Acme Ltd Potential")));
		assertTrue(stored("Acme Ltd").isCommercial());
		// For a commercial tenant the second form field holds the contact name.
		assertEquals("Bob Stone", stored("Acme Ltd").getContactName());
	}

	@Test
	public void tenantReleasedFromItsUnitIsListedAsPastInGray() throws Exception {
		newTenant("Residential", "Pat", "Gray");
		Tenant gray = stored("Gray");
		// As UnitTabbedPanel releases a unit's tenant.
		gray.setUnitStatus(TenantStatus.PAST_INDEX);
		// The status change is written straight through the repository, bypassing the screen.
		gray.setStatus(1);
		ServiceLocator.getDefault().getInstance(TenantRepository.class).updateTenant(gray);
		Tenant reloaded = stored("Gray");
		// The description is derived from the stored unit status as Past.
		assertEquals("Past", reloaded.getBillingDescription());
		onEdt(() -> {
			header.goToList(true);
			JTable table = find(workarea, TenantTable3.class).get(0).getTable();
			// With no selection the row draws in its plain colours, where the gray foreground
			// shows.
			table.clearSelection();
			int row = 0;
			while (!"Gray, Pat".equals(table.getValueAt(row, 0))) {
				row++;
			}
			assertEquals("Past", table.getValueAt(row, 4));
			// Both the table and the list renderer draw the past tenant in gray.
			assertEquals(Color.GRAY, table.prepareRenderer(table.getCellRenderer(row, 0), row, 0).getForeground());
			assertEquals(Color.GRAY, new TenantListRenderer().getListCellRendererComponent(new JList<Object>(), reloaded, 0, false, false).getForeground());
		});
	}

	@Test
	public void tenantOpenedFromTheListIsEditedAndSaved() throws Exception {
		newTenant("Residential", "Cy", "Doe");
		onEdt(() -> {
			header.goToList(true);
			TenantTable3 table = find(workarea, TenantTable3.class).get(0);
			for (int row = 0; row < table.getTable().getRowCount(); row++) {
				if ("Doe, Cy".equals(table.getTable().getValueAt(row, 0))) {
					table.getTable().setRowSelectionInterval(row, row);
				}
			}
			// viewItem opens the selected tenant in the form.
			header.viewItem();
		});
		// Fields 3, 5 and 7 take the city, zip and phone, as the assertions read them back.
		type(workarea, 3, "Springfield");
		type(workarea, 5, "62701");
		type(workarea, 7, "555-0101");
		save();
		Tenant doe = stored("Doe");
		assertEquals("555-0101", doe.getPhoneNumber());
		assertEquals("Springfield 62701", doe.getCity() + " " + doe.getZip());
	}

	@Test
	public void tenantWithoutNameIsRefusedWithTheScreensMessage() throws Exception {
		// Tenant count before the refused save, compared after it.
		int before = tenants().size();
		// OK alone answers the type dialog, keeping whichever type it preselects.
		answering(() -> header.onNew(null), "OK");
		// Only the phone is typed, leaving the name empty.
		type(workarea, 7, "555-0199");
		// One-slot array so the lambda can hand out save's result.
		boolean[] saved = new boolean[1];
		List<String> message = answering(() -> saved[0] = header.save(), "OK");
		assertFalse(saved[0]);
		assertTrue(message.toString(), message.contains("You must enter a name for the tenant."));
		assertEquals(before, tenants().size());
		// Returning to the list drops the blank entry before later tests.
		onEdt(() -> header.goToList(false));
	}

	@Test
	public void convertedTenantIsStoredAsCommercial() throws Exception {
		newTenant("Residential", "Eve", "Fox");
		// The conversion's dialog is answered with OK; the check reads the stored tenant, so the
		// conversion was saved.
		answering(() -> header.convertTenant(), "OK");
		Tenant converted = null;
		// The last tenant named Fox wins.
		for (Tenant t : tenants()) {
			converted = "Fox".equals(t.getLastName()) ? t : converted;
		}
		assertTrue(converted.isCommercial());
	}

	@Test
	public void leaseIsAddedAndRenewed() throws Exception {
		newTenant("Residential", "Gil", "Hart");
		onEdt(() -> {
			selectTab("Leases");
			find(workarea, LeaseTab2.class).get(0).onNew();
		});
		LeaseForm form = find(workarea, LeaseForm.class).get(0);
		// Lease form fields 2, 3 and 6 take the start date, the end date and an amount.
		type(form, 2, "01/01/2024");
		type(form, 3, "12/31/2024");
		type(form, 6, "1000.00");
		// The form's New starts a blank lease and its List drops that blank one, not the typed one.
		onEdt(() -> {
			LeaseRenewalTab tab = find(workarea, LeaseRenewalTab.class).get(0);
			ScreenTestSupport.button(tab, "tabbedPanel/newTabbedButton").doClick();
			ScreenTestSupport.button(tab, "tabbedPanel/listTabbedButton").doClick();
			// Exactly one lease row: the typed lease, not the blank one New started.
			assertEquals(1, find(workarea, LeaseTable.class).get(0).getTable().getRowCount());
		});
		save();
		// saving shows each tab's table again
		onEdt(() -> find(workarea, LeaseTable.class).get(0).getTable().setRowSelectionInterval(0, 0));
		// Renew answers the renewal dialog and OK its message.
		answering(() -> find(workarea, LeaseTab2.class).get(0).renewLease(), "Renew", "OK");
		save();

		// The renewal adds a second lease ending one year after the first lease's end date.
		List<Lease> leases = stored("Hart").getLeases();
		assertEquals(2, leases.size());
		assertEquals(new LocalDate(2025, 12, 31), leases.get(1).getLeaseEndDate());
	}

	@Test
	public void leaseWithoutEndDateIsNotRenewed() throws Exception {
		newTenant("Residential", "Hal", "Ives");
		onEdt(() -> {
			selectTab("Leases");
			find(workarea, LeaseTab2.class).get(0).onNew();
		});
		// Only the start date is typed, leaving the end date empty.
		type(find(workarea, LeaseForm.class).get(0), 2, "01/01/2024");
		save();
		onEdt(() -> find(workarea, LeaseTable.class).get(0).getTable().setRowSelectionInterval(0, 0));
		List<String> message = answering(() -> find(workarea, LeaseTab2.class).get(0).renewLease(), "OK");
		// The renewal is refused with its message, and the tenant keeps its single lease.
		assertTrue(message.toString(), message.contains("Before lease can be renewed a \"Lease End Date\" is required."));
		assertEquals(1, stored("Ives").getLeases().size());
	}

	@Test
	public void occupantIsAddedToTheTenant() throws Exception {
		newTenant("Residential", "Ida", "Jones");
		// The occupant's first two fields take the first and last name.
		addInTab("Occupants", "Kim", "Jones");
		assertEquals("Kim", stored("Jones").getOccupants().get(0).getFirstName());
	}

	@Test
	public void vehicleIsAddedAndDeleted() throws Exception {
		newTenant("Residential", "Lou", "King");
		addInTab("Vehicles", "Volvo", "V70");
		assertEquals("V70", stored("King").getVehicles().get(0).getModel());

		onEdt(() -> find(workarea, VehicleTable.class).get(0).getTable().setRowSelectionInterval(0, 0));
		// OK confirms the delete, which only marks the tenant dirty; the vehicle is gone from the
		// database only after the save.
		answering(() -> find(workarea, VehicleController.class).get(0).onDelete(), "OK");
		assertTrue(header.isDirty());
		save();
		assertEquals(0, stored("King").getVehicles().size());
	}

	@Test
	public void eventIsAddedToTheTenant() throws Exception {
		newTenant("Residential", "May", "Long");
		// The event's date and description fields; the date text is read back as a LocalDate.
		addInTab("Events", "03/01/2024", "Moved in");
		ContactInfo event = stored("Long").getEvents().get(0);
		assertEquals(new LocalDate(2024, 3, 1), event.getDate());
		assertEquals("Moved in", event.getDescription());
	}

	@Test
	public void contactIsAddedToTheTenant() throws Exception {
		newTenant("Residential", "Ned", "Moss");
		addInTab("Contacts", "Sam Moss", "1 Oak St");
		assertEquals("Sam Moss", stored("Moss").getContacts().get(0).getName());
	}

	@Test
	public void referenceIsAddedToTheTenant() throws Exception {
		newTenant("Residential", "Ola", "Nash");
		addInTab("References", "Pat Quinn", "2 Elm St");
		assertEquals("Pat Quinn", stored("Nash").getReferences().get(0).getName());
	}

	@Test
	public void tenantIsEmailedThroughTheUsersMailServer() throws Exception {
		// Started before the tenant exists, since it writes the mail settings to the current
		// user's preferences.
		FutureTask<String> mail = mailServer();
		newTenant("Residential", "Sue", "Tam");
		// Field 10 takes the tenant's e-mail address.
		type(workarea, 10, "sue@example.com");
		save();
		onEdt(() -> workarea.emailTenant());
		// Polls up to 200 times at 50 ms, about ten seconds, for a showing EmailDialog; if none
		// appears composer stays null and the click fails the test.
		EmailDialog composer = null;
		for (int i = 0; i < 200 && composer == null; i++, Thread.sleep(50)) {
			for (Window window : Window.getWindows()) {
				composer = window instanceof EmailDialog && window.isShowing() ? (EmailDialog) window : composer;
			}
		}
		// The composer's save button sends the message to the local listener.
		composer.saveButton.doClick();
		// Waits up to 30 seconds for the listener to capture the message.
		assertTrue(mail.get(30, TimeUnit.SECONDS).contains("To: sue@example.com"));
	}

	@Test
	public void printedTenantOpensThePreview() throws Exception {
		newTenant("Residential", "Rae", "Stone");
		// "dialogs/ok" is matched as an action command.
		answering(() -> workarea.printTenant(), "dialogs/ok");
		boolean shown = false;
		// Passes if any showing window is a report PreviewFrame.
		for (Window window : Window.getWindows()) {
			shown |= window instanceof PreviewFrame && window.isShowing();
		}
		assertTrue(shown);
	}

	/** The user's e-mail settings point at a local SMTP listener that answers OK and keeps one message. */
	private static FutureTask<String> mailServer() throws Exception {
		// Listens on the loopback address only, on a free port, with a backlog of one.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		UserSession.getCurrentUser().putPreference(new Link("Email.type", "Mailserver"));
		UserSession.getCurrentUser().putPreference(new Link("Email.fromEmail", "office@example.com"));
		UserSession.getCurrentUser().putPreference(new Link("Email.mailserver.name", "127.0.0.1"));
		UserSession.getCurrentUser().putPreference(new Link("Email.mailserver.port", String.valueOf(server.getLocalPort())));
		// Runs on its own thread and completes with the message text once the client sends QUIT.
		FutureTask<String> mail = new FutureTask<String>(() -> {
			// Both the listening socket and the one accepted client are closed when the exchange
			// ends.
			try (ServerSocket closing = server; Socket client = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "US-ASCII"));
				Writer out = new OutputStreamWriter(client.getOutputStream(), "US-ASCII");
				StringBuilder message = new StringBuilder();
				// SMTP greeting sent before any command is read.
				out.write("220 localhost\r\n");
				// Reads commands until QUIT or end of stream; the first pass has an empty line, so
				// only the greeting is flushed.
				for (String line = ""; line != null && !line.startsWith("QUIT"); line = in.readLine()) {
					// After DATA the listener sends 354 and keeps every line up to the lone "."
					// that ends the message.
					if (line.startsWith("DATA")) {
						out.write("354 go ahead\r\n");
						out.flush();
						for (String data = in.readLine(); !".".equals(data); data = in.readLine()) {
							message.append(data).append('\n');
						}
					}
					// Every command, including the end of DATA, gets 250; the empty first line
					// gets no reply.
					out.write(line.isEmpty() ? "" : "250 OK\r\n");
					out.flush();
				}
				return message.toString();
			}
		});
		new Thread(mail).start();
		return mail;
	}

	/** Header New, the type dialog, two names typed into the form, header Save. */
	private static void newTenant(String type, String first, String second) throws Exception {
		// The type dialog is answered with the type's button and then OK.
		answering(() -> header.onNew(null), type, "OK");
		// Fields 0 and 1: first and last name for a residential tenant, company and contact name
		// for a commercial one.
		type(workarea, 0, first);
		type(workarea, 1, second);
		save();
	}

	/** In the tab: new, the first two fields typed, header Save. */
	private static void addInTab(String tab, String first, String second) throws Exception {
		onEdt(() -> {
			selectTab(tab);
			find(workarea, TenantTabController.class).get(0).onNew();
		});
		// The first TabbedButtonPanel holds the selected tab's new entry form.
		TabbedButtonPanel view = find(workarea, TabbedButtonPanel.class).get(0);
		type(view, 0, first);
		type(view, 1, second);
		save();
	}

	private static void selectTab(String tab) {
		JTabbedPane tabs = find(workarea, JTabbedPane.class).get(0);
		// Tabs are picked by their titles.
		tabs.setSelectedIndex(tabs.indexOfTab(tab));
	}

	private static void save() throws Exception {
		// save returns false when the screen refuses the tenant.
		onEdt(() -> assertTrue(header.save()));
	}

	private static List<Tenant> tenants() {
		return ServiceLocator.getDefault().getInstance(TenantRepository.class).getTenantVector();
	}

	/** The stored tenant with this last or company name, with all its records. */
	private static Tenant stored(String name) {
		for (Tenant t : tenants()) {
			if (name.equals(t.getLastName()) || name.equals(t.getCompanyName())) {
				// Reloads the match with its leases, occupants, vehicles, events, contacts and
				// references, for the session's user id.
				return ServiceLocator.getDefault().getInstance(TenantRepository.class).getTenantWithDetails(t.getID(),
						UserSession.getUserId());
			}
		}
		return null;
	}

	private static void type(Container container, int field, String text) throws Exception {
		// The index counts every text component of the container in component order.
		onEdt(() -> find(container, JTextComponent.class).get(field).setText(text));
	}

	/**
	 * Runs the action on the event thread and presses the named buttons (text or action command), in
	 * order, on the dialogs it opens; returns the texts those dialogs showed. After ten seconds the
	 * dialogs still showing are closed, so a button that never appears fails the test, not hangs it.
	 */
	private static List<String> answering(Runnable action, String... buttons) throws Exception {
		List<String> texts = new ArrayList<String>();
		int[] next = new int[1];
		// Deadline ten seconds after the action starts.
		long giveUp = System.currentTimeMillis() + 10000;
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				// Past the deadline every JDialog is disposed, ending its modal loop so the action
				// returns and the test's assertions fail.
				if (System.currentTimeMillis() > giveUp && window instanceof JDialog) {
					window.dispose();
				}
				// Skips windows that are not showing dialogs, and every dialog once all buttons
				// have been pressed.
				if (!(window instanceof JDialog) || !window.isShowing() || next[0] == buttons.length) {
					continue;
				}
				// Every label is recorded on each tick a dialog stays unanswered, so one text can
				// appear more than once; the tests only use contains.
				for (JLabel label : find((Container) window, JLabel.class)) {
					texts.add(label.getText());
				}
				// The first button matching the next name is clicked and the tick ends.
				for (AbstractButton button : find((Container) window, AbstractButton.class)) {
					if (buttons[next[0]].equals(button.getText()) || buttons[next[0]].equals(button.getActionCommand())) {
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

	private interface EdtAction {
		void run() throws Exception;
	}

	private static void onEdt(EdtAction action) throws Exception {
		// Only Exceptions are kept and rethrown unwrapped; an Error such as a failed assertion
		// leaves invokeAndWait wrapped in InvocationTargetException.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
	}
}
