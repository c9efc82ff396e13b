package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.User;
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
import java.io.File;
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
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.report.modules.gui.base.PreviewFrame;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Analysis workarea of the desktop's main window: the amortization schedule is calculated from
 * the amount, rate and term typed into its form, printed and emailed; an empty amount is refused
 * with the form's message.
 */
public class AnalysisWorkAreaTest {
	private static AmortizationView view;
	private static AmortizationPanel2 form;

	@BeforeClass
	public static void startDesktop() throws Exception {
		System.setProperty("appdata.dir", Files.createTempDirectory("analysis").toString());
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
		DataRefresher.reloadData();
		new File(FileUtil.configDirectory).mkdirs();
		new File(FileUtil.configDirectory, SpellCheckerSessions.SPELLCHECK_PROPERTIES_FILE).createNewFile();
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			MainPanel window = new MainPanel(SplashScreen.show(frame));
			frame.add(window);
			frame.setSize(1200, 900);
			frame.setVisible(true);
			window.showMainView();
			assertTrue(window.openWorkarea(LandlordWindow.ANALYSIS));
			Method workarea = MainWindow.class.getDeclaredMethod("getWorkarea", String.class);
			workarea.setAccessible(true);
			view = find((Container) workarea.invoke(window, LandlordWindow.ANALYSIS), AmortizationView.class).get(0);
		});
		form = find(view, AmortizationPanel2.class).get(0);
	}

	@Test
	public void scheduleIsCalculatedPrintedAndEmailed() throws Exception {
		onEdt(() -> {
			type("100,000", "6", "30", "United-States");
			form.calculateButton.doClick();
		});
		JTable table = find(view, AmortizationTableModel.class).get(0).getTable();
		assertEquals(360, table.getRowCount());
		// 100000 at 0.5 % a month over 360 months: 599.55 a month, 500.00 of it interest at first.
		assertEquals(MoneyUtils.format(599.55), table.getValueAt(0, 2));
		assertEquals(MoneyUtils.format(500.00), table.getValueAt(0, 4));
		assertEquals(MoneyUtils.format(99.55), table.getValueAt(0, 3));
		assertEquals(MoneyUtils.format(99900.45), table.getValueAt(0, 6));

		onEdt(() -> form.printButton.doClick());
		PreviewFrame preview = waitForWindow(PreviewFrame.class);
		assertNotNull(preview);
		preview.dispose();

		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		FutureTask<String> mail = new FutureTask<String>(() -> receiveOneMail(server));
		new Thread(mail).start();
		User user = UserSession.getCurrentUser();
		user.putPreference(new Link("Email.type", "Mailserver"));
		user.putPreference(new Link("Email.fromEmail", "office@example.com"));
		user.putPreference(new Link("Email.mailserver.name", "127.0.0.1"));
		user.putPreference(new Link("Email.mailserver.port", String.valueOf(server.getLocalPort())));
		SwingUtilities.invokeLater(() -> form.emailButton.doClick());
		EmailDialog composer = waitForWindow(EmailDialog.class);
		onEdt(() -> {
			find(composer.getContentPane(), PopupTextField.class).get(0).setText("ann@example.com");
			composer.saveButton.doClick();
		});
		String message = mail.get(30, TimeUnit.SECONDS);
		assertTrue(message, message.contains("To: ann@example.com"));
		assertTrue(message, message.contains(".pdf"));
		server.close();
	}

	@Test
	public void emptyAmountIsRefusedWithTheFormsMessage() throws Exception {
		List<String> texts = new ArrayList<String>();
		Thread user = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window window : Window.getWindows()) {
					List<JOptionPane> pane = window.isShowing() ? find(window, JOptionPane.class) : new ArrayList<JOptionPane>();
					if (!pane.isEmpty()) {
						for (JLabel label : find(window, JLabel.class)) {
							texts.add(label.getText());
						}
						SwingUtilities.invokeLater(() -> pane.get(0).setValue(JOptionPane.OK_OPTION));
						return;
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
		onEdt(() -> {
			type("", "6", "30", "Canada");
			form.calculateButton.doClick();
		});
		user.join(10000);
		assertTrue(texts.toString(), texts.contains("Invalid mortgage amount value."));
	}

	private static void type(String amount, String rate, String years, String country) {
		List<PopupTextField> fields = find(form, PopupTextField.class);
		// Report title, amount, rate and term, in the form's order.
		fields.get(1).setText(amount);
		fields.get(2).setText(rate);
		fields.get(3).setText(years);
		for (JComboBox<?> combo : find(form, JComboBox.class)) {
			for (int i = 0; i < combo.getItemCount(); i++) {
				if (country.equals(combo.getItemAt(i))) {
					combo.setSelectedIndex(i);
				}
			}
		}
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

	private static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		return null;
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
