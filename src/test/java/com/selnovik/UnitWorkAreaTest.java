/*
 * Seeds two buildings through BuildingRepository, then drives one shared UnitWorkArea, built on
 * the event thread around the MainPanel kept in window. Units are entered by addUnit after listed
 * has picked their building in the list's combo, and results are read back from UnitTable column 0
 * or from the repositories and DAOs. The tests share the database, so each uses unit numbers of
 * its own. The last test reaches the Buildings workarea through MainWindow's getWorkarea by
 * reflection, to see the card the toolbar's building button opened.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.all;
import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.closePreviews;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Units workarea of the desktop's main window on a new embedded database, driven through its
 * toolbar, list buttons and building combo: units typed into the entry card of a multi-unit
 * building are saved, listed by building, opened, edited, printed and deleted, and the building
 * button opens the unit's building.
 */
public class UnitWorkAreaTest {
	private static MainPanel window;
	private static UnitWorkArea area;
	private static UnitToolbar toolbar;

	@BeforeClass
	public static void startDesktop() throws Exception {
		ScreenTestSupport.startDesktop("units");
		// Both buildings exist before the workarea is refreshed, so the list's building combo
		// loads them; listed looks them up there by name.
		for (String name : new String[] { "Elm Court", "Oak Tower" }) {
			Building building = new Building(true);
			building.setName(name);
			building.setStatus(BaseRecord.UPDATE);
			ServiceLocator.getInjector().getInstance(BuildingRepository.class).saveOrInsertBuilding(building, UserSession.getUserId());
		}
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			// The main window the workarea is created for; it stays at its login screen.
			window = new MainPanel(SplashScreen.show(frame));
			area = new UnitWorkArea(window);
			frame.add(area);
			frame.setSize(1200, 900);
			frame.setVisible(true);
			// As the window opens it from the side menu.
			area.refresh();
			area.onOpen();
		});
		toolbar = find(area, UnitToolbar.class).get(0);
	}

	@Test
	public void unitsTypedForABuildingAreSavedAndListedUnderIt() throws Exception {
		addUnit("Elm Court", "101", "Two bedrooms");
		addUnit("Elm Court", "102", "Studio");
		addUnit("Oak Tower", "1A", "Corner");
		List<Object> elm = listed("Elm Court");
		// containsAll rather than equality, since other tests add more units to Elm Court in the
		// same database.
		assertTrue(elm.toString(), elm.containsAll(java.util.Arrays.asList("101", "102")) && !elm.contains("1A"));
		List<Object> oak = listed("Oak Tower");
		assertTrue(oak.toString(), oak.contains("1A") && !oak.contains("101"));
	}

	@Test
	public void tenantChosenForANewUnitIsLinkedToIt() throws Exception {
		Tenant carl = new Tenant("Carl", "Test", "1 Elm St", "Springfield", "IL", "USA", "62701");
		carl.needsSaving();
		Connection connection = ConnectionManager.getConnection();
		// The tenant is saved through the DAO on a connection of its own, closed right after; the
		// ID returned is what selectById picks in the form.
		int id = TenantDao.saveTenantAndChildren(connection, carl, UserSession.getUserId()).getID();
		ConnectionManager.closeConnection(connection);
		// Picking Elm Court first makes the unit created by New belong to it.
		listed("Elm Court");
		onEdt(() -> {
			toolbar.onNew(null);
			UnitEditPanel form = find(area, UnitEditPanel.class).get(0);
			find(form, PopupTextField.class).get(0).setText("103");
			TenantComboBox tenants = find(form, TenantComboBox.class).get(0);
			// loadItems fills the combo, so the tenant saved just above is among its items before
			// selectById.
			tenants.loadItems();
			tenants.selectById(id);
			assertTrue(toolbar.save());
		});
		// After save the tabbed panel holds the saved unit, whose ID the tenant's stored unit ID
		// must equal.
		int unit = find(area, UnitTabbedPanel.class).get(0).getUnit().getID();
		connection = ConnectionManager.getConnection();
		try {
			// The tenant is read again from the database, so the link is checked as stored and not
			// as held by the form.
			assertEquals(unit, TenantDao.getTenant(connection, id).getUnitID());
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	@Test
	public void unitOpenedFromTheListIsEditedAndSaved() throws Exception {
		BuildingUnit unit = addUnit("Oak Tower", "2B", "Loft");
		open("Oak Tower", "2B");
		onEdt(() -> {
			// The form's first JTextArea holds the description, as addUnit also assumes.
			find(find(area, UnitEditPanel.class).get(0), JTextArea.class).get(0).setText("Loft, renovated");
			assertTrue(toolbar.save());
		});
		// Checked through the repository by the unit's ID, since the list is read only by unit
		// number.
		assertEquals("Loft, renovated", ServiceLocator.getInjector().getInstance(BuildingUnitRepository.class).getUnitById(unit.getID()).getDescription());
	}

	@Test
	public void workorderTypedOnTheWorkordersTabIsSavedWithTheUnit() throws Exception {
		BuildingUnit unit = addUnit("Elm Court", "105", "Garden flat");
		onEdt(() -> {
			JTabbedPane pane = find(area, JTabbedPane.class).get(0);
			// The Workorders tab is chosen by its title rather than by its index.
			pane.setSelectedIndex(pane.indexOfTab("Workorders"));
			find(area, WorkorderTabbedComponent.class).get(0).onNew();
			// Workorder #, the date's field, then Description.
			find(find(area, WorkorderPanel2.class).get(0), PopupTextField.class).get(2).setText("Paint walls");
			// onList returns the workorder card to its list; the workorder is then written with
			// the unit by the unit toolbar's save.
			find(area, ItemDetailView.class).get(0).onList(null);
			assertTrue(toolbar.save());
		});
		// Read back as the unit's card reads it when the unit is opened again.
		BuildingUnit stored = ServiceLocator.getInjector().getInstance(BuildingUnitRepository.class).loadUnitWithDetails(unit.getID(), UserSession.getUserId());
		// Unit 105 is new, so exactly one workorder is expected on it.
		assertEquals(1, stored.getWorkorders().size());
		assertEquals("Paint walls", stored.getWorkorders().get(0).getDescription());
	}

	@Test
	public void unitWithoutBuildingIsRefusedWithTheScreensMessage() throws Exception {
		// Starting from the list so New opens a fresh form; the building is then cleared on the
		// form itself, which is the case save must refuse.
		onEdt(() -> toolbar.goToList(false));
		// The texts of the dialogs shown while the block runs are returned, each answered with OK;
		// the refusal message must be among them.
		List<String> message = answering(() -> {
			toolbar.onNew(null);
			find(area, UnitEditPanel.class).get(0).setBuilding(null);
			find(find(area, UnitEditPanel.class).get(0), PopupTextField.class).get(0).setText("9Z");
			assertFalse(toolbar.save());
		}, "OK");
		assertTrue(message.toString(), message.contains("Cannot save unit without first assigning to it a building"));
		// Back to the list so the refused, unsaved form is not left open for the next test.
		onEdt(() -> toolbar.goToList(false));
	}

	@Test
	public void selectedUnitIsDeletedFromTheList() throws Exception {
		addUnit("Elm Court", "103", "Attic");
		// Counted first, since other tests also add Elm Court units; the check is that exactly one
		// row goes.
		int before = listed("Elm Court").size();
		answering(() -> {
			select("103");
			find(area, UnitListPanel.class).get(0).deleteUnits();
		}, "OK");
		assertEquals(before - 1, listed("Elm Court").size());
		assertFalse(listed("Elm Court").contains("103"));
	}

	@Test
	public void unitAndUnitListAreShownInThePrintPreview() throws Exception {
		addUnit("Oak Tower", "3C", "Penthouse");
		// The first press prints the unit card addUnit leaves open, the second the Oak Tower list
		// shown by listed.
		onEdt(() -> toolbar.onPrint(null));
		listed("Oak Tower");
		onEdt(() -> toolbar.onPrint(null));
		assertEquals(2, closePreviews());
	}

	@Test
	public void buildingButtonOpensTheUnitsBuilding() throws Exception {
		addUnit("Elm Court", "104", "Basement");
		// The button is found by its action command, not by its label or position.
		onEdt(() -> find(toolbar, AbstractButton.class).stream().filter(b -> "building".equals(b.getActionCommand())).findFirst().get().doClick());
		// The window's Buildings workarea shows the building's entry card (the window stays unshown).
		java.lang.reflect.Method workarea = com.drarara.ui.MainWindow.class.getDeclaredMethod("getWorkarea", String.class);
		// setAccessible lets invoke call getWorkarea whatever its access; the key "building"
		// selects the Buildings workarea.
		workarea.setAccessible(true);
		BuildingWorkArea buildings = (BuildingWorkArea) workarea.invoke(window, "building");
		// The texts of the current card's PopupTextFields are gathered, and the building's name
		// must be one of them.
		List<String> texts = all(buildings.getCurrentCard(), PopupTextField.class).stream().map(PopupTextField::getText).collect(java.util.stream.Collectors.toList());
		assertTrue(texts.toString(), texts.contains("Elm Court"));
	}

	/** New on the toolbar with the building picked in the list, the unit typed, then Save. */
	private static BuildingUnit addUnit(String building, String number, String description) throws Exception {
		// Picking the building in the list first makes the new unit belong to it; the form itself
		// has no building filled here.
		listed(building);
		onEdt(() -> {
			toolbar.onNew(null);
			UnitEditPanel form = find(area, UnitEditPanel.class).get(0);
			// The form's first PopupTextField takes the unit number and its first JTextArea the
			// description.
			find(form, PopupTextField.class).get(0).setText(number);
			find(form, JTextArea.class).get(0).setText(description);
			assertTrue(toolbar.save());
		});
		// The saved unit, read from the tabbed panel, carries the ID that callers look up in the
		// repositories.
		return find(area, UnitTabbedPanel.class).get(0).getUnit();
	}

	/** The unit numbers listed after going back to the list and picking the building. */
	private static List<Object> listed(String building) throws Exception {
		List<Object> numbers = new ArrayList<Object>();
		onEdt(() -> {
			toolbar.goToList(false);
			JComboBox<?> combo = find(area, BaseComboBox.class).get(0);
			for (int i = 0; i < combo.getItemCount(); i++) {
				// If no item's name matches, the combo keeps its previous selection and that
				// building's units are returned instead.
				if (building.equals(((Building) combo.getItemAt(i)).getName())) {
					combo.setSelectedIndex(i);
				}
			}
			UnitTable table = find(area, UnitTable.class).get(0);
			for (int row = 0; row < table.getTable().getRowCount(); row++) {
				// Column 0 of the UnitTable holds the unit number.
				numbers.add(table.getTable().getValueAt(row, 0));
			}
		});
		return numbers;
	}

	private static void select(String number) {
		UnitTable table = find(area, UnitTable.class).get(0);
		for (int row = 0; row < table.getTable().getRowCount(); row++) {
			// Each matching row replaces the selection, so with duplicate numbers the last one
			// stays selected.
			if (number.equals(table.getTable().getValueAt(row, 0))) {
				table.getTable().setRowSelectionInterval(row, row);
			}
		}
	}

	/**
	 * Listing the building first means the number is looked up among that building's units only;
	 * viewItem then opens the selected row.
	 */
	private static void open(String building, String number) throws Exception {
		listed(building);
		onEdt(() -> {
			select(number);
			toolbar.viewItem();
		});
	}
}
