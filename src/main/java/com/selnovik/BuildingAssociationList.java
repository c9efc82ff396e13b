/*
 * Table panel of the building association workarea. It lists a landlord's building links, opens
 * the association dialog to add one, marks selected links as deleted, and hands a chosen link to
 * the workarea to show in detail. The panel, its table and the dialog work on the same Vector
 * instance, so edits show up after refreshTable. Each change then calls dataChanged on the
 * workarea's context.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

/**
 * Table view of the associations. buildings is the Vector handed to the table in setBuildings.
 */
public class BuildingAssociationList extends AbstractDataPanel {
    /**
     * Created once in the constructor and reused by every onNew call, with reset called before
     * each show.
     */
    private BuildingAssociationEntry selectionDialog;
    private BuildingAssociationTable table;
    private BuildingAssociationWorkarea workarea;
    /**
     * Passed to the dialog, whose selection table uses it as the owner argument to
     * getBuildingsNotOwnedBy.
     */
    private int selectedIndex = -1;
    private Vector<LandlordBuildingLink> buildings = new Vector<LandlordBuildingLink>();

    public BuildingAssociationList(BuildingAssociationWorkarea workarea, UiContext context) {
        super("LandlordBuildingTableComponent", context);
        this.workarea = workarea;
        // Mode 2 is multiple-interval selection, which lets onDelete handle several rows at once.
        getTableComponent().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        selectionDialog = new BuildingAssociationEntry(context);
    }

    public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

    @Override
	public AbstractDataTable createTable(UiContext context) {
        table = new BuildingAssociationTable(this, context);
        // The table is created before setBuildings and starts with getBuildings().
        table.setBuildings(getBuildings());
        return table;
    }

    public Vector<LandlordBuildingLink> getBuildings() {
        return buildings;
    }

    /**
     * Replaces the list both here and in the table but does not call refreshTable; the rows are
     * rebuilt only when the table next refreshes.
     */
    public void setBuildings(Vector<LandlordBuildingLink> buildings, int index) {
		this.selectedIndex = index;
		this.buildings = buildings;
        table.setBuildings(buildings);
	}

    @Override
    public boolean showNewButton() {
        return true;
    }

    @Override
    public boolean showDeleteButton() {
        return true;
    }

    @Override
    public String getNewButtonCommand() {
        return "tabbedPanel/addTabbedButton";
    }

    @Override
    public String getViewButtonCommand() {
        return "tabbedPanel/viewTabbedButton";
    }

    @Override
    public String getDeleteButtonCommand() {
        return "tabbedPanel/removeTabbedButton";
    }

    @Override
    public void onView() {
        // getSelectedRow gives -1 when no row is selected.
        if(table.getSelectedRow() < 0) {
            MessageDialogs.showError("You must first select which building to view", "No Building Selected");
            return;
        }
        // The hidden data column holds the link object.
        LandlordBuildingLink entry = (LandlordBuildingLink)table.getSelectedValue(BuildingAssociationTable.COL_DATA_INDEX);
        workarea.showData(entry);
    }

    @Override
    public void onNew() {
        selectionDialog.setSelectedIndex(selectedIndex);
        // Handing over the current list lets the dialog's table hide buildings already linked.
        // Links marked deleted stay in the Vector, so their buildings stay hidden too.
        selectionDialog.setBuildings(buildings);
        selectionDialog.reset();
        selectionDialog.show();
        // A result of 2 leaves the list unchanged.
        if(selectionDialog.getResult() == 2) return;
        LandlordBuildingLink link = new LandlordBuildingLink(selectionDialog.getSelectedBuilding());
        link.setPercentage(selectionDialog.getPercentageText());
        // Appending to the Vector the table holds lets refreshTable pick up the link. getRows
        // sorts by name, so the new row may not appear last.
        buildings.add(link);
        table.refreshTable();
        workarea.getContext().dataChanged();
    }

    @Override
    public void onDelete() {
        UiUtil.restoreCursorIfIdle();
        if(table.getSelectedRowCount() <= 0) {
            MessageDialogs.showError("You must first select which item to remove", "No Item Selected");
            return;
        }
        if(MessageDialogs2.showWarning(table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this association ?" : "Are you sure you want to delete these associations ?") != JOptionPane.YES_OPTION) {
            return;
        }
        // Selected records are marked with data status 1 and stay in the list.
        int[] selectedIndeces = table.getSelectedRows();
        for(int selectedIndex=0; selectedIndex < selectedIndeces.length; selectedIndex++) {
            LandlordBuildingLink record = (LandlordBuildingLink)table.getCellValue(selectedIndeces[selectedIndex], BuildingAssociationTable.COL_DATA_INDEX);
            record.setDataStatus(1);
            table.setBuildings(getBuildings());
        }
        // Rebuilds the rows so column 0 shows status 1 for the marked links.
        table.refreshTable();
        workarea.getContext().dataChanged();
    }

}
