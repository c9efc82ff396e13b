/*
 * Selection table inside BuildingAssociationEntry that lists buildings by name, address and unit
 * count, with the Building object in a hidden fourth column. getRows asks the repository for
 * buildings using the dialog's selectedIndex, then removes any building already linked in the
 * dialog's buildings list. getSelectedBuilding reads the object back from the hidden column of the
 * selected row.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Vector;

class BuildingSelectionTable extends SortableTablePanel {
    public static final int COL_NAME = 0;
    public static final int COL_ADDRESS = 1;
    public static final int COL_UNITS = 2;
    public static final int COL_DATA = 3;

    final BuildingAssociationEntry dialog;

    public BuildingSelectionTable(BuildingAssociationEntry dialog, UiContext context) {
        super("2612050308pm", context);
        this.dialog=dialog;
    }

    
    @Override
    public Object[] getColumnNames() {
        return BuildingAssociationEntry.COLUMN_NAMES;
    }
    
    @Override
    public void loadData()  {
        // no-op
    }

    @Override
    public Object[][] getRows() {
        BuildingRepository repo = ServiceLocator.getInjector().getInstance(BuildingRepository.class);
        // Example: if the repository returns buildings with IDs 3, 5 and 8 and the dialog holds a
        // link to 5, the rows show 3 and 8.
        Building[] buildings = filterUnassociated(repo.getBuildingsNotOwnedBy(dialog.selectedIndex));
        Object[][] rows = new Object[buildings.length][];
        for(int i=0; i < buildings.length; i++) {
            // The unit count is stored as a String.
            rows[i] = new Object[]{buildings[i].getName(), buildings[i].getAddress(), Integer.toString(buildings[i].getUnitCount()), buildings[i]};
        }
        return rows;
    }

    private Building[] filterUnassociated(Building[] rows) {
        // If the list is null or empty, every repository row is kept.
        if(dialog.buildings == null || dialog.buildings.size() == 0) return rows;
        Vector vector = new Vector();
        for(int i=0; i < rows.length; i++) {
            boolean include = true;
            // Each candidate is checked against every existing link and dropped on the first
            // matching ID.
            for(int j=0; j < dialog.buildings.size(); j++) {
                LandlordBuildingLink link = (LandlordBuildingLink)dialog.buildings.elementAt(j);
                if(rows[i].getID() == link.getBuildingId()) {
                    include = false;
                    break;
                }
            }
            if(include) {
                vector.add(rows[i]);
            }
        }
        return (Building[])vector.toArray(new Building[vector.size()]);
    }

    public Building getSelectedBuilding() {
        // A row must be selected first; BuildingAssociationEntry checks getSelectedRowCount before
        // calling this.
        return (Building)getTable().getModel().getValueAt(getTable().getSelectedRow(), COL_DATA);
    }

    public void restoreHiddenColumns() {
        //no-op
    }

    @Override
    public void onColumnsReady() {
        // Sets widths for name, address and units; the data column is hidden.
        setColumnPreferredWidth(0, 100);
        setColumnPreferredWidth(1, 200);
        setColumnPreferredWidth(2, 50);
        hideColumn(COL_DATA);
    }

}
