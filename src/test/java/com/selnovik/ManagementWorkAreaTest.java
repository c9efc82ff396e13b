/*
 * Drives the desktop's main window, kept in one static frame for the whole class, through login,
 * the Management screen and the Buildings screen against an embedded database. The tests run in
 * name order, so the role-change test runs before the add-user test. Each test begins by logging
 * in as Admin on the login screen the previous test left behind. Every click goes through
 * answering, which runs it on the event thread while a timer polls for dialogs, records their
 * JOptionPane messages and answers them with press or override, or else closes them.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.button;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static com.selnovik.ScreenTestSupport.startDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.User;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;
import com.google.inject.Guice;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runners.MethodSorters;

/**
 * The desktop's main window on a new embedded database: Admin logs in and, on the Management
 * screen, adds a user with a role, who logs in, sees the role's side menu and needs a manager's
 * authorization for a new building; Admin changes a user's role and deletes the user.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ManagementWorkAreaTest {

	/**
	 * Bounds each test at 60 seconds, so a dialog left open or a blocked event thread fails the
	 * test instead of stalling the run.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	private static JFrame frame;

	@BeforeClass
	public static void startDesktop() throws Exception {
		// The two injectors are registered under these keys before the database starts and the
		// data is reloaded; the main panel is built last, on the event thread.
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("UI_MODULE", Guice.createInjector(new ScheduledJobsBindingsModule()));
		startDatabase("management", new BindingModule());
		DataRefresher.reloadData();
		onEdt(() -> {
			frame = new JFrame();
			UiUtil.setMainFrame(frame);
			frame.add(new MainPanel(SplashScreen.show(frame)));
			frame.setSize(1200, 900);
			frame.setVisible(true);
		});
	}

	@Test
	public void adminChangesAUsersRoleAndDeletesTheUser() throws Exception {
		User temp = new User();
		temp.setUsername("temp");
		temp.setPassword("temp");
		temp.setType(User.ROLE_PERSONNEL);
		// The user to edit is saved straight through the repository, so the test starts with a row
		// named temp in the list and knows its ID.
		temp = ServiceLocator.getInjector().getInstance(WorkorderRepository.class).save(temp);
		int id = temp.getID();
		assertTrue(logIn("Admin", "password").isEmpty());
		answering(() -> button(frame, "Management").doClick());
		ManagementWorkArea area = find(frame, ManagementWorkArea.class).get(0);
		UserListPanel bar = find(area, UserListPanel.class).get(0);
		UserListPanel2 list = find(area, UserListPanel2.class).get(0);
		// The combo index is set to User.ROLE_MANAGER, so the combo's indexes are taken to match
		// the role constants. No answers are given, so any message shown leaves texts non-empty
		// and fails with its text.
		List<String> texts = answering(() -> {
			select(list, "temp");
			list.viewButton.doClick();
			find(area, UserTypeCombo.class).get(0).setSelectedIndex(User.ROLE_MANAGER);
			button(bar, "Save").doClick();
			button(bar, "Close").doClick();
		});
		assertTrue(texts.toString(), texts.isEmpty());
		assertEquals(User.ROLE_MANAGER, ServiceLocator.getInjector().getInstance(WorkorderRepository.class).getById(id).getRole());

		// The row is selected again before Delete; the Yes answer confirms the dialog that Delete
		// raises.
		onEdt(() -> select(list, "temp"));
		answering(() -> list.deleteButton.doClick(), press("Yes"));
		// Deletion is checked two ways: the credentials no longer log in, and row finds no entry
		// for the name.
		assertFalse(ServiceLocator.getInjector().getInstance(LedgerStore.class).isValidActiveLogin("temp", "temp"));
		onEdt(() -> assertEquals(-1, row(list, "temp")));
		answering(() -> button(frame, "Logout").doClick());
	}

	@Test
	public void userAddedWithARoleLogsInAndSeesItsMenu() throws Exception {
		assertTrue(logIn("Admin", "password").isEmpty());
		answering(() -> button(frame, "Management").doClick());
		ManagementWorkArea area = find(frame, ManagementWorkArea.class).get(0);
		UserListPanel bar = find(area, UserListPanel.class).get(0);
		answering(() -> {
			find(area, UserListPanel2.class).get(0).newButton.doClick();
			assertTrue(button(bar, "Save").isEnabled());
			UserFormPanel form = find(area, UserFormPanel.class).get(0);
			form.usernameField.setText("clerk");
			// Every password field on the form gets the same text, so the values typed into them
			// agree.
			for (JPasswordField field : find(form, JPasswordField.class)) {
				field.setText("s3cret");
			}
			find(form, UserTypeCombo.class).get(0).setSelectedIndex(User.ROLE_PERSONNEL);
			button(bar, "Save").doClick();
		});
		User saved = ServiceLocator.getInjector().getInstance(LedgerStore.class).getEntryByKey("clerk", "s3cret");
		assertEquals(User.ROLE_PERSONNEL, saved.getRole());

		// Leaving the entry page asks whether to save it again.
		answering(() -> button(frame, "Logout").doClick(), press("Do Not Save"));
		assertTrue(logIn("clerk", "s3cret").isEmpty());
		// Personnel work as clerks: no Checks, Landlords or Management.
		assertTrue(has("Accounting") && has("Tenants") && has("Buildings"));
		assertFalse(has("Checks") || has("Landlords") || has("Management"));

		// A clerk's new building needs a manager's name and password.
		answering(() -> button(frame, "Buildings").doClick());
		BuildingWorkArea buildings = find(frame, BuildingWorkArea.class).get(0);
		// The clerk's own credentials are refused, and the failure message is collected by
		// answering. With Admin's credentials the override passes, the next dialog is answered
		// with Single unit, and a BuildingForm appears.
		List<String> texts = answering(() -> buildings.getListPanel().onNew(null), override("clerk", "s3cret"));
		assertTrue(texts.toString(), texts.contains("Authorization failed."));
		answering(() -> buildings.getListPanel().onNew(null), override("Admin", "password"), press("Single unit"));
		assertFalse(find(buildings, BuildingForm.class).isEmpty());
	}

	/** The username and password typed on the login screen and Login pressed; returns the messages shown. */
	private static List<String> logIn(String username, String password) throws Exception {
		LoginPanel panel = find(frame, LoginPanel.class).get(0);
		onEdt(() -> {
			find(panel, PopupTextField.class).get(0).setText(username);
			find(panel, JPasswordField.class).get(0).setText(password);
		});
		return answering(() -> find(panel, AbstractButton.class).get(0).doClick());
	}

	/**
	 * Looks for a side-menu entry by the text of any ToolbarButton in the frame.
	 */
	private static boolean has(String menu) {
		return find(frame, ToolbarButton.class).stream().anyMatch(b -> menu.equals(b.getText()));
	}

	/**
	 * Linear search of the user table by username; it returns -1 when no row matches, which the
	 * deletion check relies on.
	 */
	private static int row(UserListPanel2 list, String username) {
		for (int i = 0; i < list.userTable.getTable().getRowCount(); i++) {
			if (username.equals(list.userTable.getUserAt(i).getUsername())) {
				return i;
			}
		}
		return -1;
	}

	private static void select(UserListPanel2 list, String username) {
		JTable table = list.userTable.getTable();
		table.setRowSelectionInterval(row(list, username), row(list, username));
	}

	/**
	 * An answer to one dialog: it returns true when it handled the window, and false to have
	 * answering close it instead.
	 */
	interface Answer {
		boolean apply(Window dialog);
	}

	/**
	 * Clicks the first button in the dialog whose text equals text; returns false if there is
	 * none.
	 */
	private static Answer press(String text) {
		return dialog -> {
			for (AbstractButton b : find((Container) dialog, AbstractButton.class)) {
				if (text.equals(b.getText())) {
					b.doClick();
					return true;
				}
			}
			return false;
		};
	}

	/** The manager's name and password typed into the authorization dialog, then Override. */
	private static Answer override(String username, String password) {
		return dialog -> {
			// Any other dialog is left unhandled, so answering disposes of it without using up
			// this answer.
			if (!(dialog instanceof ManagementOverrideDialog)) {
				return false;
			}
			find((Container) dialog, JTextField.class).get(0).setText(username);
			find((Container) dialog, JPasswordField.class).get(0).setText(password);
			return press("Override").apply(dialog);
		};
	}

	/**
	 * Runs the action on the event thread while the answers are given in turn to the dialogs it
	 * opens; returns the messages shown. A dialog no answer is left for is closed.
	 */
	private static List<String> answering(ScreenTestSupport.Step action, Answer... answers) throws Exception {
		// next is a one-element array so that the timer's lambda can advance it; both the timer
		// and the action run on the event thread, so texts and next are only changed there.
		List<String> texts = new ArrayList<String>();
		int[] next = new int[1];
		// Every 100 ms the timer handles only the first showing JDialog: its option-pane messages
		// are recorded, then it gets the next answer or is disposed. The timer still fires while
		// the action waits in a modal dialog, because a modal dialog runs its own event loop.
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					for (JOptionPane pane : find((Container) window, JOptionPane.class)) {
						texts.add(String.valueOf(pane.getMessage()));
					}
					if (next[0] < answers.length && answers[next[0]].apply(window)) {
						next[0]++;
					} else {
						window.dispose();
					}
					return;
				}
			}
		});
		onEdt(() -> {
			timer.start();
			action.run();
		});
		// Stopped once onEdt returns; the assertion then requires that every answer was used, and
		// shows the collected messages if not.
		timer.stop();
		assertEquals(texts.toString(), answers.length, next[0]);
		return texts;
	}
}
