/*
 * Runs a tabbed view of vendors. setVendors hands the same vector to the table tab and the detail
 * tab. showData runs the superclass step before loading the vendor into the detail form. The list
 * itself is held by the tabs, not here.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;

import java.util.Arrays;
import java.util.Vector;

public class VendorController extends TabbedContainer {
    private VendorDetailView detailTab;
    private VendorTabbedTable tableTab;

    public VendorController(UiContext ctxt) {
        super(ctxt);
        detailTab.setContext(ctxt);
    }

    @Override
    public void setData(BaseRecord data) {
        throw new InvalidStateException("1505031240pm");
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        detailTab.showVendor((Vendor) data);
    }

    /**
     * Copies the array into a new Vector; the array must not be null.
     */
    public void setVendors(Vendor[] vendors) {
        setVendors(new Vector<Vendor>(Arrays.asList(vendors)));
    }

    public void setVendors(Vector<Vendor> v) {
        setVendors(v, true);
    }

    public void refreshVendorDetails() {
        detailTab.refreshForm();
    }

    /**
     * The table is updated first, then the detail view, which may ask its parent to show the table
     * when its record is gone.
     */
    public void setVendors(Vector<Vendor> v, boolean initTable2) {
        tableTab.setVendors(v);
        detailTab.setVendors(v);
        if (initTable2) showTable();
    }

    @Override
    public PanelComponent createDataPanel(UiContext ctxt) {
        detailTab = new VendorDetailView(this, ctxt);
        return detailTab;
    }

    @Override
    public TabbedTableComponent createTablePanel(UiContext ctxt) {
        tableTab = new VendorTabbedTable(this, ctxt);
        return tableTab;
    }

   
}
