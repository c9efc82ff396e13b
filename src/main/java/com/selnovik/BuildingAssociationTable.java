/*
 * Table of landlord–building links showing status, name, address, city, building type and
 * percentage, with the link object kept in a hidden last column. Rows are rebuilt from the Vector
 * on every getRows call. That call first sorts the Vector in place by name, so the order of the
 * caller's list changes too.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.Collections;
import java.util.Vector;

public class BuildingAssociationTable extends AbstractDataTable {
    private Vector<LandlordBuildingLink> buildings = new Vector<LandlordBuildingLink>();
    private LandlordNameComparator2 nameComparator = new LandlordNameComparator2(this);
    public static final String[] COLUMN_NAMES = new String[] {" ", "Name", "Address", "City", "Building Type", "% Owned", "data"};
    protected static final int COL_NAME_INDEX = 5;
    protected static final int COL_DATA_INDEX = 6;

    public BuildingAssociationTable(AbstractDataPanel parent, UiContext context) {
        super(parent, "2612050307pm", context);
    }

    public void setBuildings(Vector<LandlordBuildingLink> buildings) {
        this.buildings = buildings;
    }

    public Vector<LandlordBuildingLink> getBuildings() {
        return buildings;
    }

    @Override
    public Object[][] getRows() {
        // A null list yields null rather than an empty array.
        if(buildings == null) return null;
        sortBuildings();
        Object[][] rows = new Object[buildings.size()][];
        for(int i=0; i < buildings.size(); i++) {
            LandlordBuildingLink link = buildings.elementAt(i);
            // The column order must match COLUMN_NAMES; the link at index 6 is the column that
            // COL_DATA_INDEX hides.
            rows[i] = new Object[]{link.getDataStatus(), link.getName(), link.getAddress(), link.getCity(), link.getBuildingType(), link.getPercentage(), link};
        }
        return rows;
    }

    @Override
    public void onInit() {
    	setDefaultRenderer(Integer.class, new DataStatusCellRenderer());
        // 5 is the index of "% Owned" in COLUMN_NAMES.
        setDefaultRenderer(String.class, new RightAlignColumnRenderer(5));
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

    public void sortBuildings() {
        if(buildings == null) return;
        // Sorts the shared Vector itself, using the case-sensitive name comparison in
        // LandlordNameComparator2.
        Collections.sort(buildings, nameComparator);
    }

    @Override
    public void onColumnsReady() {
    	setColumnWidth(0, 10);
    	hideColumn(COL_DATA_INDEX);
    }
}
