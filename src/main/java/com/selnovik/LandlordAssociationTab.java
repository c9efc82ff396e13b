package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Detail card of one landlord of a building. After setLandlords, landlords is the Vector shared
 * with the table card.
 */
public class LandlordAssociationTab extends AbstractTabbedPanel {
    private LandlordEntryForm entryForm;
    private Vector<LandlordBuildingLink> landlords = new Vector<LandlordBuildingLink>();

    public LandlordAssociationTab(TabbedLandlordController parent, UiContext context) {
        super(parent, context);
    }

    @Override
    public JPanel createMainPanel(UiContext context) {
        entryForm = new LandlordEntryForm(context);
        return entryForm;
    }

    @Override
    public void setContext(UiContext context) {
        super.setContext(context);
        entryForm.setWorkarea(context);
    }

    @Override
    public void loadData(Object data) {
        // the link arrives through showAssociation
    }

    @Override
    public void reload() {
        entryForm.readFields();
    }

    @Override
    public boolean hasNewButton() {
        return false;
    }

    @Override
    public String getDeleteButtonCommand() {
        return "tabbedPanel/removeTabbedButton";
    }

    public void showAssociation(LandlordBuildingLink link) {
        entryForm.showLandlord(link);
    }

    /**
     * While a link is shown, shows the one with the same ID from the new list, or goes back to the
     * table when there is none.
     */
    public void setLandlords(Vector<LandlordBuildingLink> landlords) {
        this.landlords = landlords;
        if (getParentPanel().isTableShown()) return;
        LandlordBuildingLink current = entryForm.readLandlord();
        if (current == null) return;
        for (LandlordBuildingLink link : landlords) {
            if (link.getID() == current.getID()) {
                entryForm.showLandlord(link);
                return;
            }
        }
        getParentPanel().showTable();
    }

    @Override
    public void onList(ActionEvent e) {
        LandlordBuildingLink link = entryForm.readLandlord();
        if (link != null && link.isEmpty()) landlords.remove(link);
        super.onList(e);
    }

    @Override
    public void onDelete(ActionEvent e) {
        if (MessageDialogs2.showWarning("Are you sure you want to remove this association ?") != JOptionPane.YES_OPTION) return;
        // Marked with data status 1; the building's save deletes the row.
        entryForm.readLandlord().setDataStatus(1);
        getContext().dataChanged();
        getParentPanel().showTable();
    }
}
