package com.selnovik;

import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.closePreviews;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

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
		// Called before the frame is built, so the workarea's refresh and onOpen below find the
		// desktop already started.
		ScreenTestSupport.startDesktop("tasks");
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
		// Only the first match is kept; the tests assume the area holds a single toolbar.
		toolbar = find(area, ToDoToolbar.class).get(0);
	}

	@Test
	public void tasksTypedAreSavedListedAndEdited() throws Exception {
		addTask("Call the roofer", 1);
		addTask("Renew insurance", 2);
		List<Object> listed = listed();
		assertTrue(listed.toString(), listed.contains("Call the roofer") && listed.contains("Renew insurance"));
		onEdt(() -> {
			// viewItem opens the row that select just marked, so the Description field changed
			// next belongs to that task.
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
		// rows is called directly rather than listed, so the table is read exactly as the High
		// filter left it.
		onEdt(() -> find(area, TodoListPanel.class).get(0).priorityFilter.setSelectedItem("High"));
		List<Object> high = rows();
		assertTrue(high.toString(), high.contains("Order keys") && !high.contains("Sweep the yard"));
		// Index 0 must be restored before select: under the High filter the priority-0 task has no
		// row to select.
		onEdt(() -> find(area, TodoListPanel.class).get(0).priorityFilter.setSelectedIndex(0));
		// The block runs with "OK" given as the answer to the confirmation that deleteSelected
		// raises.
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
		// Print is pressed once on the entry card addTask leaves open and once on the list card,
		// and closePreviews is expected to count the two previews opened.
		onEdt(() -> toolbar.onPrint(null));
		listed();
		onEdt(() -> toolbar.onPrint(null));
		assertEquals(2, closePreviews());
	}

	/** New on the toolbar, the date, description and priority typed or picked, then Save. */
	private static void addTask(String description, int priority) throws Exception {
		onEdt(() -> {
			// Going to the list first makes New start from the list card, whatever card the
			// previous step left shown.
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
			// Column 1 holds the descriptions; only the rows left by any filter set on the list
			// are read.
			for (int row = 0; row < table.getTable().getRowCount(); row++) {
				rows.add(table.getTable().getValueAt(row, 1));
			}
		});
		return rows;
	}

	private static void select(String description) {
		ToDoTable table = find(area, ToDoTable.class).get(0);
		for (int row = 0; row < table.getTable().getRowCount(); row++) {
			// Each matching row is selected in turn and setRowSelectionInterval replaces the
			// selection, so with duplicate descriptions the last match stays selected; with no
			// match the selection is left unchanged.
			if (description.equals(table.getTable().getValueAt(row, 1))) {
				table.getTable().setRowSelectionInterval(row, row);
			}
		}
	}

	/** The field the entry card shows next to the given label. */
	private static Component field(String label) {
		// The label whose text equals the given one exactly supplies its labelFor component; get
		// throws NoSuchElementException when no label matches, and the result is null when the
		// label has no labelFor set.
		return find(area, JLabel.class).stream().filter(l -> label.equals(l.getText())).findFirst().get().getLabelFor();
	}
}
