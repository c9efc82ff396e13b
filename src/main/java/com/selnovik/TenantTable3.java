/*
 * Builds the rows of the tenant list: name, address, city, home phone, status text and, in a
 * hidden sixth column, the Tenant itself, which TenantTabbedTable reads back for the selected row.
 * getRows sorts the tenant vector in place by TenantNameComparator before copying it. createModel
 * wraps the rows in a TenantSortableModel for column sorting.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import java.util.Collections;
import java.util.Vector;

public class TenantTable3 extends TableComponent {
    private static final int NAME_COLUMN = 0;
    private static final int ADDRESS_COLUMN = 1;
    private static final int CITY_COLUMN = 2;
    private static final int PHONE_COLUMN = 3;
    private static final int STATUS_COLUMN = 4;
    /**
     * Matches the sixth entry of COLUMN_NAMES and of each row array built in getRows.
     */
    protected static final int DATA_COLUMN = 5;
    private static final String [] COLUMN_NAMES = {"Name", "Address", "City", "Phone Number", "Status", "data"};
    private Vector<Tenant> tenants;

    public TenantTable3(TabbedTableComponent t, String name, UiContext ctxt) {
        super(t, name+"."+"2212050101pm", ctxt);
        tenants = new Vector<Tenant>();
    }

    @Override
    public void onColumnsReady() {
        setColumnPreferredWidth(NAME_COLUMN, 175);
        setColumnPreferredWidth(ADDRESS_COLUMN, 200);
        setColumnPreferredWidth(CITY_COLUMN, 100);
        setColumnPreferredWidth(PHONE_COLUMN, 100);
        setColumnPreferredWidth(STATUS_COLUMN, 100);
        hideColumn(DATA_COLUMN);
    }

    /**
     * Keeps the caller's vector, not a copy, so getRows sorts the same list that the controller
     * and the detail view hold.
     */
    public void setTenants(Vector<Tenant> v) {
        this.tenants = v;
    }

    @Override
    public Object[][] getRows() {
        // A null list gives null rather than an empty array.
        if (tenants == null) return null;
        // Each getRows call reorders the shared vector before the rows are numbered; for example,
        // three tenants give a 3-by-6 array in name order.
        applyHeaderRenderers();

        Object[][] data = new Object[tenants.size()][];
        for (int i = 0; i < tenants.size(); i++) {
            Tenant t = tenants.elementAt(i);
               data[i] = new Object[]{t.getDisplayName(),
                                      t.getAddress(),
                                      t.getCity(),
                                      t.getHomePhone(),
                                      t.getStatusText(),
                                      t};
        }
        return data;
    }




    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

    @Override
    public void onInit() {
        registerRenderer(String.class, new TenantColorRenderer(DATA_COLUMN));
    }


    public void applyHeaderRenderers() {
        Collections.sort(tenants, new TenantNameComparator());
    }

    @Override
    public SortableTableModel createModel(Object [][] data, Object [] columnNames) {
        return new TenantSortableModel(this, new DataTableModel(data, columnNames));
    }

    

}
