/*
 * Fills the landlord picker of the association dialog. getRows lists every landlord from the
 * injected repository that the dialog's link list does not already hold. Each row carries the
 * Landlord object itself in a fourth column, which onColumnsReady hides and getSelectedLandlord
 * reads back from the chosen row. loadData does nothing, so the rows come from the repository on
 * each getRows call.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Vector;

/**
 * Landlords offered in the landlord association dialog. Column 3 holds the Landlord and is
 * hidden.
 */
class LandlordSelectionTable extends SortableTablePanel {
    public static final int COL_DATA = 3;

    final LandlordAssociationEntry dialog;

    public LandlordSelectionTable(LandlordAssociationEntry dialog, UiContext context) {
        super("LandlordSelectionTable", context);
        this.dialog = dialog;
    }

    @Override
    public Object[] getColumnNames() {
        return LandlordAssociationEntry.COLUMN_NAMES;
    }

    @Override
    public void loadData() {
        // no-op
    }

    /**
     * Every landlord whose ID is not that of a link of the dialog's list.
     */
    @Override
    public Object[][] getRows() {
        Vector<Landlord> landlords = ServiceLocator.getInjector().getInstance(ChargeRepository.class).getList();
        Vector<Object[]> rows = new Vector<Object[]>();
        for (Landlord landlord : landlords) {
            boolean linked = false;
            for (LandlordBuildingLink link : dialog.landlords) {
                // A link whose data status is 1 does not count, so its landlord stays offered; the
                // inner loop keeps scanning after a match.
                if (link.getLandlordId() == landlord.getID() && link.getDataStatus() != 1) linked = true;
            }
            if (!linked) rows.add(new Object[] {landlord.getName(), landlord.getAddress(), landlord.getCity(), landlord});
        }
        return rows.toArray(new Object[rows.size()][]);
    }

    @Override
    public void onColumnsReady() {
        hideColumn(COL_DATA);
    }

    public Landlord getSelectedLandlord() {
        return (Landlord) getTable().getModel().getValueAt(getTable().getSelectedRow(), COL_DATA);
    }
}
