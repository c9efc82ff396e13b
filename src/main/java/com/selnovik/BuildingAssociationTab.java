/*
 * Tab that edits one landlord–building link in a LandlordEntryForm and adds new links through a
 * BuildingAssociationEntry dialog. It holds the same Vector of links that the workarea hands to
 * the list panel, so any link added, removed or flagged here also shows up in the table.
 * createMainPanel builds both the dialog and the form, and the other methods use them after that.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class BuildingAssociationTab extends AbstractTabbedPanel {
    private LandlordEntryForm entryForm;
    private BuildingAssociationEntry selectionDialog;
    private Vector<LandlordBuildingLink> buildings = new Vector<LandlordBuildingLink>();
    private int selectedIndex = -1;

    public BuildingAssociationTab(BuildingAssociationWorkarea parent, UiContext context) {
        super(parent, context);
    }

    @Override
    public void loadData(Object idArgs) {
        // no-op
    }

    @Override
    public void setContext(UiContext context) {
        super.setContext(context);
        // Passes the context on to the form's name listener.
        entryForm.setWorkarea(context);
    }

    @Override
    public void reload() {
		// Copies the form's text back into the link that is currently shown.
		entryForm.readFields();
	}

    @Override
	public String getNewButtonCommand() {
        return "tabbedPanel/addTabbedButton";
    }

    @Override
    public String getDeleteButtonCommand() {
        return "tabbedPanel/removeTabbedButton";
    }

    public void showAssociation(LandlordBuildingLink entry) {
        entryForm.showLandlord(entry);
    }

    @Override
    public JPanel createMainPanel(UiContext context) {
        selectionDialog = new BuildingAssociationEntry(context);
        entryForm = new LandlordEntryForm(context);
        return entryForm;
    }

    @Override
    public void onNew(ActionEvent e) {
        // The dialog filters out buildings already in this Vector and queries by selectedIndex, so
        // both must be passed before reset and show.
        selectionDialog.setSelectedIndex(selectedIndex);
        selectionDialog.setBuildings(buildings);
        selectionDialog.reset();
        selectionDialog.show();
        // A result of 2 leaves the list and the form unchanged; any other result builds a link
        // from the chosen building.
        if(selectionDialog.getResult() == 2) return;
        LandlordBuildingLink link = new LandlordBuildingLink(selectionDialog.getSelectedBuilding());
        link.setPercentage(selectionDialog.getPercentageText());
        // Adding to the shared Vector makes the new link appear in the association table as well.
        getBuildings().add(link);
        entryForm.showLandlord(link);
        getParentPanel().getContext().dataChanged();
    }

    @Override
	public void onList(ActionEvent e) {
		UiUtil.clearBusy();
		LandlordBuildingLink landlord = entryForm.readLandlord();
		// A link that is empty after the form is read is dropped from the list before the table is
		// shown.
		if(landlord.isEmpty()) {
			getBuildings().remove(landlord);
		}
		super.onList(e);
		UiUtil.restoreCursorIfIdle();
	}

	@Override
    public void onDelete(ActionEvent e) {
        if(MessageDialogs2.showWarning("Are you sure you want to remove this association ?") != JOptionPane.YES_OPTION) return;
        LandlordBuildingLink record = entryForm.readLandlord();
        // The link is flagged with status 1 but stays in the Vector; the table shows that status
        // in its first column.
        record.setDataStatus(1);
        super.onDelete(e);
    }

    public void setBuildings(Vector<LandlordBuildingLink> buildings, int selectedIndex) {
        this.buildings = buildings;
        this.selectedIndex = selectedIndex;
        // While the table is visible, there is no open record to re-bind.
        if(getParentPanel().isTableShown()) return;
        if(entryForm.readLandlord() == null) return;
        // readLandlord first writes the form's text into the old link, and its ID is then matched
        // against the new list. A match re-binds the form to the new object; otherwise the table
        // is shown.
        LandlordBuildingLink link = entryForm.readLandlord();
        for(LandlordBuildingLink building : buildings) {
            if(building.getID() == link.getID()) {
                entryForm.showLandlord(building);
                return;
            }
        }
        getParentPanel().showTable();
    }

    public Vector<LandlordBuildingLink> getBuildings() {
        return buildings;
    }
}
