/*
 * Seeds a building and a vendor, then drives one shared WorkorderArea, built on the event thread,
 * through its toolbar, list panel, tabbed list and schedule tabs. addWorkorder fills the form by
 * field position and picks the first building, and rows reads descriptions from WorkorderTable
 * column 2. The schedule tests save a Record through RecordService3 and read the suggested work
 * orders back from BillStore by description. The tests share the database and session, so each
 * uses descriptions of its own, and changes to the user's role and to AppSettings2 are undone in
 * finally blocks.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.closePreviews;
import static com.selnovik.ScreenTestSupport.emailed;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.Vendor;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Workorders workarea of the desktop's main window on a new embedded database, driven through
 * its toolbar, list buttons and filters: work orders typed into the entry card are saved, listed,
 * filtered, opened, edited, printed, e-mailed to their vendor and deleted; suggested work orders of
 * a schedule are accepted, scheduled work orders are added in their tab, and the start's scheduled
 * jobs turn due schedules into suggested work orders.
 */
public class WorkorderAreaTest {
	private static WorkorderArea area;
	private static WorkorderToolbar toolbar;
	private static Vendor vendor;

	@BeforeClass
	public static void startDesktop() throws Exception {
		ScreenTestSupport.startDesktop("workorders");
		Building building = new Building(true);
		building.setName("Elm Court");
		building.setStatus(BaseRecord.UPDATE);
		ServiceLocator.getInjector().getInstance(BuildingRepository.class).saveOrInsertBuilding(building, UserSession.getUserId());
		vendor = new Vendor();
		vendor.setName("Ace Plumbing");
		vendor.setEmail("ace@example.com");
		vendor.setStatus(BaseRecord.UPDATE);
		// The vendor returned by the repository replaces the field, so its ID is known when the
		// e-mail test calls selectById.
		vendor = ServiceLocator.getInjector().getInstance(VendorRepository.class).saveVendor(vendor);
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			area = new WorkorderArea(new MainPanel(SplashScreen.show(frame)));
			frame.add(area);
			frame.setSize(1200, 900);
			frame.setVisible(true);
			area.refresh();
			area.onOpen();
		});
		toolbar = find(area, WorkorderToolbar.class).get(0);
	}

	@Test
	public void workordersTypedAreSavedListedAndEdited() throws Exception {
		// Priority indexes 0 and 2; index 2 shows as High, as the filter test checks.
		addWorkorder("Fix leaking tap", 0);
		addWorkorder("Paint the hallway", 2);
		List<Object> listed = listed();
		assertTrue(listed.toString(), listed.contains("Fix leaking tap") && listed.contains("Paint the hallway"));
		open("Paint the hallway");
		onEdt(() -> {
			// Description is the form's third PopupTextField, as addWorkorder also fills it.
			find(area, PopupTextField.class).get(2).setText("Paint the hallway and stairs");
			assertTrue(toolbar.save());
		});
		assertTrue(listed().contains("Paint the hallway and stairs"));
	}

	@Test
	public void listIsFilteredByPriorityAndSelectedWorkorderIsDeleted() throws Exception {
		addWorkorder("Replace boiler", 2);
		addWorkorder("Check smoke alarms", 0);
		listed();
		// Selecting High filters the table at once; rows is read directly so that goToList does
		// not run between the filter and the read.
		onEdt(() -> find(area, WorkorderPanel.class).get(0).priorityCombo.setSelectedItem("High"));
		List<Object> high = rows();
		assertTrue(high.toString(), high.contains("Replace boiler") && !high.contains("Check smoke alarms"));
		// Column 4 of the filtered table shows the priority by name.
		onEdt(() -> assertEquals("High", find(area, WorkorderTable.class).get(0).getTable().getValueAt(0, 4)));
		// Index 0 must be restored before select: under the High filter the priority-0 work order
		// has no row to select.
		onEdt(() -> find(area, WorkorderPanel.class).get(0).priorityCombo.setSelectedIndex(0));
		answering(() -> {
			select("Check smoke alarms");
			find(area, WorkorderPanel.class).get(0).deleteSelected();
		}, "OK");
		List<Object> after = listed();
		assertTrue(after.toString(), after.contains("Replace boiler") && !after.contains("Check smoke alarms"));
	}

	@Test
	public void workorderAndWorkorderListAreShownInThePrintPreview() throws Exception {
		addWorkorder("Clean gutters", 1);
		onEdt(() -> toolbar.onPrint(null));
		listed();
		onEdt(() -> toolbar.onPrint(null));
		assertEquals(2, closePreviews());
	}

	@Test
	public void workorderIsEmailedToItsVendor() throws Exception {
		// The template is stored as a preference before the work order is e-mailed, and its text
		// must appear in the message.
		UserSession.getCurrentUser().putPreference(new Link("Email.template", "Please see the work order attached."));
		addWorkorder("Unblock drain", 1);
		onEdt(() -> {
			// The vendor is picked on the form of the work order just saved, which is then saved
			// again so the e-mail goes to that vendor.
			find(find(area, WorkorderForm.class).get(0), VendorComboBox.class).get(0).selectById(vendor.getID());
			assertTrue(toolbar.save());
		});
		// emailed runs the click and returns the composed message as text, which is checked for
		// the vendor's To line and the template's text.
		String message = emailed(() -> find(toolbar, AbstractButton.class).stream().filter(b -> "email".equals(b.getActionCommand())).findFirst().get().doClick(), null);
		assertTrue(message, message.contains("To: ace@example.com"));
		assertTrue(message, message.contains("Please see the work order attached."));
	}

	@Test
	public void scheduledWorkorderIsSavedOnlyWithItsStartAndIsListed() throws Exception {
		ScheduledWorkorderTabbedPanel scheduled = showTab(ScheduledWorkorderTabbedPanel.class);
		List<String> message = answering(() -> {
			// Only the Description is filled, so the first save is refused, and the screen's
			// message is returned from answering.
			find(scheduled, ScheduledWorkorderListTab.class).get(0).onNew();
			ScheduledWorkorderForm form = find(scheduled, ScheduledWorkorderForm.class).get(0);
			((PopupTextField) field(form, "Description")).setText("Service the lift");
			clickSave(scheduled);
		}, "OK");
		assertTrue(message.toString(), message.contains("To save a Scheduled Workorder you must have the \"Repeat\" and \"Starting\" values filled"));
		onEdt(() -> {
			ScheduledWorkorderForm form = find(scheduled, ScheduledWorkorderForm.class).get(0);
			((PopupTextField) field(form, "Starting")).setText(UserSession.formatDate(LocalDate.now().plusMonths(1)));
			// With Starting set a month ahead the save is expected to go through; onList then
			// brings the tab back to its list.
			clickSave(scheduled);
			find(scheduled, ScheduledWorkorderEditTab.class).get(0).onList(null);
		});
		List<Object> listed = new ArrayList<Object>();
		onEdt(() -> {
			ScheduledWorkorderTable table = find(scheduled, ScheduledWorkorderTable.class).get(0);
			for (int row = 0; row < table.getTable().getRowCount(); row++) {
				// Column 0 of the schedule table holds the description.
				listed.add(table.getTable().getValueAt(row, 0));
			}
		});
		assertTrue(listed.toString(), listed.contains("Service the lift"));
	}

	@Test
	public void listRefreshesForARoleWithoutTheScheduledTabAfterThatTabWasShown() throws Exception {
		showTab(ScheduledWorkorderTabbedPanel.class);
		WorkorderTabbedPanel list = find(area, WorkorderTabbedPanel.class).get(0);
		int role = UserSession.getCurrentUser().getRole();
		// With role 2 set on the current user, refresh must leave the tabbed pane with a single
		// tab even though the scheduled tab was built before.
		UserSession.getCurrentUser().setRole(2);
		try {
			onEdt(() -> list.refresh());
			assertEquals(1, list.tabbedPane.getTabCount());
		} finally {
			// The role is restored and the list refreshed again, so later tests see the tabs of
			// the original role.
			UserSession.getCurrentUser().setRole(role);
			onEdt(() -> list.refresh());
		}
	}

	@Test
	public void suggestedWorkordersOfAScheduleAreAcceptedOrDeleted() throws Exception {
		Record schedule = new Record();
		schedule.setDescription("Test fire alarm");
		schedule.setVendorId(7);
		schedule.setBuildingId(5);
		schedule.setCategoryId(3);
		schedule.setFrequency(PaymentPeriods.WEEKLY);
		// Weekly from two weeks back, so three suggestions are expected: one each for the start
		// date, a week later and today.
		schedule.setStartDate(LocalDate.now().minusWeeks(2));
		ServiceLocator.getInjector().getInstance(RecordService3.class).save(schedule);
		// Polled up to 100 times at 100 ms each, about ten seconds, since the suggestions need not
		// all exist when save returns.
		for (int i = 0; i < 100 && suggested().size() < 3; i++) {
			Thread.sleep(100);
		}
		assertEquals(3, suggested().size());
		// The suggestions carry the schedule's category and vendor IDs.
		assertEquals(3, suggested().get(0).getCategoryId());
		assertEquals(7, suggested().get(0).getVendorId());
		SuggestedWorkordersTabbedPanel panel = find(showTab(WorkorderTabbedPanel2.class), SuggestedWorkordersTabbedPanel.class).get(0);
		// refresh before each step reloads the table, so row 0 is always a suggestion still
		// pending when the next action runs.
		onEdt(() -> {
			panel.refresh();
			panel.workorderTable.getTable().setRowSelectionInterval(0, 0);
			panel.onNew();
			panel.refresh();
			panel.workorderTable.getTable().setRowSelectionInterval(0, 0);
			panel.acceptAll();
			panel.refresh();
			panel.workorderTable.getTable().setRowSelectionInterval(0, 0);
		});
		onEdt(() -> panel.onDelete());
		assertEquals(0, suggested().size());
		int accepted = 0;
		// Accepted work orders are found by description among all journal entries, and each must
		// carry the schedule's building ID 5.
		for (Charge workorder : JournalEntryService.findAllVector()) {
			if ("Test fire alarm".equals(workorder.getDescription())) {
				assertEquals(5, workorder.getBuildingId());
				accepted++;
			}
		}
		assertEquals(2, accepted);
	}

	@Test
	public void dueSchedulesBecomeSuggestedWorkordersWhenTheStartsScheduledJobsRun() throws Exception {
		// With automatic generation off, saving the schedule creates no suggestions, so the three
		// counted afterward come only from loadScheduledJobs.
		AppSettings2.autoGenerateWorkorders = false;
		try {
			Record schedule = new Record();
			schedule.setDescription("Clean the filters");
			schedule.setFrequency(PaymentPeriods.WEEKLY);
			schedule.setStartDate(LocalDate.now().minusWeeks(2));
			ServiceLocator.getInjector().getInstance(RecordService3.class).save(schedule);
			assertEquals(0, suggested("Clean the filters").size());
			InjectorRegistry.getUiInjector().getInstance(ScheduledJobLoader.class).loadScheduledJobs();
			assertEquals(3, suggested("Clean the filters").size());
		} finally {
			// Restored even when an assertion fails, since the setting is a static shared with the
			// other tests.
			AppSettings2.autoGenerateWorkorders = true;
			// Left in the suggested list they would mix with the other test's.
			for (SuggestedWorkorder w : suggested("Clean the filters")) {
				ServiceLocator.getInjector().getInstance(ChargeCommands.class).deleteRecord(w);
			}
		}
	}

	private static List<SuggestedWorkorder> suggested() {
		return suggested("Test fire alarm");
	}

	private static List<SuggestedWorkorder> suggested(String description) {
		List<SuggestedWorkorder> found = new ArrayList<SuggestedWorkorder>();
		// Every suggested work order for the session's user is read and kept only on an exact
		// description match; an empty list means none are stored.
		for (SuggestedWorkorder w : ServiceLocator.getInjector().getInstance(BillStore.class).getBillList(UserSession.getUserId())) {
			if (description.equals(w.getDescription())) {
				found.add(w);
			}
		}
		return found;
	}

	/** The list card with the given tab of its tab pane selected. */
	private static <T extends Component> T showTab(Class<T> type) throws Exception {
		// listed first, so the list card and its tab pane are shown; the first JTabbedPane found
		// in the area is the one searched.
		listed();
		List<T> tab = new ArrayList<T>();
		onEdt(() -> {
			javax.swing.JTabbedPane tabs = find(area, javax.swing.JTabbedPane.class).get(0);
			for (int i = 0; i < tabs.getTabCount(); i++) {
				// Each tab whose component has the given type is selected and kept; get(0) returns
				// the first and throws IndexOutOfBoundsException if no tab matched.
				if (type.isInstance(tabs.getComponentAt(i))) {
					tabs.setSelectedIndex(i);
					tab.add(type.cast(tabs.getComponentAt(i)));
				}
			}
		});
		return tab.get(0);
	}

	private static void clickSave(Container scheduled) {
		// The save button is found by its action command within the given panel.
		find(scheduled, AbstractButton.class).stream().filter(b -> "tabbedPanel/saveTabbedButton".equals(b.getActionCommand())).findFirst().get().doClick();
	}

	/** The field a form shows next to the given label. */
	private static Component field(Container form, String label) {
		return find(form, JLabel.class).stream().filter(l -> label.equals(l.getText())).findFirst().get().getLabelFor();
	}

	/** New on the toolbar, the description typed, the building and a priority picked, then Save. */
	private static void addWorkorder(String description, int priority) throws Exception {
		onEdt(() -> {
			toolbar.goToList(false);
			toolbar.onNew(null);
			WorkorderForm form = find(area, WorkorderForm.class).get(0);
			// By position, the second PopupTextField takes today's date in the session's format
			// and the third the description.
			find(form, PopupTextField.class).get(1).setText(UserSession.formatDate(LocalDate.now()));
			find(form, PopupTextField.class).get(2).setText(description);
			// The building combo is told apart by its first item being a Building; index 0 picks
			// the first building listed, Elm Court being the only one this class creates.
			JComboBox<?> buildings = find(form, JComboBox.class).stream().filter(c -> c.getItemCount() > 0 && c.getItemAt(0) instanceof Building).findFirst().get();
			buildings.setSelectedIndex(0);
			// The first ChoiceComboBox is the priority, and the index given is its position among
			// the choices.
			find(form, ChoiceComboBox.class).get(0).setSelectedIndex(priority);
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
			WorkorderTable table = find(area, WorkorderTable.class).get(0);
			for (int row = 0; row < table.getTable().getRowCount(); row++) {
				// Column 2 of the WorkorderTable holds the description.
				rows.add(table.getTable().getValueAt(row, 2));
			}
		});
		return rows;
	}

	private static void select(String description) {
		WorkorderTable table = find(area, WorkorderTable.class).get(0);
		for (int row = 0; row < table.getTable().getRowCount(); row++) {
			// Each matching row replaces the selection, so with duplicate descriptions the last
			// one stays selected.
			if (description.equals(table.getTable().getValueAt(row, 2))) {
				table.getTable().setRowSelectionInterval(row, row);
			}
		}
	}

	/**
	 * Goes back to the list first so select searches the list card's table; viewItem then opens
	 * the selected row.
	 */
	private static void open(String description) throws Exception {
		listed();
		onEdt(() -> {
			select(description);
			toolbar.viewItem();
		});
	}
}
