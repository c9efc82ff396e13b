/*
 * Table tab for vendors that owns a VendorTable and the vendor vector it displays. setVendors
 * stores the vector and forwards it to the table, so createTable must have run first. onView shows
 * the selected row's Vendor through the controller, or an error dialog when no row is selected.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;

import java.util.Vector;

public class VendorTabbedTable extends TabbedTableComponent {

    private VendorTable vendorTable;
    private VendorController vendorController;
    /**
     * Null until setVendors; createTable passes whatever is held here at that moment.
     */
    private Vector<Vendor> vendors;

    public VendorTabbedTable(VendorController c, UiContext ctxt) {
        super("VendorTabbedTableComponent", ctxt);
        vendorController = c;
    }

    @Override
    public TableComponent createTable(UiContext ctxt) {
        vendorTable = new VendorTable(this, getComponentName(), ctxt);
        // getVendors() supplies the list when the table is created; setVendors replaces it later.
        vendorTable.setVendors(getVendors());
        return vendorTable;
    }


    @Override
    public boolean showNewButton() {
        return false;
    }

    @Override
    public boolean showDeleteButton() {
        return false;
    }

    public void setVendors(Vector<Vendor> v) {
        vendors = v;
        vendorTable.setVendors(vendors);
    }

    public Vector<Vendor> getVendors() {
        return vendors;
    }

    @Override
    public void onView() {
        if (vendorTable.getSelectedRow() < 0) {
            MessageDialogs.showError("You must first select which vendor to view", "No Vendor Selected");
        } else {
            // The hidden data column holds the Vendor object itself.
            Vendor v = (Vendor) vendorTable.getSelectedValue(VendorTable.DATA_COLUMN);
            vendorController.showData(v);
        }
    }

    @Override
    public void onNew() {}

    @Override
    public void onDelete() {}
}
