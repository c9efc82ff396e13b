/*
 * Builds the rows of the vendor list from a shared vector: name, contact, phone, address, city
 * and, in a hidden sixth column, the Vendor itself. getRows sorts that vector in place with
 * VendorComparator before copying it. createModel wraps the rows in a VendorSortableModel.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import java.util.Collections;
import java.util.Vector;

public class VendorTable extends TableComponent {
    private static final int PHONE_COLUMN = 2;
    protected static final int DATA_COLUMN = 5;
    private Vector<Vendor> vendors;
    public static final String[] COLUMN_NAMES = {"Name","Contact","Phone number", "Address", "City", "data"};

    public VendorTable(TabbedTableComponent t, String name, UiContext ctxt) {
        super(t, name+"."+"2212050102pm", ctxt);
        vendors = new Vector<Vendor>();
    }

    @Override
    public void onColumnsReady() {
        // Only the phone column gets a preferred width; the data column is hidden.
        setColumnPreferredWidth(PHONE_COLUMN, 30);
        hideColumn(DATA_COLUMN);
    }

    public void setVendors(Vector<Vendor> v) {
        vendors = v;
    }

    @Override
    public Object[][] getRows() {
        if (vendors == null) return null;
        // The sort reorders the vector that VendorTabbedTable and VendorDetailView also hold; for
        // example, two vendors yield a 2-by-6 array in comparator order.
        Collections.sort(vendors, new VendorComparator());

        Object[][] data = new Object[vendors.size()][];
        for (int i = 0; i < vendors.size(); i++) {
            Vendor v = vendors.elementAt(i);
               data[i] = new Object[]{v.getName(),
                                      v.getContactName(),
                                      v.getPhoneNumber(),
                                      v.getAddress(),
                                      v.getCity(),
                                      v};
        }
        return data;
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

    /**
     * Performs the same in-place sort as getRows.
     */
    public void applyHeaderRenderers() {
        Collections.sort(vendors, new VendorComparator());
    }

    @Override
    public SortableTableModel createModel(Object[][] data, Object[] columnNames) {
        return new VendorSortableModel(this, new DataTableModel(data, columnNames));
    }
}
