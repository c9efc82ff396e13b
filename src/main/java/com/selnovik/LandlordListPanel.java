/*
 * Sortable landlord table whose rows come from ChargeRepository.findByName with the current status
 * filter, sorted by rowComparator. Each row carries its display values plus the Landlord itself in
 * a hidden last column. The selection helpers read that column to hand Landlord objects back to
 * LandlordBrowsePanel. One LandlordCellRenderer is registered for string, integer and object
 * cells, so every column gets status colouring.
 */
package com.selnovik;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

public class LandlordListPanel extends SortableTablePanel {

    /**
     * Must match the column LandlordCellRenderer reads the status index from.
     */
    private static final int COL_STATUS = 4;

    /**
     * Index of the hidden column that holds the Landlord object; COLUMN_NAMES has six entries, so
     * this is the last one.
     */
    protected static final int COL_DATA = 5;

    public static final String COLUMN_NAMES[] = {
                                                 "Name", "Address",
                                                 "Phone", "Email",
                                                 "Status", "data" };

    private LandlordBrowsePanel owner;

    private ItemComparator rowComparator = new ItemComparator();

    /**
     * Starts as "All", matching the browse panel's initial combo selection, until loadPreference
     * changes it.
     */
    private String statusFilter = "All";

    public LandlordListPanel(UiContext parentUi) {
        super("2612051237am", parentUi);
    }

    protected void setOwner(LandlordBrowsePanel owner) {
        this.owner = owner;
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

    @Override
    public void loadData() {
        // Delegates to the owner, so setOwner must have been called first.
        owner.viewSelected();
    }

    protected void loadPreference(String currentPreference) {
        statusFilter = currentPreference;
    }

    @Override
    public void onInit() {
        LandlordCellRenderer landlordCellRenderer = new LandlordCellRenderer(this);
        registerRenderer(String.class, landlordCellRenderer);
        registerRenderer(Integer.class, landlordCellRenderer);
        registerRenderer(Object.class, landlordCellRenderer);
    }

    @Override
    public Object[][] getRows() {
        List landlords = ServiceLocator.getInjector().getInstance(ChargeRepository.class).findByName(statusFilter);
        // Sorts the returned list in place before the rows are built, so row order follows
        // rowComparator.
        Collections.sort(landlords, rowComparator);
        Object[][] data = new Object[landlords.size()][];
        int i = 0;
        for (Iterator iter = landlords.iterator(); iter.hasNext();) {
            Landlord element = (Landlord) iter.next();
            // Status is stored as its index, which the renderer turns into a name and a colour.
            data[i++] = new Object[] { element.getDisplayName(), element.getAddress(), element.getPhone(), element.getEmail(), element.getLandlordStatus(), element };
        }
        return data;
    }

    @Override
    public void onColumnsReady() {
        // The Landlord column stays in the model for the getters below but is not shown.
        hideColumn(COL_DATA);
    }

    public Landlord getSelectedLandlord() {
        int row = getTable().getSelectedRow();
        Landlord toLoad = (Landlord) getTable().getModel().getValueAt(row, COL_DATA);
        // Returns a fresh repository copy keyed by the row's ID and the current user, not the row
        // object itself.
        return ServiceLocator.getInjector().getInstance(ChargeRepository.class).getItemAt(toLoad.getID(), UserSession.getUserId());
    }

    public Landlord getLandlordAt(int row) {
        return (Landlord) getTable().getModel().getValueAt(row, COL_DATA);
    }

    public Vector<Landlord> getSelectedLandlords() {
        Vector<Landlord> landlords = new Vector();
        int selected[] = getSelectedRows2();
        // An empty selection gives an empty vector, which emailSelected treats as nothing
        // selected.
        if (selected == null || selected.length == 0) {
            return landlords;
        }
        for (int i = 0; i < selected.length; i++) {
            landlords.add(getLandlordAt(selected[i]));
        }
        return landlords;
    }

}
