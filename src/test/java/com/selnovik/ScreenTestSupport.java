package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.User;
import com.drarara.ui.MainPanel;
import com.drarara.ui.MainWindow;
import com.drarara.ui.components.SplashScreen;
import com.google.inject.Guice;
import com.google.inject.Module;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.icepdf.core.pobjects.Document;
import org.jfree.report.JFreeReport;
import org.jfree.report.ReportLayouter;
import org.jfree.report.modules.gui.base.PreviewFrame;

/**
 * What the screen and database tests share: the desktop started on a new embedded database, steps
 * run on the event thread, dialogs answered, components found and mail received. Whatever waits
 * gives up after some seconds and fails the test.
 */
public final class ScreenTestSupport {

	private ScreenTestSupport() {
	}

	public interface Step {
		void run() throws Exception;
	}

	/** Closes the connection and shuts the embedded database at the Derby url down. */
	public static void shutdown(Connection connection, String url) throws SQLException {
		connection.close();
		try {
			DriverManager.getConnection(url + ";shutdown=true");
		} catch (SQLException expected) {
			// Derby reports a completed shutdown as an exception.
		}
	}

	/**
	 * The desktop's embedded database, new in a new data folder, started with the given DAO bindings
	 * and the application's; returns the data folder.
	 */
	public static File startDatabase(String folderName, Module daoBindings) throws Exception {
		File folder = Files.createTempDirectory(folderName).toFile();
		System.setProperty("appdata.dir", folder.getAbsolutePath());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(daoBindings));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		return folder;
	}

	/**
	 * Registers as the DAO injector's DatabaseConnection one whose getConnection opens a new
	 * connection to the given Derby url (none given: unused); it supports nothing else.
	 */
	public static void registerDatabase(String url) {
		DatabaseConnection database = (DatabaseConnection) Proxy.newProxyInstance(DatabaseConnection.class.getClassLoader(),
				new Class<?>[] { DatabaseConnection.class }, (proxy, method, args) -> {
					if (url != null && method.getName().equals("getConnection")) {
						return DriverManager.getConnection(url);
					}
					throw new UnsupportedOperationException(method.getName());
				});
		InjectorRegistry.register(InjectorRegistry.MODULE_DAO,
				Guice.createInjector(binder -> binder.bind(DatabaseConnection.class).toInstance(database)));
	}

	/**
	 * The desktop's injectors on a new embedded database in a new data folder, with Admin logged in
	 * and the data loaded; returns the data folder.
	 */
	public static File startDesktop(String folderName) throws Exception {
		// As the desktop's start: no second thread on the one shared connection.
		AppSettings2.backgroundProcessing = false;
		AppSettings2.noticesEnabled = false;
		InjectorRegistry.register("UI_MODULE", Guice.createInjector(new ScheduledJobsBindingsModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		File folder = startDatabase(folderName, new BindingModule());
		Connection connection = ConnectionManager.getConnection();
		SessionStore.getInstance().put("User", UserDao.findActiveUser(connection, "Admin", "password"));
		ConnectionManager.closeConnection(connection);
		DataRefresher.reloadData();
		// The installation's spelling settings, read when the composer opens its spell-checked body.
		new File(FileUtil.configDirectory).mkdirs();
		new File(FileUtil.configDirectory, SpellCheckerSessions.SPELLCHECK_PROPERTIES_FILE).createNewFile();
		return folder;
	}

	/** The named workarea of a shown main window, opened after login as the side menu opens it. */
	public static Container openWorkarea(String name) throws Exception {
		Container[] area = new Container[1];
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			MainPanel window = new MainPanel(SplashScreen.show(frame));
			frame.add(window);
			frame.setSize(1200, 900);
			frame.setVisible(true);
			// Created by name, refreshed and opened.
			window.showMainView();
			assertTrue(window.openWorkarea(name));
			Method workarea = MainWindow.class.getDeclaredMethod("getWorkarea", String.class);
			workarea.setAccessible(true);
			area[0] = (Container) workarea.invoke(window, name);
		});
		return area[0];
	}

	/**
	 * Runs the step on the event thread. A step still running after 30 seconds, held by a dialog
	 * nobody answers, gives up: the open dialogs are closed and the test fails with their texts.
	 */
	public static void onEdt(Step step) throws Exception {
		FutureTask<Void> task = new FutureTask<Void>(() -> {
			step.run();
			return null;
		});
		SwingUtilities.invokeLater(task);
		try {
			task.get(30, TimeUnit.SECONDS);
		} catch (TimeoutException e) {
			List<String> stuck = new ArrayList<String>();
			for (Window window : Window.getWindows()) {
				if (window instanceof Dialog && window.isShowing()) {
					stuck.addAll(texts(window));
					window.dispose();
				}
			}
			throw new AssertionError("dialog left open: " + stuck, e);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	/**
	 * Runs the action on the event thread while a user, in the dialogs it opens, picks the given
	 * files in the file choosers and presses the given buttons (by text or command) in turn; returns
	 * the texts the dialogs showed. A dialog still open after 20 seconds is closed; then, or when an
	 * answer was never given, the test fails.
	 */
	public static List<String> answering(Step action, Object... answers) throws Exception {
		List<String> texts = new ArrayList<String>();
		List<Window> seen = new ArrayList<Window>();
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
				if (!seen.contains(window)) {
					seen.add(window);
					texts.addAll(texts(window));
				}
				List<JFileChooser> choosers = find(window, JFileChooser.class);
				if (next[0] < answers.length && answers[next[0]] instanceof File && !choosers.isEmpty()) {
					choosers.get(0).setSelectedFile((File) answers[next[0]++]);
					choosers.get(0).approveSelection();
					return;
				}
				for (AbstractButton button : find(window, AbstractButton.class)) {
					if (next[0] < answers.length
							&& (answers[next[0]].equals(button.getText()) || answers[next[0]].equals(button.getActionCommand()))) {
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
		assertEquals(texts.toString(), answers.length, next[0]);
		return texts;
	}

	/** The texts of the window's labels and message panes. */
	private static List<String> texts(Window window) {
		List<String> texts = new ArrayList<String>();
		for (JLabel label : find(window, JLabel.class)) {
			texts.add(label.getText());
		}
		for (JOptionPane pane : find(window, JOptionPane.class)) {
			texts.add(String.valueOf(pane.getMessage()));
		}
		return texts;
	}

	/** The showing window of the given type, waited for 20 seconds at most; null if none showed. */
	public static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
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

	/** Closes the print previews shown and returns how many there were. */
	public static int closePreviews() {
		int previews = 0;
		for (Window w : Window.getWindows()) {
			if (w instanceof PreviewFrame && w.isShowing()) {
				previews++;
				w.dispose();
			}
		}
		return previews;
	}

	/** The report's printed lines: the texts it draws at one height, left to right. */
	public static List<String> printedLines(JFreeReport report) throws Exception {
		List<String> lines = new ArrayList<String>();
		List<ReportLayouter.Page> pages = ReportLayouter.layout(report);
		for (ReportLayouter.Page page : pages) {
			SVGGraphics2D g = new SVGGraphics2D(GenericDOMImplementation.getDOMImplementation().createDocument(null, "svg", null));
			ReportLayouter.paint(page, pages.size(), g);
			StringWriter svg = new StringWriter();
			g.stream(svg, false);
			TreeMap<Double, TreeMap<Double, String>> rows = new TreeMap<Double, TreeMap<Double, String>>();
			Matcher text = Pattern.compile("<text x=\"([\\d.]+)\"[^>]* y=\"([\\d.]+)\"[^>]*>([^<]*)</text").matcher(svg.toString());
			while (text.find()) {
				rows.computeIfAbsent(Double.valueOf(text.group(2)), y -> new TreeMap<Double, String>()).put(Double.valueOf(text.group(1)), text.group(3));
			}
			for (TreeMap<Double, String> row : rows.values()) {
				lines.add(String.join(" ", row.values()).trim());
			}
		}
		return lines;
	}

	/** The text on the pages of a PDF file, read with ICEpdf. */
	public static String pdfText(byte[] pdf) throws Exception {
		Document document = new Document();
		document.setByteArray(pdf, 0, pdf.length, null);
		StringBuilder text = new StringBuilder();
		for (int page = 0; page < document.getNumberOfPages(); page++) {
			text.append(document.getPageText(page)).append('\n');
		}
		document.dispose();
		return text.toString();
	}

	/** The showing components of the given type inside the container. */
	public static <T> List<T> find(Container container, Class<T> type) {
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

	/** The components of the given type inside the container, shown or not. */
	public static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}

	/** The button with the given text or command inside the container. */
	public static AbstractButton button(Container container, String text) {
		return all(container, AbstractButton.class).stream()
				.filter(b -> text.equals(b.getText()) || text.equals(b.getActionCommand())).findFirst().get();
	}

	/** A local SMTP listener taking the given number of mails, set as the user's mail server. */
	public static FutureTask<List<String>> mailServer(int count) throws Exception {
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

	/**
	 * The message sent from the composer the action opens to a local SMTP listener set as the mail
	 * server: the address is typed (when given) and Send pressed; waited for 30 seconds at most.
	 */
	public static String emailed(Runnable action, String to) throws Exception {
		FutureTask<List<String>> mail = mailServer(1);
		SwingUtilities.invokeLater(action);
		EmailDialog composer = waitForWindow(EmailDialog.class);
		assertNotNull(composer);
		onEdt(() -> {
			if (to != null) {
				find(composer.getContentPane(), PopupTextField.class).get(0).setText(to);
			}
			composer.saveButton.doClick();
		});
		return mail.get(30, TimeUnit.SECONDS).get(0);
	}

	/** Answers one SMTP session and returns the message it was given. */
	public static String receiveOneMail(ServerSocket server) throws Exception {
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
}
