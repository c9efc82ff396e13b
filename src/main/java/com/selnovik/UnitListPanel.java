/*
 * Shows a building combo box above a sortable table of that building's units, with view, new and
 * delete buttons on the right, as the list card of the unit work area. A change of building
 * reloads the table through BuildingSelectListener, and the buttons reach viewUnit, onNewUnit and
 * deleteUnits through UnitButtonListener. viewUnit and onNewUnit both fill the tabbed entry panel
 * and then switch to the entry card through showEntryCard. loadBuildings also tells the work area
 * whether new units may be created, depending on whether the repository returned any buildings
 * with units.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Displays a table of the units of a building and lets the user view, create
 * and delete units.
 */
public class UnitListPanel extends JPanel {
   private static Logger logger = LoggerFactory
   .getLogger(UnitListPanel.class);
   private UnitTable unitTable;
   private BaseComboBox<Building> buildingCombo =
      new BaseComboBox<Building>();
   /**
    * These fields are package-private because UnitButtonListener compares the event source against
    * them.
    */
   JButton viewButton = new JButton();
   JButton newButton = new JButton();
   JButton deleteButton = new JButton();
   private UnitWorkArea workArea;

   /**
    * Building to reselect in the combo box after the buildings are reloaded.
    */
   private Building selectedBuilding;
   /**
    * Holds the result of the last loadBuildings call; refresh checks its size before it reselects
    * the stored building.
    */
   private Vector<Building> buildings;

   public UnitListPanel(final UnitWorkArea workArea) {
      this.workArea = workArea;
      unitTable = new UnitTable(workArea);
      unitTable.setListPanel(this);
      setLayout(new BorderLayout());
      add(unitTable);
      // Multiple selection lets deleteUnits remove several units in one action.
      unitTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      final Vector extras = new Vector();
      extras.add(viewButton);
      extras.add(newButton);
      extras.add(deleteButton);
      ButtonIcons.styleButton(viewButton,
            "tabbedPanel/viewTabbedButton");
      ButtonIcons.styleButton(newButton,
            "tabbedPanel/newTabbedButton");
      ButtonIcons.styleButton(deleteButton,
            "tabbedPanel/deleteTabbedButton");
      add(UiUtil.createButtonPanel(extras), BorderLayout.EAST);
      // The prototype value sets the combo's preferred width from a fixed long string instead of
      // from the loaded building names.
      buildingCombo
      .setPrototypeDisplayValue(new Building(
            "Single unit",
      "mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm"));
      buildingCombo.setMaximumRowCount(15);
      final JPanel northPanel = new JPanel();
      northPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      northPanel.add(new JLabel("Select building"));
      northPanel.add(buildingCombo);
      northPanel.setBackground(UiColors.PANEL_BACKGROUND);
      add(northPanel, BorderLayout.NORTH);
      final UnitButtonListener buttonListener = new UnitButtonListener(this, workArea);
      viewButton.addActionListener(buttonListener);
      newButton.addActionListener(buttonListener);
      deleteButton.addActionListener(buttonListener);
      buildingCombo
      .addActionListener(new BuildingSelectListener(this, workArea, true));
   }

   /**
    * Any exception is passed to ExceptionHandler, and the finally block restores the cursor on
    * every path.
    */
   @Override
   public void setVisible(final boolean visible) {
      try {
         UiUtil.clearBusy();
         if (!SharedFlags.active) {
            // refresh runs before super.setVisible, so its isVisible check still sees the earlier
            // visibility.
            refresh();
         }
         super.setVisible(visible);
      } catch (final Exception e) {
         ExceptionHandler.handleException(e, workArea);
      } finally {
         UiUtil.restoreCursorIfIdle();
      }
   }

   public void refresh() {
      if (!isVisible()) {
         return;
      }
      // The current combo item is captured before loadBuildings replaces the model and loses the
      // selection.
      final Building selectedBuilding = getSelectedBuilding();
      loadBuildings();
      // Also stores that building in the selectedBuilding field, so the check below reselects the
      // same item whenever both the field and the list are non-empty.
      selectBuilding(selectedBuilding);
      // This must be called after loading the buildings of course.
      if (this.selectedBuilding != null && buildings.size() > 0) {
         buildingCombo.setSelectedItem(this.selectedBuilding);
      }
   }

   public void setSelectedBuilding(final Building selectedBuilding) {
      this.selectedBuilding = selectedBuilding;
   }

   /**
    * Shows the units of the building selected in the combo box.
    */
   void onBuildingChanged() {
      unitTable.setBuilding((Building) buildingCombo.getSelectedItem());
      unitTable.refresh();
   }

   public Building getSelectedBuilding() {
      return (Building) buildingCombo.getSelectedItem();
   }

   public void selectBuilding(final Building selectedBuilding) {
      setSelectedBuilding(selectedBuilding);
      buildingCombo.setSelectedItem(selectedBuilding);
   }

   private void loadBuildings() {
      // The model is emptied before the repository call and filled again afterwards.
      buildingCombo.setModel(new DefaultComboBoxModel<Building>());
      buildings =
         (ServiceLocator.getInjector()
               .getInstance(BuildingRepository.class))
               .getBuildingsWithUnits();
      // An empty result, for example zero buildings with units, turns off creation, and both
      // onNewUnit and UnitToolbar.onNew then show an error.
      workArea.setCreateAllowed(buildings.size() > 0);
      buildingCombo
      .setModel(new DefaultComboBoxModel<Building>(buildings));
   }

   /**
    * Causes the card panel to display the unit entry card from the unit list
    * card.
    */
   private void showEntryCard() {
      // The order is: show the entry card, mark the toolbar saved through onClose, set the viewing
      // state and entry title through newUnit, then display the card and the building button.
      workArea.showCard(UnitWorkArea.UNIT_ENTRY_CARD);
      workArea.onClose();
      workArea.newUnit();
      workArea.displayCard(UnitWorkArea.UNIT_ENTRY_CARD);
      workArea.setBuildingButtonVisible(true);
   }

   /**
    * Switches the display from unit_list_card to unit_entry_card.
    * 
    * @return true if the unit was displayed false otherwise
    */
   public boolean viewUnit() {
      // getSelectedRowIndex is below zero when nothing is selected; returning false also stops
      // UnitToolbar.viewItem.
      if (unitTable.getSelectedRowIndex() < 0) {
         // No unit selected
         MessageDialogs.showError("You must first select which unit to view",
         "No Unit Selected");
         return false;
      }
      UiUtil.clearBusy();
      final BuildingUnit unit = unitTable.getSelectedUnit();
      // The unit is reloaded with its details by id and user id; the table row only supplies the
      // id.
      workArea.getEntryPanel(UnitWorkArea.UNIT_ENTRY_CARD).setUnit(
            (ServiceLocator.getInjector().getInstance(
                  BuildingUnitRepository.class)).loadUnitWithDetails(unit.getID(), UserSession
                  .getUserId()));
      showEntryCard();
      UiUtil.restoreCursorIfIdle();
      return true;
   }

   void onNewUnit(final ActionEvent e) {
      // The create check comes first and authorization second, so an unauthorized user still sees
      // the no-building error when there are no buildings.
      if (!workArea.isCreateAllowed()) {
         MessageDialogs
         .showError(
               "Before you can create a new unit at least one multi-unit building must exist",
         "Error creating new unit");
         return;
      }
      if (!UserSession.ensureAuthorized()) {
         return;
      }
      UiUtil.clearBusy();
      workArea.getEntryPanel(UnitWorkArea.UNIT_ENTRY_CARD)
      .startNewUnit(selectedBuilding);
      showEntryCard();
      UiUtil.restoreCursorIfIdle();
   }

   /**
    * Deletes the selection list which can be either a single or multiple items
    * depending on the SelectionMode of the JTable.
    */
   void deleteUnits() {
      // No rows selected so we alert the user and return.
      if (unitTable.getSelectedRowCount() <= 0) {
         MessageDialogs.showError("You must first select which item to delete",
         "No Item Selected");
         return;
      }
      final int confirm =
         MessageDialogs2
         .showWarning(unitTable.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?"
               : "Are you sure you want to delete these entries ?");
      // A confirm result of 1 aborts the delete; any other result goes on.
      if (confirm == 1) {
         return;
      }
      if (!UserSession.ensureAuthorized()) {
         return;
      }
      UiUtil.clearBusy();
      final int[] selectedRow = unitTable.getSelectedRows();
      // First run through each and every selected unit and verify that
      // the unit is not currently assigned to something else.
      final AccessPermissions am =
         ServiceLocator.getInjector().getInstance(
               AccessPermissions.class);
      // Every selected unit is checked before any is purged, so a single unit still in use aborts
      // the whole batch with nothing deleted.
      for (int i = 0; i < selectedRow.length; ++i) {
         final BuildingUnit unit = unitTable.getUnitAt(selectedRow[i]);
         if (am.isUnitInUse(unit.getID())) {
            // The cursor is restored before the error dialog is shown, because the method returns
            // from inside the loop.
            UiUtil.restoreCursorIfIdle();
            MessageDialogs.showError("Cannot delete these entries because at least one\n"
                  + "unit (" + unit.getName() + ") is still\n"

                        + "referenced by another section of the application.",
                  "Error Deleting Unit");
            return;
         }
      }

      // Since all of the above are not assigned we can delete them.
      final BuildingUnitRepository bum = (BuildingUnitRepository)ServiceLocator
      .getInjector().getInstance(BuildingUnitRepository.class);
      for (int i = 0; i < selectedRow.length; ++i) {
         bum.purgeUnit(unitTable.getUnitAt(selectedRow[i]).getID());
      }
      // The table is reloaded after the purge so that deleted rows disappear.
      unitTable.refresh();
      UiUtil.restoreCursorIfIdle();
   }

   /**
    * Prints the units listed for the selected building.
    */
   public void printUnitList() {
      final Building building =
         (Building) buildingCombo.getSelectedItem();
      // A null item or an id of -1 means no real building is selected, so nothing is printed.
      if (building == null || building.getID() == -1) {
         MessageDialogs
         .showError(
         "A building needs to be selected before you can print.",
         "Error Printing Unit");
         return;
      }
      final File f = ReportHelper.findReportFile("UnitListPrint.xml");
      // Collects the BuildingUnit objects from the hidden data column, one for each table row, and
      // passes them to UnitTables.buildUnitTable.
      final Vector units =
         TableModelUtils.getColumnValues(unitTable.getTableModel(), UnitTable.COL_DATA);
      final TableModel data =
         UnitTables.buildUnitTable((BuildingUnit[]) units
               .toArray(new BuildingUnit[units.size()]));
      final Hashtable r = new Hashtable();
      r.put("report.building.name", building.getName());
      r.put("report.building.address", building.getAddress());
      // Joined as city, comma, space, state; for example "Springfield" and "IL" become
      // "Springfield, IL".
      r.put("report.building.cityAndState", building.getCity()
            + ", " + building.getState());
      r.put("report.building.country", building.getCountry());
      r.put("report.building.zip", building.getZip());
      ReportPrinter
      .printReport(this, f, data, r);
   }
}
