package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.User;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;
import com.google.inject.Guice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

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
		System.setProperty("appdata.dir", Files.createTempDirectory("preferences").toString());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		DataRefresher.reloadData();
		logIn("Admin", "password");
		// The installation's spelling settings, read when the composer opens its spell-checked body.
		new File(FileUtil.configDirectory).mkdirs();
		new File(FileUtil.configDirectory, SpellCheckerSessions.SPELLCHECK_PROPERTIES_FILE).createNewFile();
		onEdt(() -> {
			frame = new JFrame();
			UiUtil.setMainFrame(frame);
			window = new MainPanel(SplashScreen.show(frame));
			area = open();
		});
	}

	@Test
	public void letterheadImageIsSetAndRemoved() throws Exception {
		File jpg = new File(Files.createTempDirectory("logo").toFile(), "logo.jpg");
		ImageIO.write(new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		LetterheadPanel page = find(area, LetterheadPanel.class).get(0);
		answering(() -> {
			area.selectTab("letterhead");
			page.getButton.doClick();
		}, jpg);
		String logo = preferences().get("reportLogo");
		assertFalse(logo, "-1".equals(logo));
		assertNotNull(find(page, ImagePanel.class).get(0).getImage());

		answering(() -> page.removeButton.doClick(), "Remove");
		assertEquals("-1", preferences().get("reportLogo"));
	}

	@Test
	public void generalPreferenceIsStillSetAfterARestart() throws Exception {
		onEdt(() -> {
			area.selectTab("general");
			PreferenceGroupsPanel groups = find(area, PreferenceGroupsPanel.class).get(0);
			groups.selectGroup("Printing Preferences");
			// Shown by default; the user turns it off.
			assertTrue(checkBox(groups, "Show comments on Workorder").isSelected());
			checkBox(groups, "Show comments on Workorder").doClick();
			button(groups, "Save").doClick();
		});
		User user = UserSession.getCurrentUser();
		// A restart: the database is shut down, the user logs in again and the workarea is new.
		ServiceLocator.getInjector().getInstance(DatabaseConnection.class).closeConnection();
		logIn(user.getUsername(), user.getPassword());
		onEdt(() -> {
			PreferencesWorkArea reopened = open();
			reopened.selectTab("general");
			PreferenceGroupsPanel groups = find(reopened, PreferenceGroupsPanel.class).get(0);
			groups.selectGroup("Printing Preferences");
			assertFalse(checkBox(groups, "Show comments on Workorder").isSelected());
		});
	}

	@Test
	public void testEmailReachesTheMailServer() throws Exception {
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		server.setSoTimeout(30000);
		FutureTask<String> mail = new FutureTask<String>(() -> receiveOneMail(server));
		new Thread(mail).start();
		onEdt(() -> {
			area.selectTab("email");
			EmailPreferences page = find(area, EmailPreferences.class).get(0);
			page.emailTypeCombo.setSelectedItem("Mailserver");
			List<PopupTextField> fields = find(page, PopupTextField.class);
			fields.get(0).setText("office@example.com");
			fields.get(2).setText("127.0.0.1");
			find(page, IntegerField.class).get(0).setText(String.valueOf(server.getLocalPort()));
			button(find(area, EmailSettingsPanel.class).get(0), "Save").doClick();
		});
		// Send Test Email opens the composer, where the user types the address and sends. Both
		// presses are queued, so a dialog they open never holds up the test.
		EmailPreferences page = find(area, EmailPreferences.class).get(0);
		SwingUtilities.invokeLater(() -> button(page, "preferenceWorkArea/sendTestEmail").doClick());
		EmailDialog composer = null;
		for (int i = 0; i < 200 && composer == null; i++) {
			Thread.sleep(50);
			composer = (EmailDialog) showing(EmailDialog.class);
		}
		assertNotNull(composer);
		EmailDialog shown = composer;
		SwingUtilities.invokeLater(() -> {
			find(shown, PopupTextField.class).get(0).setText("ann@example.com");
			shown.saveButton.doClick();
		});
		try {
			String message = mail.get(40, TimeUnit.SECONDS);
			assertTrue(message, message.contains("To: ann@example.com"));
			assertTrue(message, message.contains("From: office@example.com"));
		} finally {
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
			AuthenticationPanel page = find(area, AuthenticationPanel.class).get(0);
			for (JPasswordField field : find(page, JPasswordField.class)) {
				field.setText("s3cret");
			}
			page.saveButton.doClick();
		}, "OK");
		assertTrue(messages.toString(), messages.contains("User password has been successfully updated and saved."));
		LedgerStore users = ServiceLocator.getInjector().getInstance(LedgerStore.class);
		assertNotNull(users.getEntryByKey(username, "s3cret"));
		assertNull(users.getEntryByKey(username, "password"));
	}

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

	private static void logIn(String username, String password) {
		User user = ServiceLocator.getInjector().getInstance(LedgerStore.class).getEntryByKey(username, password);
		SessionStore.getInstance().put("User", user);
	}

	private static PreferenceService preferences() {
		return ServiceLocator.getInjector().getInstance(PreferenceService.class);
	}

	private static JCheckBox checkBox(Container root, String text) {
		return find(root, JCheckBox.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	private static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class).stream()
				.filter(b -> text.equals(b.getText()) || text.equals(b.getActionCommand())).findFirst().get();
	}

	private static Window showing(Class<? extends Window> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return w;
			}
		}
		return null;
	}

	/** Answers one SMTP session and returns the message it was given. */
	private static String receiveOneMail(ServerSocket server) throws Exception {
		try (Socket client = server.accept()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "US-ASCII"));
			Writer out = new OutputStreamWriter(client.getOutputStream(), "US-ASCII");
			StringBuilder message = new StringBuilder();
			out.write("220 localhost\r\n");
			for (String line = ""; line != null && !line.startsWith("QUIT"); line = in.readLine()) {
				if (line.startsWith("DATA")) {
					out.write("354 go ahead\r\n");
					out.flush();
					for (String data = in.readLine(); !".".equals(data); data = in.readLine()) {
						message.append(data).append('\n');
					}
				}
				out.write(line.isEmpty() ? "" : "250 OK\r\n");
				out.flush();
			}
			out.write("221 bye\r\n");
			out.flush();
			return message.toString();
		}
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
	 * Runs the action on the event thread while, in the dialogs it opens, a user picks the given
	 * file or presses the given buttons in turn; a message shown after that is read and closed with
	 * its first button. A dialog still open after 20 seconds is closed, and the test fails.
	 */
	private static List<String> answering(Step action, Object... answers) throws Exception {
		List<String> texts = new ArrayList<String>();
		int[] next = new int[1];
		int[] ticks = new int[1];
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
				List<JFileChooser> choosers = find((Container) window, JFileChooser.class);
				if (!choosers.isEmpty() && next[0] < answers.length && answers[next[0]] instanceof File) {
					choosers.get(0).setSelectedFile((File) answers[next[0]++]);
					choosers.get(0).approveSelection();
					return;
				}
				for (JLabel label : find((Container) window, JLabel.class)) {
					texts.add(label.getText());
				}
				for (AbstractButton button : find((Container) window, AbstractButton.class)) {
					boolean message = !find((Container) window, JOptionPane.class).isEmpty();
					if ((next[0] >= answers.length && message) || (next[0] < answers.length && answers[next[0]].equals(button.getText()))) {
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
