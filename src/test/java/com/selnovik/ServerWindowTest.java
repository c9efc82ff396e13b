/*
 * Starts the server application through its main method with a temporary data folder and a free
 * port, takes its main frame from the open windows and logs in as Admin through the login panel.
 * The tests then drive the dashboard, users, preferences and database pages by clicking buttons
 * found by text or action command. All tests share the one window and database held in static
 * fields, so users added by one test remain for later ones. Every UI step runs on the event thread
 * through onEdt, and steps that open message dialogs go through answering, whose Swing timer reads
 * and answers those dialogs while the action is still blocked inside invokeAndWait.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.User;
import com.drarara.network.server.ServerMainFrame;
import com.jidesoft.grid.SortableTableModel;

import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The server window as ServerMainFrame starts it (its injectors, a new database in a temp folder,
 * NettyServer on a free port), with Admin logged in on it: the dashboard's gauges, stop and start, the
 * users page, and a database backup restored after a change.
 */
public class ServerWindowTest {

	/**
	 * Caps each test at 120 seconds, so a dialog or a blocked call on the event thread fails that
	 * test instead of stalling the run.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	/**
	 * Temporary data folder; later tests also write the letterhead image and the backup file into
	 * it.
	 */
	private static File folder;
	/**
	 * The server's main frame, taken from the open windows after main returns; every test looks up
	 * its buttons from here.
	 */
	private static Container window;

	@BeforeClass
	public static void startServer() throws Exception {
		// Set before main runs, so the server it starts takes this temporary folder as its data
		// directory.
		folder = Files.createTempDirectory("serverwindow").toFile();
		System.setProperty("appdata.dir", folder.getAbsolutePath());
		// Only the server keystore is set; this test reaches the port only through the plain
		// socket in listening, so no client truststore is configured.
		System.setProperty("javax.net.ssl.keyStore", "src/test/resources/ssl/test-server.p12");
		System.setProperty("javax.net.ssl.keyStorePassword", "testpass");
		// Port 0 lets the operating system pick a free port; the socket is closed at once so the
		// server can bind that same number.
		try (ServerSocket free = new ServerSocket(0)) {
			ServerConstants.port = free.getLocalPort();
		}
		ServerMainFrame.main(new String[0]);
		// main hands back no frame, so it is found among all windows; if several match, the last
		// wins, and window stays null if none does.
		for (Window w : Window.getWindows()) {
			if (w instanceof ServerMainFrame) {
				window = (Container) w;
			}
		}
		// The login fields are found by type and order: the first PopupTextField takes the user
		// name, and the first button found is clicked to log in.
		LoginPanel login = find(window, LoginPanel.class).get(0);
		onEdt(() -> {
			find(login, PopupTextField.class).get(0).setText("Admin");
			find(login, JPasswordField.class).get(0).setText("password");
		});
		// No answers are scripted, so any dialog the login raised would be read and closed; an
		// empty list means the login showed no message.
		assertTrue(answering(() -> find(login, AbstractButton.class).get(0).doClick()).isEmpty());
	}

	@Test
	public void dashboardStopsAndResumesServing() throws Exception {
		// button matches visible text first, then action command, so "Dashboard" is a navigation
		// label while slash-separated names such as the stop and start ones are action commands.
		onEdt(() -> button(window, "Dashboard").doClick());
		assertTrue(listening());
		List<GaugeMeter> gauges = find(window, GaugeMeter.class);
		// Exactly two gauges; a height over 100 shows each was laid out rather than left at zero
		// size.
		assertEquals(2, gauges.size());
		for (GaugeMeter gauge : gauges) {
			assertTrue(gauge.getHeight() > 100);
		}
		// Stop closes the listening port and start reopens it, which listening probes with a real
		// TCP connect.
		onEdt(() -> button(window, "dashboardWorkArea/stopServer").doClick());
		assertFalse(listening());
		onEdt(() -> button(window, "dashboardWorkArea/startServer").doClick());
		assertTrue(listening());
	}

	@Test
	public void usersPageAddsAndDeletesAUser() throws Exception {
		onEdt(() -> button(window, "Users").doClick());
		UsersWorkArea area = find(window, UsersWorkArea.class).get(0);
		onEdt(() -> {
			// newButton opens a blank entry form; every password field on it gets the same text,
			// so a confirming field matches the first.
			find(area, UserListPanel2.class).get(0).newButton.doClick();
			UserFormPanel form = find(area, UserFormPanel.class).get(0);
			form.usernameField.setText("clerk");
			for (JPasswordField field : find(form, JPasswordField.class)) {
				field.setText("s3cret");
			}
			// Save sits on the UserListPanel bar, not on the form itself.
			button(find(area, UserListPanel.class).get(0), "Save").doClick();
		});
		// The store is queried directly, so the assertion checks what was persisted rather than
		// what the table shows.
		LedgerStore users = ServiceLocator.getInjector().getInstance(LedgerStore.class);
		assertNotNull(users.getEntryByKey("clerk", "s3cret"));

		// Leaving the entry page may ask whether to save it again.
		answering(() -> button(window, "Dashboard").doClick(), "Do Not Save");
		// Reopening the Users page shows the list again, now holding the new user.
		onEdt(() -> button(window, "Users").doClick());
		UserListPanel2 list = find(area, UserListPanel2.class).get(0);
		onEdt(() -> {
			JTable table = find(list, JTable.class).get(0);
			// The loop selects every row named clerk in turn; with a single such user, that row
			// ends up the only one selected.
			for (int row = 0; row < table.getRowCount(); row++) {
				if ("clerk".equals(table.getValueAt(row, UserListTable.USERNAME_COLUMN))) {
					table.setRowSelectionInterval(row, row);
				}
			}
		});
		// Yes answers the delete confirmation.
		answering(() -> list.deleteButton.doClick(), "Yes");
		assertNull(users.getEntryByKey("clerk", "s3cret"));
		// Deleting one user leaves the others as they were.
		assertNotNull(users.getEntryByKey("Admin", "password"));
	}

	@Test
	public void usersPageRefusesDeletingTheLoggedInUserAmongOthers() throws Exception {
		// keeper is added straight to the store, bypassing the form; leaving and reopening the
		// Users page rebuilds the list with it.
		LedgerStore users = ServiceLocator.getInjector().getInstance(LedgerStore.class);
		User keeper = new User("keeper", "keeper@example.com");
		keeper.setPassword("pw");
		users.addEntry(keeper);
		// Do Not Save answers a save prompt that an earlier test's open entry may leave.
		answering(() -> button(window, "Dashboard").doClick(), "Do Not Save");
		onEdt(() -> button(window, "Users").doClick());
		UsersWorkArea area = find(window, UsersWorkArea.class).get(0);
		UserListPanel2 list = find(area, UserListPanel2.class).get(0);
		onEdt(() -> {
			JTable table = find(list, JTable.class).get(0);
			// keeper above Admin, so the first selected row is not the logged-in user
			((SortableTableModel) table.getModel()).sortColumn(UserListTable.USERNAME_COLUMN, false);
			// Clearing first makes addRowSelectionInterval build a selection of exactly the two
			// matching rows.
			table.clearSelection();
			for (int row = 0; row < table.getRowCount(); row++) {
				Object name = table.getValueAt(row, UserListTable.USERNAME_COLUMN);
				if ("keeper".equals(name) || "Admin".equals(name)) {
					table.addRowSelectionInterval(row, row);
				}
			}
		});
		// The single refusal message and both users remaining show the whole delete was refused,
		// although the first selected row is keeper, not the logged-in Admin.
		List<String> texts = answering(() -> list.deleteButton.doClick(), "OK");
		assertEquals("[You cannot delete yourself.]", texts.toString());
		assertNotNull(users.getEntryByKey("Admin", "password"));
		assertNotNull(users.getEntryByKey("keeper", "pw"));
	}

	@Test
	public void usersPageSaveWithNoUsernameStoresNothing() throws Exception {
		onEdt(() -> button(window, "Users").doClick());
		UsersWorkArea area = find(window, UsersWorkArea.class).get(0);
		UserListPanel bar = find(area, UserListPanel.class).get(0);
		LedgerStore users = ServiceLocator.getInjector().getInstance(LedgerStore.class);
		// Count taken before the blank form is saved, compared after the refusal.
		int count = users.getCount();
		onEdt(() -> find(area, UserListPanel2.class).get(0).newButton.doClick());
		// Saving the blank form shows one message, answered with OK.
		List<String> texts = answering(() -> button(bar, "Save").doClick(), "OK");
		// Close leaves the blank entry, so the Users page is back on its list for later tests.
		onEdt(() -> button(bar, "Close").doClick());
		assertEquals("[Username has NOT been defined.]", texts.toString());
		assertEquals(count, users.getCount());
	}

	@Test
	public void letterheadPageShowsTheChosenJpg() throws Exception {
		// A 60-by-20 image written as JPEG into the data folder; 60 is the width checked once the
		// page has loaded it.
		File jpg = new File(folder, "logo.jpg");
		ImageIO.write(new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		onEdt(() -> {
			button(window, "Preferences").doClick();
			button(window, "preferenceWorkArea/letterhead").doClick();
		});
		LetterheadPanel page = find(window, LetterheadPanel.class).get(0);
		// ScreenTestSupport's answering is used because it takes the File for the chooser; the
		// local answering accepts only button texts.
		List<String> texts = ScreenTestSupport.answering(() -> page.getButton.doClick(), jpg);
		// The collected messages are the failure text, so a failing check shows what the dialogs
		// said.
		assertFalse(texts.toString(), texts.contains("An error occurred:"));
		assertEquals(60, find(page, ImagePanel.class).get(0).getImage().getWidth());
	}

	@Test
	public void preferencesOpenOnTheLetterheadWhileTheDatabaseIsNotReady() throws Exception {
		// A dynamic proxy answers isConnected with false and forwards every other call to the live
		// connection, so Preferences opens as if the database were not ready.
		DatabaseConnection ready = ConnectionManager.database;
		ConnectionManager.database = (DatabaseConnection) Proxy.newProxyInstance(DatabaseConnection.class.getClassLoader(),
				new Class<?>[] { DatabaseConnection.class },
				(proxy, method, args) -> "isConnected".equals(method.getName()) ? Boolean.FALSE : method.invoke(ready, args));
		// The finally puts the real connection back even if the click throws, so later tests keep
		// a working database.
		try {
			onEdt(() -> button(window, "Preferences").doClick());
		} finally {
			ConnectionManager.database = ready;
		}
		// Exactly one letterhead panel shows the Preferences page still opened on its letterhead
		// tab.
		assertEquals(1, find(window, LetterheadPanel.class).size());
	}

	@Test
	public void restoredBackupBringsBackItsRecords() throws Exception {
		onEdt(() -> button(window, "Database").doClick());
		ServerDatabaseBackupPanel panel = find(window, ServerDatabaseBackupPanel.class).get(0);
		// Backup file kept in the temporary data folder.
		File backup = new File(folder, "backup.ran");
		// The page's buttons refuse a trial licence; the panel's own backup and restore run here.
		assertEquals("[Database successfully backed up.]",
				answering(() -> panel.backupDatabase(backup), "OK").toString());

		LedgerStore users = ServiceLocator.getInjector().getInstance(LedgerStore.class);
		// The automated backup's check of the file it wrote leaves the database open.
		assertTrue(ServiceLocator.getDatabaseServices().getInstance(DatabaseConnection.class).isValidBackup(backup));
		assertNotNull(users.getEntryByKey("Admin", "password"));

		// later is added only after the backup, so a restore must remove it.
		User later = new User("later", "later@example.com");
		later.setPassword("pw");
		users.addEntry(later);
		assertNotNull(users.getEntryByKey("later", "pw"));

		// Yes confirms the restore and OK closes its closing message; afterwards later is gone,
		// while Admin, present at backup time, is still there.
		answering(() -> panel.restoreDatabase(backup), "Yes", "OK");
		assertNull(users.getEntryByKey("later", "pw"));
		assertNotNull(users.getEntryByKey("Admin", "password"));
	}

	/**
	 * True when a TCP connect to the server port succeeds within 2000 ms; any IOException, refused
	 * or timed out, counts as not listening.
	 */
	private static boolean listening() {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", ServerConstants.port), 2000);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Returns the first button in component order whose text or action command equals the name,
	 * and fails the test with an AssertionError when none does.
	 */
	private static AbstractButton button(Container root, String name) {
		for (AbstractButton b : find(root, AbstractButton.class)) {
			if (name.equals(b.getText()) || name.equals(b.getActionCommand())) {
				return b;
			}
		}
		throw new AssertionError("no button " + name);
	}

	/**
	 * Lets steps throw checked exceptions, which Runnable cannot.
	 */
	interface Step {
		void run() throws Exception;
	}

	private static void onEdt(Step step) throws Exception {
		// Whatever the step throws is caught on the event thread, held in this one-slot array and
		// rethrown on the calling thread, so assertion errors reach JUnit unwrapped instead of
		// inside InvocationTargetException.
		Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		if (failure[0] instanceof Exception) {
			throw (Exception) failure[0];
		}
		// Anything else caught is rethrown as an Error, which keeps failed assertions as they
		// were.
		if (failure[0] != null) {
			throw (Error) failure[0];
		}
	}

	/**
	 * Runs the action on the event thread, pressing the given buttons in turn in the message
	 * dialogs it opens; returns the messages shown. A message with no answer left is closed.
	 */
	private static List<String> answering(Step action, String... answers) throws Exception {
		// The texts list and the one-slot next index are changed from inside the timer lambda.
		List<String> texts = new ArrayList<String>();
		int[] next = new int[1];
		// Every 100 ms the timer scans all windows for a showing JOptionPane.
		Timer timer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				List<JOptionPane> panes = w.isShowing() ? find(w, JOptionPane.class) : new ArrayList<>();
				if (panes.isEmpty()) {
					continue;
				}
				// The message is recorded before answering, so dialogs with no scripted answer
				// still appear in the returned list.
				texts.add(String.valueOf(panes.get(0).getMessage()));
				// While answers remain, the button whose text equals the next answer is clicked
				// and the tick ends, so at most one dialog is answered per tick.
				if (next[0] < answers.length) {
					for (AbstractButton b : find(w, AbstractButton.class)) {
						if (answers[next[0]].equals(b.getText())) {
							next[0]++;
							b.doClick();
							return;
						}
					}
				}
				// With no answer left or no matching button, the dialog window is disposed, which
				// ends its modal loop.
				w.dispose();
			}
		});
		// The timer starts on the event thread before the action; its ticks then run in a modal
		// dialog's nested event loop while the action waits inside it.
		onEdt(() -> {
			timer.start();
			action.run();
		});
		// Stopped only after the action has returned, so every dialog it opened has been seen.
		timer.stop();
		return texts;
	}
}
