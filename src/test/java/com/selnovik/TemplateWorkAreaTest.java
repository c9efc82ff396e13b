package com.selnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Templates workarea of the desktop's main window on a new embedded database: a docx file is
 * chosen, described and saved, listed, opened, edited and deleted; a stored template is exported,
 * previewed as PDF and emailed to a local SMTP listener.
 */
public class TemplateWorkAreaTest {
	private static TemplateWorkArea area;
	private static TemplateListPanel header;

	@BeforeClass
	public static void startDesktop() throws Exception {
		System.setProperty("appdata.dir", Files.createTempDirectory("templates").toString());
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
		// The installation's spelling settings, read when the composer opens its spell-checked body.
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
			assertTrue(window.openWorkarea(LandlordWindow.TEMPLATE));
			Method workarea = MainWindow.class.getDeclaredMethod("getWorkarea", String.class);
			workarea.setAccessible(true);
			area = (TemplateWorkArea) workarea.invoke(window, LandlordWindow.TEMPLATE);
		});
		header = find(area, TemplateListPanel.class).get(0);
	}

	@Test
	public void chosenTemplateIsSavedListedEditedAndDeleted() throws Exception {
		addTemplate("Lease", "Standard lease");
		Attachment stored = stored("Lease");
		assertEquals("Standard lease", stored.getNotes());
		assertTrue(listed().contains("Lease"));

		onEdt(() -> {
			select("Lease");
			header.viewItem();
			find(area, TextAreaPanel.class).get(0).setText("Lease, two pages");
			assertTrue(header.save());
		});
		assertEquals("Lease, two pages", stored("Lease").getNotes());

		onEdt(() -> header.goToList(false));
		answer("OK");
		onEdt(() -> {
			select("Lease");
			find(area, EntryListPanel2.class).get(0).deleteButton.doClick();
		});
		assertFalse(listed().contains("Lease"));
	}

	@Test
	public void storedTemplateIsExportedPreviewedAndEmailed() throws Exception {
		byte[] docx = addTemplate("Notice", "Late rent notice");
		onEdt(() -> header.goToList(false));
		listed();

		File folder = Files.createTempDirectory("export").toFile();
		answer(folder, "OK");
		onEdt(() -> {
			select("Notice");
			header.exportTemplates();
		});
		assertArrayEquals(docx, Files.readAllBytes(new File(folder, "Notice.docx").toPath()));

		onEdt(() -> {
			select("Notice");
			header.previewTemplate();
		});
		PdfViewerDialog viewer = waitForWindow(PdfViewerDialog.class);
		assertNotNull(viewer);
		viewer.dispose();

		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		FutureTask<String> mail = new FutureTask<String>(() -> receiveOneMail(server));
		new Thread(mail).start();
		User user = UserSession.getCurrentUser();
		user.putPreference(new Link("Email.type", "Mailserver"));
		user.putPreference(new Link("Email.fromEmail", "office@example.com"));
		user.putPreference(new Link("Email.mailserver.name", "127.0.0.1"));
		user.putPreference(new Link("Email.mailserver.port", String.valueOf(server.getLocalPort())));
		SwingUtilities.invokeLater(() -> {
			select("Notice");
			header.sendEmail();
		});
		EmailDialog composer = waitForWindow(EmailDialog.class);
		onEdt(() -> {
			find(composer.getContentPane(), PopupTextField.class).get(0).setText("ann@example.com");
			composer.saveButton.doClick();
		});
		String message = mail.get(30, TimeUnit.SECONDS);
		assertTrue(message, message.contains("To: ann@example.com"));
		assertTrue(message, message.contains("filename=Notice.docx"));
		server.close();
	}

	/** New on the header with the docx file chosen, the notes typed, then Save. */
	private static byte[] addTemplate(String name, String notes) throws Exception {
		File file = new File(Files.createTempDirectory("docx").toFile(), name + ".docx");
		WordprocessingMLPackage document = WordprocessingMLPackage.createPackage();
		document.getMainDocumentPart().addParagraphOfText(notes);
		document.save(file);
		answer(file);
		onEdt(() -> {
			header.onNew(null);
			find(area, TextAreaPanel.class).get(0).setText(notes);
			assertTrue(header.save());
		});
		return Files.readAllBytes(file.toPath());
	}

	private static Attachment stored(String name) {
		for (Attachment template : ServiceLocator.getInjector().getInstance(AttachmentService.class).getAllAttachments()) {
			if (name.equals(template.getName())) {
				return template;
			}
		}
		return null;
	}

	/** The template names listed after going back to the list. */
	private static List<Object> listed() throws Exception {
		List<Object> names = new ArrayList<Object>();
		onEdt(() -> {
			header.goToList(false);
			JTable table = find(area, TemplateTablePanel.class).get(0).getTable();
			for (int row = 0; row < table.getRowCount(); row++) {
				names.add(table.getValueAt(row, 0));
			}
		});
		return names;
	}

	private static void select(String name) {
		JTable table = find(area, TemplateTablePanel.class).get(0).getTable();
		for (int row = 0; row < table.getRowCount(); row++) {
			if (name.equals(table.getValueAt(row, 0))) {
				table.setRowSelectionInterval(row, row);
			}
		}
	}

	/** Answers the next dialogs in turn: a file is picked in a chooser, any other value is pressed; gives up after 10 s. */
	private static void answer(Object... answers) {
		Thread user = new Thread(() -> {
			int next = 0;
			for (int i = 0; i < 200 && next < answers.length; i++) {
				for (Window window : Window.getWindows()) {
					if (!window.isShowing() || !(window instanceof Container) || next == answers.length) {
						continue;
					}
					List<JFileChooser> chooser = find((Container) window, JFileChooser.class);
					List<JOptionPane> pane = find((Container) window, JOptionPane.class);
					if (!chooser.isEmpty() && answers[next] instanceof File) {
						File file = (File) answers[next++];
						SwingUtilities.invokeLater(() -> {
							chooser.get(0).setSelectedFile(file);
							chooser.get(0).approveSelection();
						});
					} else if (!pane.isEmpty() && !(answers[next] instanceof File)) {
						Object value = answers[next++];
						SwingUtilities.invokeLater(() -> pane.get(0).setValue(value));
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
