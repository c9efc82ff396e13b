package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.button;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static com.selnovik.ScreenTestSupport.waitForWindow;

import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.joda.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runners.MethodSorters;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.User;
import com.drarara.network.client.ClientFrame;
import com.drarara.ui.components.ContextButtonPanel;
import com.google.inject.Guice;

/**
 * The client as its main starts it, against the server's network part started in this JVM as
 * ServerNetworkTest starts it (its injectors, a new Derby database, NettyServer on a free port). The
 * user logs in on the client's login screen and adds a building on the Buildings screen, which the
 * server stores and lists; a vendor, a tenant with a lease, a unit and a work order saved on their
 * screens and a password changed on the Preferences screen are read back from the server. An idle
 * session and a server that goes away end in the login screen; a server address nobody answers on
 * shows the connection error.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClientStartTest {

	@Rule
	public Timeout timeout = Timeout.seconds(60);

	private static DatabaseConnector database;
	private static ClientFrame frame;
	private static String password = "password";

	@BeforeClass
	public static void startServerAndClient() throws Exception {
		System.setProperty("appdata.dir", Files.createTempDirectory("client").toFile().getAbsolutePath());
		System.setProperty("javax.net.ssl.keyStore", "src/test/resources/ssl/test-server.p12");
		System.setProperty("javax.net.ssl.keyStorePassword", "testpass");
		System.setProperty("javax.net.ssl.trustStore", "src/test/resources/ssl/test-client-trust.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "testpass");
		try (ServerSocket free = new ServerSocket(0)) {
			ServerConstants.port = free.getLocalPort();
		}

		ServiceLocator.register("APPLICATION_MODULE", Guice.createInjector(new ServerModule()));
		ServiceLocator.register("DAO_MODULE", Guice.createInjector(new ServiceBindingModule()));
		ServiceLocator.register("DATABASE_MODULE", Guice.createInjector(new ServiceModule()));
		database = ServiceLocator.getApplicationInjector().getInstance(DatabaseConnector.class);
		database.start();
		database.upgradeSchema();
		// The server's start fills its caches before it listens.
		DataRefresher.reloadData();
		NettyServer.getInstance().start();

		// The client's start registers its own injectors in their place; the server's DAOs keep the
		// database connection ConnectionManager took with the server's.
		ClientFrame.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof ClientFrame) {
				frame = (ClientFrame) f;
			}
		}
	}

	@AfterClass
	public static void stopServer() {
		ServerConnection.disconnect();
		NettyServer.getInstance().stop();
		database.closeConnection();
	}

	@Test
	public void loggedInClientAddsAndListsABuildingThroughTheServer() throws Exception {
		loggedIn();
		assertEquals("SelnoVik Client - Admin", frame.getTitle());
		// The Accounting screen opens after the login.
		assertEquals(1, find(frame, AccountingWorkArea.class).size());

		BuildingWorkArea area = addBuilding("Single unit", "Maple House");
		onEdt(() -> {
			area.getListPanel().goToList(false);
			JTable table = find(area, BuildingTable.class).get(0).getTable();
			assertEquals(1, table.getRowCount());
			assertEquals("Maple House", table.getValueAt(0, 0));
		});
		assertEquals("Maple House", new RemoteBuildingService().getAllBuildings()[0].getName());
	}

	@Test
	public void idleSessionIsLoggedOut() throws Exception {
		loggedIn();
		// Any idle time passes a timeout of 1 ms; the timer's next tick logs out.
		SessionTimer.start(1);
		Thread.sleep(10);
		List<String> texts = answering(() -> new SessionTimerListener().actionPerformed(null), "OK");
		assertTrue(texts.toString(), texts.contains("You have been logged out due to inactivity."));
		assertFalse(ServerConnection.isConnected());
		assertEquals(1, find(frame, LoginPanel.class).size());
	}

	@Test
	public void managementScreenListsAndDeletesTheServersUsers() throws Exception {
		User temp = new User();
		temp.setUsername("temp");
		temp.setPassword("temp");
		temp.setType(User.ROLE_PERSONNEL);
		// Added on the server's own Users page; the server disconnects a client that saves another user.
		int tempId = RecordQueryService.saveRecord(temp).getID();
		loggedIn();
		// The licence's user-type check reads the ids of a type from the server.
		assertTrue(java.util.Arrays.stream(new UserRemoteService().getEntryIds(User.ROLE_PERSONNEL)).anyMatch(id -> id == tempId));
		onEdt(() -> button(frame, "Management").doClick());
		UserListPanel2 list = find(find(frame, ManagementWorkArea.class).get(0), UserListPanel2.class).get(0);
		List<String> names = new ArrayList<String>();
		onEdt(() -> {
			for (int i = 0; i < list.userTable.getTable().getRowCount(); i++) {
				names.add(list.userTable.getUserAt(i).getUsername());
			}
			list.userTable.getTable().setRowSelectionInterval(names.indexOf("temp"), names.indexOf("temp"));
		});
		assertTrue(names.toString(), names.contains("Admin"));
		answering(() -> list.deleteButton.doClick(), "Yes");
		// The list, read again from the server, has lost the user.
		onEdt(() -> assertEquals(names.size() - 1, list.userTable.getTable().getRowCount()));

		// In this one JVM the screen also hears the server's own login and logout events, which a
		// client process never gets; dropped, so that the later tests' logouts don't reload it.
		Field listeners = ClientConnectionHandler.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		((List<?>) listeners.get(null)).clear();
	}

	@Test
	public void passwordChangedOnThePreferencesScreenIsStoredByTheServer() throws Exception {
		loggedIn();
		onEdt(() -> button(frame, "Preferences").doClick());
		List<String> texts = answering(() -> {
			PreferencesWorkArea area = find(frame, PreferencesWorkArea.class).get(0);
			area.selectTab("changePassword");
			AuthenticationPanel page = find(area, AuthenticationPanel.class).get(0);
			for (JPasswordField field : find(page, JPasswordField.class)) {
				field.setText("s3cret");
			}
			page.saveButton.doClick();
		}, "OK");
		assertTrue(texts.toString(), texts.contains("User password has been successfully updated and saved."));
		password = "s3cret";
		assertTrue(new UserRemoteService().isValidActiveLogin("Admin", "s3cret"));
	}

	@Test
	public void recordsOfOtherScreensAreStoredByTheServer() throws Exception {
		loggedIn();
		onEdt(() -> button(frame, "Vendors").doClick());
		onEdt(() -> {
			ContextButtonPanel header = find(frame, ContextButtonPanel.class).get(0);
			header.onNew(null);
			find(find(frame, VendorEntryForm.class).get(0), PopupTextField.class).get(0).setText("Ace Plumbing");
			assertTrue(header.save());
		});
		assertEquals("Ace Plumbing", new VendorRemote().getAllVendors()[0].getName());

		onEdt(() -> button(frame, "Tenants").doClick());
		answering(() -> find(frame, ContextButtonPanel.class).get(0).onNew(null), "Residential", "OK");
		onEdt(() -> {
			List<JTextComponent> fields = find(find(frame, TenantWorkarea.class).get(0), JTextComponent.class);
			fields.get(0).setText("Ann");
			fields.get(1).setText("Lee");
			JTabbedPane tabs = find(frame, JTabbedPane.class).get(0);
			tabs.setSelectedIndex(tabs.indexOfTab("Leases"));
			find(frame, LeaseTab2.class).get(0).onNew();
		});
		onEdt(() -> {
			List<JTextComponent> fields = find(find(frame, LeaseForm.class).get(0), JTextComponent.class);
			fields.get(2).setText("01/01/2024");
			fields.get(3).setText("12/31/2024");
			fields.get(6).setText("1000.00");
			assertTrue(find(frame, ContextButtonPanel.class).get(0).save());
		});
		TenantRemote tenants = new TenantRemote();
		Tenant ann = tenants.getTenantVector().get(0);
		assertEquals("Lee", ann.getLastName());
		assertEquals(new LocalDate(2024, 12, 31), tenants.getTenantWithDetails(ann.getID(), UserSession.getUserId()).getLeases().get(0).getLeaseEndDate());

		addBuilding("Multi-unit", "Oak Tower");
		int units = new BuildingUnitRemote().countUnits();
		onEdt(() -> button(frame, "Units").doClick());
		onEdt(() -> {
			UnitToolbar toolbar = find(frame, UnitToolbar.class).get(0);
			JComboBox<?> buildings = find(frame, BaseComboBox.class).get(0);
			buildings.setSelectedIndex(buildings.getItemCount() - 1);
			toolbar.onNew(null);
			find(find(frame, UnitEditPanel.class).get(0), PopupTextField.class).get(0).setText("101");
			assertTrue(toolbar.save());
		});
		// The unit count is the server's case 15 of the units command.
		assertEquals(units + 1, new BuildingUnitRemote().countUnits());

		onEdt(() -> button(frame, "Workorders").doClick());
		onEdt(() -> {
			ContextButtonPanel toolbar = find(frame, ContextButtonPanel.class).get(0);
			toolbar.onNew(null);
			WorkorderForm form = find(frame, WorkorderForm.class).get(0);
			find(form, PopupTextField.class).get(1).setText(UserSession.formatDate(LocalDate.now()));
			find(form, PopupTextField.class).get(2).setText("Paint the hallway");
			for (JComboBox<?> combo : find(form, JComboBox.class)) {
				if (combo.getItemCount() > 0 && combo.getItemAt(0) instanceof Building) {
					combo.setSelectedIndex(0);
				}
			}
			assertTrue(toolbar.save());
			toolbar.goToList(false);
			assertEquals("Paint the hallway", find(frame, WorkorderTable.class).get(0).getTable().getValueAt(0, 2));
		});
		// A scheduled work order saved and read back through the server (service 58).
		Record schedule = new Record();
		schedule.setDescription("Clean the gutters");
		schedule.setFrequency(PaymentPeriods.MONTHLY);
		schedule.setStartDate(LocalDate.now().plusMonths(2));
		RecordService schedules = new InvoiceRemoteService();
		int id = schedules.saveRecord(schedule).getID();
		assertEquals("Clean the gutters", schedules.getRecordById(id).getDescription());
	}

	@Test
	public void serverGoingAwayShowsTheDisconnectAndTheLogin() throws Exception {
		loggedIn();
		NettyServer.getInstance().stop();
		JDialog dialog = waitForWindow(JDialog.class);
		onEdt(() -> {
			assertEquals("Your connection to the server has been unexpectedly disconnected.", find(dialog, JLabel.class).get(0).getText());
			button(dialog, "OK").doClick();
		});
		onEdt(() -> assertEquals(1, find(frame, LoginPanel.class).size()));
		NettyServer.getInstance().start();
	}

	@Test
	public void wrongServerAddressShowsTheConnectionError() throws Exception {
		loggedIn();
		FileUtil.writeText("192.0.2.1", new File(AppSettings.getDataDirectory(), "serverIP.dat"));
		// Logging out shows the login screen again, which reads the stored address.
		onEdt(() -> button(frame, "Logout").doClick());
		onEdt(() -> assertEquals("192.0.2.1", find(frame, PopupTextField.class).get(0).getText()));
		List<String> errors = login("OK");
		assertTrue(errors.toString(), String.join(" ", errors).contains("Could not connect to the server."));
	}

	/**
	 * Admin and its password typed on the login screen and Login pressed, answering the dialogs it
	 * shows with the given buttons; returns their texts.
	 */
	private static List<String> login(String... answers) throws Exception {
		LoginPanel panel = find(frame, LoginPanel.class).get(0);
		onEdt(() -> {
			// The first field is the server address, which the login screen fills from serverIP.dat.
			find(panel, PopupTextField.class).get(1).setText("Admin");
			find(panel, JPasswordField.class).get(0).setText(password);
		});
		return answering(() -> find(panel, AbstractButton.class).get(0).doClick(), (Object[]) answers);
	}

	/** New on the Buildings screen, the type answered, the name typed, then Save. */
	private static BuildingWorkArea addBuilding(String type, String name) throws Exception {
		onEdt(() -> button(frame, "Buildings").doClick());
		BuildingWorkArea area = find(frame, BuildingWorkArea.class).get(0);
		answering(() -> area.getListPanel().onNew(null), type);
		onEdt(() -> {
			find(find(area, BuildingForm.class).get(0), PopupTextField.class).get(0).setText(name);
			assertTrue(area.getListPanel().save());
		});
		return area;
	}

	/** Logs in when the login screen shows. */
	private static void loggedIn() throws Exception {
		if (!find(frame, LoginPanel.class).isEmpty()) {
			login();
		}
	}
}
