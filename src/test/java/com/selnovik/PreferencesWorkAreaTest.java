/*
 * Runs the Preferences workarea inside a real frame on an embedded desktop started once for the
 * class. All tests share the static frame, main panel and workarea, and reopening builds a new
 * workarea in place of the old one. Pages are chosen with selectTab, and clicks that raise dialogs
 * go through ScreenTestSupport.answering, which is given either a file to choose or button texts
 * to press in turn. Results are read back through PreferenceService, LedgerStore or the page's own
 * components.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.all;
import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.button;
import static com.selnovik.ScreenTestSupport.onEdt;
import static com.selnovik.ScreenTestSupport.receiveOneMail;
import static com.selnovik.ScreenTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.User;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;

import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Preferences workarea of the desktop's main window on a new embedded database, driven through
 * its pages' buttons and fields: the letterhead image, a general preference that is still set after
 * a restart, the email settings with a test email taken by a local SMTP listener, and the password.
 */
public class PreferencesWorkAreaTest {
	private static JFrame frame;
	private static MainPanel window;
	private static PreferencesWorkArea area;

	@BeforeClass
	public static void startDesktop() throws Exception {
		ScreenTestSupport.startDesktop("preferences");
		onEdt(() -> {
			frame = new JFrame();
			UiUtil.setMainFrame(frame);
			window = new MainPanel(SplashScreen.show(frame));
			// open replaces the frame's content, so area is the workarea every test starts from.
			area = open();
		});
	}

	@Test
	public void letterheadImageIsSetAndRemoved() throws Exception {
		// A 60×20 JPEG is written to a new temporary directory, and the file is passed to
		// answering as the answer to the dialog that Get opens.
		File jpg = new File(Files.createTempDirectory("logo").toFile(), "logo.jpg");
		ImageIO.write(new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		LetterheadPanel page = all(area, LetterheadPanel.class).get(0);
		answering(() -> {
			area.selectTab("letterhead");
			page.getButton.doClick();
		}, jpg);
		String logo = preferences().get("reportLogo");
		// -1 is the value that the removal below stores, so any other value means an image was
		// recorded.
		assertFalse(logo, "-1".equals(logo));
		assertNotNull(all(page, ImagePanel.class).get(0).getImage());

		answering(() -> page.removeButton.doClick(), "Remove");
		assertEquals("-1", preferences().get("reportLogo"));
	}

	@Test
	public void letterheadGifIsShownAlsoAfterARestart() throws Exception {
		File gif = new File(Files.createTempDirectory("logo").toFile(), "logo.gif");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", gif);
		LetterheadPanel page = all(area, LetterheadPanel.class).get(0);
		answering(() -> {
			area.selectTab("letterhead");
			page.getButton.doClick();
		}, gif);
		// A width of 40 tells the GIF apart from the 60-pixel JPEG of the other test, whose image
		// may still be set.
		assertEquals(40, all(page, ImagePanel.class).get(0).getImage().getWidth());
		// A restart: nothing read is kept and the workarea is new.
		ImageCache.clear();
		onEdt(() -> {
			PreferencesWorkArea reopened = open();
			reopened.selectTab("letterhead");
			assertEquals(40, all(reopened, ImagePanel.class).get(0).getImage().getWidth());
		});
	}

	@Test
	public void generalPreferenceIsStillSetAfterARestart() throws Exception {
		onEdt(() -> {
			area.selectTab("general");
			PreferenceGroupsPanel groups = all(area, PreferenceGroupsPanel.class).get(0);
			groups.selectGroup("Printing Preferences");
			// Shown by default; the user turns it off.
			assertTrue(checkBox(groups, "Show comments on Workorder").isSelected());
			checkBox(groups, "Show comments on Workorder").doClick();
			// Save is pressed on the groups panel itself; after the restart below, the box must
			// read unchecked from storage.
			button(groups, "Save").doClick();
		});
		// The current user is read before the connection is closed, so the same credentials can
		// log in again.
		User user = UserSession.getCurrentUser();
		// A restart: the database is shut down, the user logs in again and the workarea is new.
		ServiceLocator.getInjector().getInstance(DatabaseConnection.class).closeConnection();
		logIn(user.getUsername(), user.getPassword());
		onEdt(() -> {
			PreferencesWorkArea reopened = open();
			reopened.selectTab("general");
			PreferenceGroupsPanel groups = all(reopened, PreferenceGroupsPanel.class).get(0);
			groups.selectGroup("Printing Preferences");
			assertFalse(checkBox(groups, "Show comments on Workorder").isSelected());
		});
	}

	@Test
	public void changedPreferenceIsSavedWhenAnotherGroupIsChosen() throws Exception {
		PreferenceGroupsPanel groups = all(area, PreferenceGroupsPanel.class).get(0);
		answering(() -> {
			area.selectTab("general");
			groups.selectGroup("Workorder Preferences");
			// On by default; the user turns it off and chooses another group.
			checkBox(groups, "Create a Suggested Accounting Entry when creating a new Workorder").doClick();
			groups.selectGroup("Lease Preferences");
		}, "Save");
		assertEquals("false", preferences().getPreference("Workorder.create.suggestedAccountingEntry"));
	}

	@Test
	public void testEmailReachesTheMailServer() throws Exception {
		// Port 0 picks a free port on the loopback address, with a backlog of 1 and a 30-second
		// accept timeout, so receiveOneMail stops waiting if nothing connects.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		server.setSoTimeout(30000);
		// The mail is read on its own thread, because the event thread is the one that sends it.
		FutureTask<String> mail = new FutureTask<String>(() -> receiveOneMail(server));
		new Thread(mail).start();
		onEdt(() -> {
			area.selectTab("email");
			EmailPreferences page = all(area, EmailPreferences.class).get(0);
			page.emailTypeCombo.setSelectedItem("Mailserver");
			List<PopupTextField> fields = all(page, PopupTextField.class);
			// Fields are picked by position: the first holds the sender address and the third the
			// server host; the port goes into the first IntegerField.
			fields.get(0).setText("office@example.com");
			fields.get(2).setText("127.0.0.1");
			all(page, IntegerField.class).get(0).setText(String.valueOf(server.getLocalPort()));
			button(all(area, EmailSettingsPanel.class).get(0), "Save").doClick();
		});
		// Send Test Email opens the composer, where the user types the address and sends. Both
		// presses are queued, so a dialog they open never holds up the test.
		EmailPreferences page = all(area, EmailPreferences.class).get(0);
		SwingUtilities.invokeLater(() -> button(page, "preferenceWorkArea/sendTestEmail").doClick());
		EmailDialog shown = waitForWindow(EmailDialog.class);
		assertNotNull(shown);
		SwingUtilities.invokeLater(() -> {
			all(shown, PopupTextField.class).get(0).setText("ann@example.com");
			shown.saveButton.doClick();
		});
		try {
			// Waits up to 40 seconds, longer than the 30-second accept timeout, for the text of
			// the received message.
			String message = mail.get(40, TimeUnit.SECONDS);
			assertTrue(message, message.contains("To: ann@example.com"));
			assertTrue(message, message.contains("From: office@example.com"));
		} finally {
			// The socket is closed and every dialog disposed whether or not the mail arrived, so
			// later tests start with no dialog open.
			server.close();
			SwingUtilities.invokeLater(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog) {
						w.dispose();
					}
				}
			});
		}
	}

	@Test
	public void passwordIsChanged() throws Exception {
		String username = UserSession.getCurrentUser().getUsername();
		List<String> messages = answering(() -> {
			area.selectTab("changePassword");
			AuthenticationPanel page = all(area, AuthenticationPanel.class).get(0);
			// Every password field on the page gets s3cret, so the typed values agree.
			for (JPasswordField field : all(page, JPasswordField.class)) {
				field.setText("s3cret");
			}
			page.saveButton.doClick();
		}, "OK");
		assertTrue(messages.toString(), messages.contains("User password has been successfully updated and saved."));
		LedgerStore users = ServiceLocator.getInjector().getInstance(LedgerStore.class);
		assertNotNull(users.getEntryByKey(username, "s3cret"));
		// The old password, password, must no longer find the user.
		assertNull(users.getEntryByKey(username, "password"));
	}

	/**
	 * Builds a new workarea for the main panel and makes it the frame's only content; callers run
	 * it on the event thread.
	 */
	private static PreferencesWorkArea open() {
		PreferencesWorkArea workarea = new PreferencesWorkArea(window);
		frame.getContentPane().removeAll();
		frame.add(workarea);
		frame.setSize(1200, 900);
		frame.setVisible(true);
		frame.validate();
		// As the window opens it from the side menu.
		workarea.refresh();
		return workarea;
	}

	/**
	 * Logs in without the login screen: the user found by name and password is put into the
	 * session under User.
	 */
	private static void logIn(String username, String password) {
		User user = ServiceLocator.getInjector().getInstance(LedgerStore.class).getEntryByKey(username, password);
		SessionStore.getInstance().put("User", user);
	}

	private static PreferenceService preferences() {
		return ServiceLocator.getInjector().getInstance(PreferenceService.class);
	}

	/**
	 * Returns the first check box whose label matches exactly; findFirst().get() throws if there
	 * is none.
	 */
	private static JCheckBox checkBox(Container root, String text) {
		return all(root, JCheckBox.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}
}
