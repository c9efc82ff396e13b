package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;
import com.google.inject.Guice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.jfree.report.modules.gui.base.PreviewFrame;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Tasks workarea of the desktop's main window on a new embedded database, driven through its
 * toolbar, list buttons and filters: tasks typed into the entry card are saved, listed, filtered,
 * opened, edited, printed and deleted.
 */
public class ToDoWorkAreaTest {
	private static ToDoWorkArea area;
	private static ToDoToolbar toolbar;

	@BeforeClass
	public static void startDesktop() throws Exception {
		System.setProperty("appdata.dir", Files.createTempDirectory("tasks").toString());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		Connection connection = ConnectionManager.getConnection();
		SessionStore.getInstance().put("User", UserDao.findActiveUser(connection, "Admin", "password"));
		ConnectionManager.closeConnection(connection);
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			area = new ToDoWorkArea(new MainPanel(SplashScreen.show(frame)));
			frame.add(area);
			frame.setSize(1200, 900);
			frame.setVisible(true);
			area.refresh();
			area.onOpen();
		});
		toolbar = find(area, ToDoToolbar.class).get(0);
	}

	@Test
	public void tasksTypedAreSavedListedAndEdited() throws Exception {
		addTask("Call the roofer", 1);
		addTask("Renew insurance", 2);
		List<Object> listed = listed();
		assertTrue(listed.toString(), listed.contains("Call the roofer") && listed.contains("Renew insurance"));
		onEdt(() -> {
			select("Renew insurance");
			toolbar.viewItem();
			((PopupTextField) field("Description")).setText("Renew building insurance");
			assertTrue(toolbar.save());
		});
		assertTrue(listed().contains("Renew building insurance"));
	}

	@Test
	public void listIsFilteredByPriorityAndSelectedTaskIsDeleted() throws Exception {
		addTask("Order keys", 2);
		addTask("Sweep the yard", 0);
		listed();
		onEdt(() -> find(area, TodoListPanel.class).get(0).priorityFilter.setSelectedItem("High"));
		List<Object> high = rows();
		assertTrue(high.toString(), high.contains("Order keys") && !high.contains("Sweep the yard"));
		onEdt(() -> find(area, TodoListPanel.class).get(0).priorityFilter.setSelectedIndex(0));
		answering(() -> {
			select("Sweep the yard");
			find(area, TodoListPanel.class).get(0).deleteSelected();
		}, "OK");
		List<Object> after = listed();
		assertTrue(after.toString(), after.contains("Order keys") && !after.contains("Sweep the yard"));
	}

	@Test
	public void taskAndTaskListAreShownInThePrintPreview() throws Exception {
		addTask("Read the meters", 1);
		onEdt(() -> toolbar.onPrint(null));
		listed();
		onEdt(() -> toolbar.onPrint(null));
		int previews = 0;
		for (Window w : Window.getWindows()) {
			if (w instanceof PreviewFrame && w.isShowing()) {
				previews++;
				w.dispose();
			}
		}
		assertEquals(2, previews);
	}

	/** New on the toolbar, the date, description and priority typed or picked, then Save. */
	private static void addTask(String description, int priority) throws Exception {
		onEdt(() -> {
			toolbar.goToList(false);
			toolbar.onNew(null);
			((PopupTextField) field("Date")).setText(UserSession.formatDate(LocalDate.now()));
			((PopupTextField) field("Description")).setText(description);
			((ChoiceComboBox) field("Priority")).setSelectedIndex(priority);
			assertTrue(toolbar.save());
		});
	}

	/** The descriptions listed after going back to the list. */
	private static List<Object> listed() throws Exception {
		onEdt(() -> toolbar.goToList(false));
		return rows();
	}

	private static List<Object> rows() throws Exception {
		List<Object> rows = new ArrayList<Object>();
		onEdt(() -> {
			ToDoTable table = find(area, ToDoTable.class).get(0);
			for (int row = 0; row < table.getTable().getRowCount(); row++) {
				rows.add(table.getTable().getValueAt(row, 1));
			}
		});
		return rows;
	}

	private static void select(String description) {
		ToDoTable table = find(area, ToDoTable.class).get(0);
		for (int row = 0; row < table.getTable().getRowCount(); row++) {
			if (description.equals(table.getTable().getValueAt(row, 1))) {
				table.getTable().setRowSelectionInterval(row, row);
			}
		}
	}

	/** The field the entry card shows next to the given label. */
	private static Component field(String label) {
		return find(area, JLabel.class).stream().filter(l -> label.equals(l.getText())).findFirst().get().getLabelFor();
	}

	interface Step {
		void run() throws Exception;
	}

	/**
	 * Runs the step on the event thread. A dialog still open after 20 seconds is closed, so a step
	 * that waits on an unexpected dialog fails instead of hanging.
	 */
	private static void onEdt(Step step) throws Exception {
		Exception[] failure = new Exception[1];
		Error[] error = new Error[1];
		List<String> stuck = new ArrayList<String>();
		Timer watchdog = new Timer(20000, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					for (JLabel label : find((Container) window, JLabel.class)) {
						stuck.add(label.getText());
					}
					window.dispose();
				}
			}
		});
		watchdog.setRepeats(false);
		watchdog.start();
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				failure[0] = e;
			} catch (Error e) {
				error[0] = e;
			}
		});
		watchdog.stop();
		if (!stuck.isEmpty()) {
			throw new AssertionError("dialog left open: " + stuck);
		}
		if (failure[0] != null) {
			throw failure[0];
		}
		if (error[0] != null) {
			throw error[0];
		}
	}

	/** Runs the action while pressing the given buttons, in turn, in the dialogs it opens. */
	private static List<String> answering(Step action, String... buttons) throws Exception {
		List<String> texts = new ArrayList<String>();
		int[] next = new int[1];
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !window.isShowing() || next[0] == buttons.length) {
					continue;
				}
				for (JLabel label : find((Container) window, JLabel.class)) {
					texts.add(label.getText());
				}
				for (AbstractButton button : find((Container) window, AbstractButton.class)) {
					if (buttons[next[0]].equals(button.getText()) || buttons[next[0]].equals(button.getActionCommand())) {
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
		return texts;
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
