/*
 * Runs the full desktop start in a fresh temporary data folder, using a timer to answer the trial
 * reminder dialog that appears during start-up. It then checks that the database folder and the
 * trial licence were created, logs in as Admin through the login panel's fields and buttons, and
 * checks the session user and the owner's toolbar. Last, it logs out, checks that the login screen
 * is back, and closes the database service.
 */
package com.drarara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.User;
import com.selnovik.ConnectionManager;
import com.selnovik.DatabaseService;
import com.selnovik.InjectorRegistry;
import com.selnovik.LicenseChecker;
import com.selnovik.LicenseDao;
import com.selnovik.LoginPanel;
import com.selnovik.SessionStore;
import com.selnovik.ToolbarButton;
import com.selnovik.TrialReminderDialog;
import com.selnovik.UiUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

/**
 * Starts the desktop program as main does, in a new data folder: the database is created with its
 * trial licence, whose end the start reminds of, and its first user, who logs in through the login
 * screen and logs out again.
 */
public class PropertyManagerStartupTest {

	@Test
	public void startCreatesDatabaseAndLogsInAndOut() throws Exception {
		File dataFolder = Files.createTempDirectory("desktop-data").toFile();
		// Points the program's data folder at the new temporary directory, so every run starts
		// without a database.
		System.setProperty("appdata.dir", dataFolder.getAbsolutePath());
		final List<String> reminders = new ArrayList<String>();
		// The trial reminder is answered with its ok button.
		Timer answer = new Timer(100, e -> {
			// The Swing timer fires on the event thread every 100 ms while startApplication runs.
			// It records the title of each showing reminder and presses that reminder's first
			// JButton.
			for (Window window : Window.getWindows()) {
				if (window instanceof TrialReminderDialog && window.isShowing()) {
					reminders.add(((TrialReminderDialog) window).getTitle());
					find((TrialReminderDialog) window, JButton.class).get(0).doClick();
				}
			}
		});
		answer.start();
		try {
			PropertyManager.startApplication();
			// Stopping the timer here leaves later dialogs unanswered, so the count below sees
			// only the reminders raised during start-up.
			answer.stop();
			// Exactly one reminder is expected, for example "[30-day Trial Reminder]" as a
			// one-element list.
			assertEquals("[30-day Trial Reminder]", reminders.toString());

			PropertyManager frame = (PropertyManager) UiUtil.getMainFrame();
			assertNotNull("the main frame is shown", frame);
			assertTrue(new File(dataFolder, "RentDesk/desktop/database/db").isDirectory());
			String[] licence = LicenseDao.getLicenseNameAndCode(ConnectionManager.getConnection());
			assertEquals("trial", licence[0]);
			assertTrue(LicenseChecker.isDesktopValid(licence[0], licence[1]));

			final LoginPanel login = find(frame, LoginPanel.class).get(0);
			// The fields are filled and the buttons pressed on the event thread, and invokeAndWait
			// holds the test until that work is done.
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					find(login, JTextField.class).get(0).setText("Admin");
					find(login, JPasswordField.class).get(0).setText("password");
					// Every button in the panel is pressed, in the order find returns them. The
					// asserts below expect the login to have taken effect afterwards.
					for (JButton button : find(login, JButton.class)) {
						button.doClick();
					}
				}
			});
			// The logged-in user is read from the session store under the key "User", which
			// logging out clears again.
			User user = (User) SessionStore.getInstance().get("User");
			assertEquals("Admin", user.getUsername());
			assertFalse("the login screen is gone", login.isShowing());
			final ToolbarButton logout = button(frame, "Logout");
			assertNotNull("the menu has the owner's buttons", button(frame, "Accounting"));

			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					logout.doClick();
				}
			});
			assertNull(SessionStore.getInstance().get("User"));
			assertTrue("back at the login screen", login.isShowing());
		} finally {
			// Stopping the timer again covers a startApplication call that throws. The database
			// service is closed even when an assertion fails.
			answer.stop();
			InjectorRegistry.getDatabaseInjector().getInstance(DatabaseService.class).close();
		}
	}

	/**
	 * Returns the first ToolbarButton with exactly this text that is showing, or null when none
	 * is.
	 */
	private static ToolbarButton button(Container root, String text) {
		for (ToolbarButton button : find(root, ToolbarButton.class)) {
			if (text.equals(button.getText()) && button.isShowing()) {
				return button;
			}
		}
		return null;
	}

	/**
	 * Searches depth first in component order, putting each match before the matches inside it.
	 * Matching containers are searched as well, so get(0) is the first match in that order.
	 */
	private static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}
}
