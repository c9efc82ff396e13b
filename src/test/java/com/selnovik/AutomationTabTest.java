package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.User;
import com.drarara.core.data.automation.automations.LandlordPackageAutomation;
import com.drarara.ui.LandlordWindow;
import com.drarara.ui.MainPanel;
import com.drarara.ui.MainWindow;
import com.drarara.ui.components.SplashScreen;
import com.google.inject.Guice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Automations workarea of the desktop's main window on a new embedded database: the landlord
 * package is opened from the list, configured, saved and read back from the database; run for the
 * two current landlords, or for the one specified, it emails each of them the chosen reports as PDF files.
 */
public class AutomationTabTest {
	private static AutomationTab area;
	private static AutomationListPanel header;

	@BeforeClass
	public static void startDesktop() throws Exception {
		System.setProperty("appdata.dir", Files.createTempDirectory("automations").toString());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("UI_MODULE", Guice.createInjector(new ScheduledJobsBindingsModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		Connection connection = ConnectionManager.getConnection();
		SessionStore.getInstance().put("User", UserDao.findActiveUser(connection, "Admin", "password"));
		ConnectionManager.closeConnection(connection);
		for (String name : new String[] { "Harbour Holdings", "Elm Estates" }) {
			Landlord landlord = new Landlord(name);
			landlord.setEmail(name.substring(0, 3).toLowerCase() + "@example.com");
			landlord.needsSaving();
			ServiceLocator.getInjector().getInstance(ChargeRepository.class).insertAt(landlord, UserSession.getUserId());
		}
		DataRefresher.reloadData();
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			MainPanel window = new MainPanel(SplashScreen.show(frame));
			frame.add(window);
			frame.setSize(1200, 900);
			frame.setVisible(true);
			window.showMainView();
			assertTrue(window.openWorkarea(LandlordWindow.AUTOMATIONS));
			Method workarea = MainWindow.class.getDeclaredMethod("getWorkarea", String.class);
			workarea.setAccessible(true);
			area = (AutomationTab) workarea.invoke(window, LandlordWindow.AUTOMATIONS);
		});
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
		LandlordPackageAutomation stored = (LandlordPackageAutomation) ServiceLocator.getInjector()
				.getInstance(AutomationSource.class).update(new LandlordPackageAutomation());
		assertEquals(LandlordPackageAutomation.deliveryOptions[1], stored.getDeliveryMethod());
		assertEquals("March package", stored.getEmailSubject());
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
		FutureTask<List<String>> mail = mailServer(2);
		List<String> answered = run("All Current Landlords");
		List<String> messages = mail.get(60, TimeUnit.SECONDS);
		assertTrue(answered.toString(), answered.contains("Successfully generated reports for 2 landlords."));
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

	/** The package set to email the profit and loss and accounting entries reports, then Run; the dialogs' texts. */
	private static List<String> run(String... landlords) throws Exception {
		open();
		onEdt(() -> {
			pick("Email when possible otherwise print");
			for (String landlord : landlords) {
				pick(landlord);
			}
			find(area, FormTextField.class).get(0).setText("Your package");
			for (JCheckBox report : find(area, JCheckBox.class)) {
				report.setSelected("Profit And Loss".equals(report.getText()) || "Accounting Entries".equals(report.getText()));
			}
		});
		List<String> answered = answerMessages();
		onEdt(() -> find(header, JButton.class).stream().filter(b -> "run".equals(b.getActionCommand())).findFirst().get().doClick());
		return answered;
	}

	/** A local SMTP listener taking the given number of mails, set as the user's mail server. */
	private static FutureTask<List<String>> mailServer(int count) throws Exception {
		ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
		FutureTask<List<String>> mail = new FutureTask<List<String>>(() -> {
			List<String> messages = new ArrayList<String>();
			for (int i = 0; i < count; i++) {
				messages.add(receiveOneMail(server));
			}
			server.close();
			return messages;
		});
		new Thread(mail).start();
		User user = UserSession.getCurrentUser();
		user.putPreference(new Link("Email.type", "Mailserver"));
		user.putPreference(new Link("Email.fromEmail", "office@example.com"));
		user.putPreference(new Link("Email.mailserver.name", "127.0.0.1"));
		user.putPreference(new Link("Email.mailserver.port", String.valueOf(server.getLocalPort())));
		return mail;
	}

	/** The landlord package selected in the list and opened with the header's edit button. */
	private static void open() throws Exception {
		onEdt(() -> {
			header.goToList(false);
			find(find(area, AutomationListPanel2.class).get(0), JTable.class).get(0).setRowSelectionInterval(0, 0);
			header.viewItem();
		});
	}

	private static void pick(String option) {
		for (JComboBox<?> combo : find(area, JComboBox.class)) {
			for (int i = 0; i < combo.getItemCount(); i++) {
				if (option.equals(String.valueOf(combo.getItemAt(i)))) {
					combo.setSelectedIndex(i);
				}
			}
		}
	}

	private static JCheckBox check(String text) {
		return find(area, JCheckBox.class).stream().filter(c -> text.equals(c.getText())).findFirst().get();
	}

	/** Presses the first option of each message dialog until the run's result is shown (60 s at most); returns their texts. */
	private static List<String> answerMessages() {
		List<String> texts = new CopyOnWriteArrayList<String>();
		List<JOptionPane> answered = new ArrayList<JOptionPane>();
		Thread user = new Thread(() -> {
			for (int i = 0; i < 1200 && !texts.stream().anyMatch(t -> t.startsWith("Successfully")); i++) {
				for (Window window : Window.getWindows()) {
					List<JOptionPane> pane = window.isShowing() ? find(window, JOptionPane.class) : new ArrayList<JOptionPane>();
					if (!pane.isEmpty() && !answered.contains(pane.get(0))) {
						JOptionPane shown = pane.get(0);
						answered.add(shown);
						texts.add(String.valueOf(shown.getMessage()));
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
		user.setDaemon(true);
		user.start();
		return texts;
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

	/** Runs the step on the event thread; a dialog left open makes it give up after 30 s: the dialog is closed and the test fails. */
	private static void onEdt(Step step) throws Exception {
		FutureTask<Void> task = new FutureTask<Void>(() -> {
			step.run();
			return null;
		});
		SwingUtilities.invokeLater(task);
		try {
			task.get(30, TimeUnit.SECONDS);
		} catch (TimeoutException e) {
			for (Window window : Window.getWindows()) {
				if (window instanceof Dialog && window.isShowing()) {
					window.dispose();
				}
			}
			throw new AssertionError("An unanswered dialog held the step", e);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && c.isShowing()) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}
}
