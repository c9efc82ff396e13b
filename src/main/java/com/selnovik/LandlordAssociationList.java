/*
 * Shows a building's landlord links in a BuildingAssociationTable that works directly on the
 * landlords Vector, and edits that Vector in place. onNew appends a link built from the dialog's
 * chosen landlord, onDelete only marks the selected links, and onView passes the selected row's
 * data cell to the controller. Both edits refresh the table and then call the controller context's
 * dataChanged.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Table card of a building's landlords. landlords is the Vector handed over in setLandlords.
 */
public class LandlordAssociationList extends AbstractDataPanel {
    private LandlordAssociationEntry selectionDialog;
    private BuildingAssociationTable table;
    private TabbedLandlordController controller;
    /**
     * Stays -1 until setLandlords gives the building; onNew passes it to the dialog.
     */
    private int buildingId = -1;
    private Vector<LandlordBuildingLink> landlords = new Vector<LandlordBuildingLink>();

    public LandlordAssociationList(TabbedLandlordController controller, UiContext context) {
        super("BuildingLandlordTableComponent", context);
        this.controller = controller;
        // Mode 2 is multiple-interval selection, so onDelete can take several rows at once.
        getTableComponent().setSelectionMode(2);
        // One dialog is kept and reused; onNew calls reset before each showing so an earlier
        // choice does not carry over.
        selectionDialog = new LandlordAssociationEntry(context);
    }

    @Override
    public AbstractDataTable createTable(UiContext context) {
        table = new BuildingAssociationTable(this, context);
        table.setBuildings(landlords);
        return table;
    }

    public void setLandlords(Vector<LandlordBuildingLink> landlords, int buildingId) {
        this.buildingId = buildingId;
        this.landlords = landlords;
        // The table now reads the caller's Vector, so links added in onNew land in that same list.
        table.setBuildings(landlords);
    }

    @Override
    public String getNewButtonCommand() {
        return "tabbedPanel/addTabbedButton";
    }

    @Override
    public String getDeleteButtonCommand() {
        return "tabbedPanel/removeTabbedButton";
    }

    @Override
    public void onView() {
        if (table.getSelectedRow() < 0) {
            MessageDialogs.showError("You must first select which landlord to view", "No Landlord Selected");
            return;
        }
        controller.showData(table.getSelectedValue(BuildingAssociationTable.COL_DATA_INDEX));
    }

    /**
     * Asks for a landlord not yet linked and the percentage owned; the new link is stored with the
     * building.
     */
    @Override
    public void onNew() {
        selectionDialog.setBuildingId(buildingId);
        selectionDialog.setLandlords(landlords);
        selectionDialog.reset();
        selectionDialog.setVisible(true);
        // A result of 2 ends here with nothing added.
        if (selectionDialog.getResult() == 2) return;
        Landlord landlord = selectionDialog.getSelectedLandlord();
        LandlordBuildingLink link = new LandlordBuildingLink(landlord);
        // Name, address and city are copied from the chosen landlord onto the link; the percentage
        // is kept as the dialog's text.
        link.setName(landlord.getName());
        link.setAddress(landlord.getAddress());
        link.setCity(landlord.getCity());
        link.setPercentage(selectionDialog.getPercentageText());
        link.needsSaving();
        landlords.add(link);
        // The Vector was changed directly, so the table is refreshed to show the new row.
        table.refreshTable();
        controller.getContext().dataChanged();
    }

    @Override
    public void onDelete() {
        if (table.getSelectedRowCount() <= 0) {
            MessageDialogs.showError("You must first select which item to remove", "No Item Selected");
            return;
        }
        // The question is worded for one row or several from the selection count; any answer but
        // yes leaves the links untouched.
        if (MessageDialogs2.showWarning(table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this association ?"
                : "Are you sure you want to delete these associations ?") != JOptionPane.YES_OPTION) {
            return;
        }
        // Selected links are marked with data status 1 and stay listed until the building is saved.
        for (int row : table.getSelectedRows()) {
            ((LandlordBuildingLink) table.getCellValue(row, BuildingAssociationTable.COL_DATA_INDEX)).setDataStatus(1);
        }
        table.refreshTable();
        controller.getContext().dataChanged();
    }
}
