/*
 * Builds the Buildings workarea inside a frame by hand, then drives it as a user would through its
 * header, list, tabs and dialogs, and checks the results against `BuildingRepository`. All tests
 * share one workarea and one database, so each uses its own building names, and tests that leave
 * an edit open return the header to the list or mark it saved. `typeBuilding`, `open`,
 * `addLandlord` and the list helpers wrap the recurring steps. Dialogs are answered with
 * `answering`, or by Swing timers that find the shown window while the event thread waits inside a
 * modal call.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.closePreviews;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.Building;
import com.drarara.core.data.Mortgage;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Buildings workarea of the desktop's main window on a new embedded database, driven through its
 * header and list buttons: single- and multi-unit buildings typed into the entry card are saved,
 * listed, filtered by type, opened with their tabs, edited, printed and deleted, and the Units
 * button opens the units of a multi-unit building.
 */
public class BuildingWorkAreaTest {
	/**
	 * Kept so the units test can reach the main window's workareas.
	 */
	private static MainPanel window;
	private static BuildingWorkArea area;
	private static BuildingWorkArea.BuildingHeader header;

	@BeforeClass
	public static void startDesktop() throws Exception {
		ScreenTestSupport.startDesktop("buildings");
		// The frame, main window and workarea are created on the event thread.
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			// The main window the workarea is created for; it stays at its login screen.
			window = new MainPanel(SplashScreen.show(frame));
			area = new BuildingWorkArea(window);
			frame.add(area);
			frame.setSize(1200, 900);
			frame.setVisible(true);
			// As the window opens it from the side menu.
			area.refresh();
			area.onOpen();
		});
		// Read after `onEdt` has returned, once the workarea exists.
		header = area.getListPanel();
	}

	@Test
	public void typedBuildingsAreSavedAndListed() throws Exception {
		Building house = typeBuilding("Single unit", "Maple House");
		Building towers = typeBuilding("Multi-unit", "Oak Towers");
		assertTrue(listed().containsAll(java.util.Arrays.asList("Maple House", "Oak Towers")));
		BuildingRepository repository = ServiceLocator.getInjector().getInstance(BuildingRepository.class);
		// Picking "Multi-unit" in the new-building question is expected to store a multi-unit
		// building.
		assertTrue(repository.getBuildingById(towers.getID()).isMultiUnit());
		assertEquals("Maple House", repository.getBuildingById(house.getID()).getName());
	}

	@Test
	public void listIsFilteredByBuildingType() throws Exception {
		typeBuilding("Single unit", "Birch Cottage");
		typeBuilding("Multi-unit", "Cedar Court");
		listed();
		onEdt(() -> find(area, BuildingListPanel2.class).get(0).typeFilter.setSelectedItem(BuildingType.SINGLE_RESIDENCE));
		List<Object> names = names();
		// Reset to all types before the assert, so a failure still leaves later tests with the
		// full list.
		onEdt(() -> find(area, BuildingListPanel2.class).get(0).typeFilter.setSelectedItem(BuildingType.ALL_TYPES));
		assertTrue(names.toString(), names.contains("Birch Cottage") && !names.contains("Cedar Court"));
	}

	@Test
	public void openedBuildingIsEditedWithItsMortgageAndApplianceAndSaved() throws Exception {
		Building building = typeBuilding("Single unit", "Elm House");
		open("Elm House");
		onEdt(() -> {
			// Opening it edits nothing.
			assertFalse(header.isDirty());
			List<String> tabs = new ArrayList<String>();
			JTabbedPane pane = find(area, JTabbedPane.class).get(0);
			for (int i = 0; i < pane.getTabCount(); i++) {
				tabs.add(pane.getTitleAt(i));
			}
			// `containsAll`, so other tabs may be present too.
			assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("Appliances", "Insurances", "Landlords", "Mortgages")));
			find(find(area, BuildingForm.class).get(0), PopupTextField.class).get(0).setText("Elm House II");
			pane.setSelectedIndex(tabs.indexOf("Mortgages"));
			// `onNew` opens an empty mortgage form, whose first text field is expected to hold the
			// bank.
			find(area, MortgageTabbedPanel.class).get(0).onNew();
			find(find(area, MortgageForm.class).get(0), PopupTextField.class).get(0).setText("First Bank");
			pane.setSelectedIndex(tabs.indexOf("Appliances"));
			find(area, ApplianceTabbedTableComponent.class).get(0).onNew();
			find(find(area, EntryFormPanel.class).get(0), PopupTextField.class).get(0).setText("Fridge");
			find(area, EntryListController.class).get(0).onList(null);
			assertTrue(header.save());
		});
		// The full building is loaded so that its mortgages and appliances can be checked.
		Building stored = ServiceLocator.getInjector().getInstance(BuildingRepository.class).getFullBuilding(building, UserSession.getUserId());
		assertEquals("Elm House II", stored.getName());
		assertEquals(1, stored.getMortgages().size());
		assertEquals("First Bank", ((Mortgage) stored.getMortgages().get(0)).getBank());
		// The first field of the appliance entry form is expected to be its type.
		assertEquals("Fridge", stored.getAppliances().get(0).getType());
	}

	@Test
	public void workorderTypedOnTheWorkordersTabIsSavedWithTheBuilding() throws Exception {
		Building building = typeBuilding("Multi-unit", "Ash Towers");
		onEdt(() -> {
			JTabbedPane pane = find(area, JTabbedPane.class).get(0);
			pane.setSelectedIndex(pane.indexOfTab("Workorders"));
			find(area, WorkorderTabbedComponent.class).get(0).onNew();
			// Workorder #, the date's field, then Description.
			find(find(area, WorkorderPanel2.class).get(0), PopupTextField.class).get(2).setText("Fix boiler");
			find(area, ItemDetailView.class).get(0).onList(null);
			assertTrue(header.save());
		});
		Building stored = ServiceLocator.getInjector().getInstance(BuildingRepository.class).getFullBuilding(building, UserSession.getUserId());
		assertEquals(1, stored.getWorkorders().size());
		assertEquals("Fix boiler", stored.getWorkorders().get(0).getDescription());
	}

	@Test
	public void ownershipAboveHundredPercentIsRefusedWithTheScreensMessage() throws Exception {
		ChargeRepository landlords = ServiceLocator.getInjector().getInstance(ChargeRepository.class);
		for (String name : new String[] { "Lee Holdings", "Park Estates" }) {
			// The company name is what the association dialog lists in column 0, where
			// `addLandlord` looks for it.
			Landlord landlord = new Landlord(true);
			landlord.setCompany(name);
			landlord.needsSaving();
			landlords.insertAt(landlord, UserSession.getUserId());
		}
		Building building = typeBuilding("Multi-unit", "Pine Plaza");
		open("Pine Plaza");
		addLandlord("Lee Holdings", "60");
		// This first save stores the link at 60%.
		onEdt(() -> assertTrue(header.save()));
		// Saved again with its stored link, then a second owner of 60% makes 120%.
		onEdt(() -> {
			find(find(area, BuildingForm.class).get(0), PopupTextField.class).get(0).setText("Pine Plaza East");
			assertTrue(header.save());
		});
		addLandlord("Park Estates", "60");
		// The save must fail; "OK" closes the refusal message.
		List<String> message = answering(() -> assertFalse(header.save()), "OK");
		assertTrue(message.toString(), String.join(" ", message).contains("total percentage owned greated than 100%"));
		Building stored = ServiceLocator.getInjector().getInstance(BuildingRepository.class).getFullBuilding(building, UserSession.getUserId());
		// Only the first link is stored, so the refused save changed nothing.
		assertEquals(1, stored.getLandlordLinks().size());
		assertEquals("Lee Holdings", stored.getLandlordLinks().get(0).getName());
		// The refused edit is still open. Going to the list and marking it saved keeps it from
		// holding up later tests.
		onEdt(() -> {
			header.goToList(false);
			header.markSaved();
		});
	}

	@Test
	public void closingTheSaveQuestionOnLeavingStaysWithTheEditUnsaved() throws Exception {
		Building building = typeBuilding("Single unit", "Yew House");
		onEdt(() -> find(find(area, BuildingForm.class).get(0), PopupTextField.class).get(0).setText("Yew House II"));
		// The question's window is closed instead of answered.
		Timer timer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
				}
			}
		});
		// An array so that the lambda run on the event thread can hand back the result.
		boolean[] left = new boolean[1];
		onEdt(() -> {
			timer.start();
			left[0] = area.canLeaveWorkArea();
		});
		// Stopped once the call has returned and the question is gone.
		timer.stop();
		// Closing the question counts as staying, and the stored name is unchanged.
		assertFalse(left[0]);
		assertEquals("Yew House", ServiceLocator.getInjector().getInstance(BuildingRepository.class).getBuildingById(building.getID()).getName());
		// Marked saved before going to the list, so leaving does not ask again.
		onEdt(() -> {
			header.markSaved();
			header.goToList(false);
		});
	}

	@Test
	public void selectedBuildingIsDeletedFromTheList() throws Exception {
		typeBuilding("Single unit", "Ash Lodge");
		listed();
		// "OK" answers the confirmation that the delete shows.
		answering(() -> {
			select("Ash Lodge");
			find(area, BuildingListPanel2.class).get(0).deleteBuildings();
		}, "OK");
		assertFalse(names().contains("Ash Lodge"));
	}

	@Test
	public void buildingAndBuildingListAreShownInThePrintPreview() throws Exception {
		typeBuilding("Single unit", "Fir Villa");
		onEdt(() -> header.onPrint(null));
		listed();
		onEdt(() -> header.onPrint(null));
		// One preview for the open building and one for the list.
		assertEquals(2, closePreviews());
	}

	@Test
	public void unitsButtonOpensTheUnitsOfTheBuilding() throws Exception {
		Building building = typeBuilding("Multi-unit", "Spruce Court");
		open("Spruce Court");
		onEdt(() -> find(header, AbstractButton.class).stream().filter(b -> "units".equals(b.getActionCommand())).findFirst().get().doClick());
		// `getWorkarea` is declared on MainWindow and not reachable from here, hence the
		// reflection.
		java.lang.reflect.Method workarea = com.drarara.ui.MainWindow.class.getDeclaredMethod("getWorkarea", String.class);
		workarea.setAccessible(true);
		// Invoked on `window`, so MainPanel must be a MainWindow. "unit" is the key under which
		// the units workarea is looked up.
		UnitWorkArea units = (UnitWorkArea) workarea.invoke(window, "unit");
		assertEquals(building.getID(), units.getCurrentBuilding().getID());
		onEdt(() -> header.goToList(false));
	}

	/** New on the header, the type picked in its question, the name typed, then Save. */
	private static Building typeBuilding(String type, String name) throws Exception {
		// `answering` answers the question that New shows with the given type option.
		answering(() -> header.onNew(null), type);
		onEdt(() -> {
			find(find(area, BuildingForm.class).get(0), PopupTextField.class).get(0).setText(name);
			assertTrue(header.save());
		});
		// After the save, the card's building carries the ID it was stored under.
		return find(area, BuildingCardPanel.class).get(0).getBuilding();
	}

	/** Add on the Landlords tab, the landlord and percentage picked in its dialog. */
	private static void addLandlord(String landlord, String percentage) throws Exception {
		// The association dialog opens modally from `onNew`, so this timer fills it in on the
		// event thread. It selects each row whose column 0 equals the landlord, types the
		// percentage into the first field and saves.
		Timer timer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof LandlordAssociationEntry && w.isShowing()) {
					JTable table = find((Container) w, JTable.class).get(0);
					for (int row = 0; row < table.getRowCount(); row++) {
						if (landlord.equals(table.getValueAt(row, 0))) {
							table.setRowSelectionInterval(row, row);
						}
					}
					find((Container) w, PopupTextField.class).get(0).setText(percentage);
					((LandlordAssociationEntry) w).onSave(null);
				}
			}
		});
		onEdt(() -> {
			JTabbedPane pane = find(area, JTabbedPane.class).get(0);
			for (int i = 0; i < pane.getTabCount(); i++) {
				if ("Landlords".equals(pane.getTitleAt(i))) {
					pane.setSelectedIndex(i);
				}
			}
			timer.start();
			find(area, LandlordAssociationList.class).get(0).onNew();
		});
		// Stopped after `onNew` has returned, that is, after the dialog was saved.
		timer.stop();
	}

	private static List<Object> listed() throws Exception {
		onEdt(() -> header.goToList(false));
		return names();
	}

	private static List<Object> names() throws Exception {
		List<Object> names = new ArrayList<Object>();
		onEdt(() -> {
			JTable table = find(area, BuildingTable.class).get(0).getTable();
			// Column 0 holds the building names.
			for (int row = 0; row < table.getRowCount(); row++) {
				names.add(table.getValueAt(row, 0));
			}
		});
		return names;
	}

	/**
	 * Callers run this on the event thread. If several rows match, the last one stays selected.
	 */
	private static void select(String name) {
		JTable table = find(area, BuildingTable.class).get(0).getTable();
		for (int row = 0; row < table.getRowCount(); row++) {
			if (name.equals(table.getValueAt(row, 0))) {
				table.setRowSelectionInterval(row, row);
			}
		}
	}

	/** The building picked in the list and opened with the list's view button. */
	private static void open(String name) throws Exception {
		listed();
		onEdt(() -> {
			select(name);
			// The list's edit button opens the selected building in the entry card.
			find(area, BuildingListPanel2.class).get(0).editButton.doClick();
		});
	}
}
