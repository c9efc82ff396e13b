/*
 * Dialog for picking one building and entering the percentage of it that a landlord owns. The
 * embedded BuildingSelectionTable reads selectedIndex and buildings directly from this object to
 * decide which buildings to list, so callers set both before the table loads its rows. onSave runs
 * three checks in a fixed order and passes control to the parent's save only when every check
 * succeeds.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

public class BuildingAssociationEntry extends PercentageOwnedDialog {
    private BuildingSelectionTable table;
    /**
     * Stays -1 until setSelectedIndex is called, and is passed unchanged to the repository query
     * in BuildingSelectionTable.
     */
    int selectedIndex = -1;
    /**
     * Holds the links that already exist; their buildings are left out of the selection list.
     */
    Vector<LandlordBuildingLink> buildings = new Vector<LandlordBuildingLink>();
    /**
     * The "data" column holds the Building object itself, and the selection table hides it.
     */
    public static final String[] COLUMN_NAMES = new String[] {"Name", "Address", "# Units", "data"};
   
    public BuildingAssociationEntry(UiContext context) {
        super(context);
    }
    
    @Override
    public SortableTablePanel createListPanel(UiContext context) {
        table = new BuildingSelectionTable(this, context);
        return table;
    }

    public void setBuildings(Vector<LandlordBuildingLink> buildings) {
        this.buildings = buildings;
    }

    @Override
    public String getDialogTitle() {
        return "Building Association";
    }

    public void setSelectedIndex(int selectedIdx){
        this.selectedIndex = selectedIdx;
    }

    public Building getSelectedBuilding() {
        return table.getSelectedBuilding();
    }

    private boolean hasBuildingSelected() {
        if(table.getSelectedRowCount() <= 0){
            MessageDialogs.showError("Please select a building", "No Building Selected");
            return false;
        }
        return true;
    }

    private boolean hasPercentage() {
        if(TextUtils.isBlank(getPercentageText())){
            MessageDialogs.showError("You must enter a percentage owned.","Missing percentage owned");
            return false;
        }
        return true;
    }

    @Override
    public void onSave(ActionEvent e) {
        // The order matters: isWithinOwnershipLimit looks up the selected building and parses the
        // percentage text, so both earlier checks must pass first.
        if(!hasBuildingSelected()) return;
        if(!hasPercentage()) return;
        if(!isWithinOwnershipLimit()) return;
        super.onSave(e);
    }

    /**
     * Existing ownership plus the new value must not exceed 100, e.g. 60 + 40 passes and 60 + 41
     * fails. Non-numeric text shows an error and fails.
     */
    private boolean isWithinOwnershipLimit() {
        // Starts from the ownership total already stored for the selected building's ID, before
        // the new entry is added.
        double totalOwned = OwnershipTotals.sum(ServiceLocator.getInjector().getInstance(ItemRepository.class).getArrayByBuilding(getSelectedBuilding().getID()));
        try {
            totalOwned += Double.parseDouble(getPercentageText());
        } catch (NumberFormatException ex) {
            MessageDialogs.showError("Percentage owned must be a number.","Invalid percentage owned");
            return false;
        }
        if(totalOwned <= 100.0){
            return true;
        }
        MessageDialogs.showError("Total percentage owned for this building exceeds 100%","Percentage Owned exceeds 100%");
        return false;
    }
}
