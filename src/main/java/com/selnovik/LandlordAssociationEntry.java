/*
 * Dialog for linking a landlord to a building with a percentage owned, built on
 * PercentageOwnedDialog. createListPanel supplies a LandlordSelectionTable that is given this
 * dialog and reads buildingId and landlords from it, so callers set both before showing the
 * dialog. onSave checks the table selection and the typed percentage before passing the event on
 * to the superclass save.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * Lets the user pick a landlord for a building and the percentage owned. Landlords already linked
 * are left out by the table.
 */
public class LandlordAssociationEntry extends PercentageOwnedDialog {
    private LandlordSelectionTable table;
    /**
     * Package-private so that LandlordSelectionTable reads these fields directly.
     */
    int buildingId = -1;
    /**
     * setLandlords replaces this reference rather than copying it, so the table reads the caller's
     * Vector.
     */
    Vector<LandlordBuildingLink> landlords = new Vector<LandlordBuildingLink>();
    public static final String[] COLUMN_NAMES = new String[] {"Name", "Address", "City", "data"};

    public LandlordAssociationEntry(UiContext context) {
        super(context);
    }

    @Override
    public SortableTablePanel createListPanel(UiContext context) {
        table = new LandlordSelectionTable(this, context);
        return table;
    }

    @Override
    public String getDialogTitle() {
        return "Landlord Association";
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public void setLandlords(Vector<LandlordBuildingLink> landlords) {
        this.landlords = landlords;
    }

    public Landlord getSelectedLandlord() {
        // table stays null until createListPanel has run.
        return table.getSelectedLandlord();
    }

    @Override
    public void onSave(ActionEvent e) {
        // Each failed check shows an error and returns before super.onSave. The selection is
        // checked before the percentage.
        if (table.getSelectedRowCount() <= 0) {
            MessageDialogs.showError("Please select a landlord", "No Landlord Selected");
            return;
        }
        if (TextUtils.isBlank(getPercentageText())) {
            MessageDialogs.showError("You must enter a percentage owned.", "Missing percentage owned");
            return;
        }
        super.onSave(e);
    }
}
