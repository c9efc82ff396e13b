package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.util.Vector;

public class TenantTabbedTable extends TabbedTableComponent {

    private TenantTable3 tenantTable;
    private TenantController tenantController;
    private Vector<Tenant> tenants;

    public TenantTabbedTable(TenantController c, UiContext ctxt) {
        super("TenantTabbedTableComponent", ctxt);
        tenantController = c;
    }

    @Override
    public TableComponent createTable(UiContext ctxt) {
        tenantTable = new TenantTable3(this, getComponentName(), ctxt);
        // getTenants() supplies the list when the table is created; setTenants replaces it later.
        tenantTable.setTenants(getTenants());
        return tenantTable;
    }


    @Override
    public boolean showNewButton() {
        return false;
    }

    @Override
    public boolean showDeleteButton() {
        return false;
    }

    public void setTenants(Vector<Tenant> tenants) {
        this.tenants = tenants;
        // tenantTable is only assigned in createTable, so calling this before createTable throws
        // NullPointerException.
        tenantTable.setTenants(tenants);
    }

    public Vector<Tenant> getTenants() {
        return tenants;
    }

    /** the tenant of the selected row, or null when no row is selected */
    public Tenant getSelectedTenant() {
        if (tenantTable.getSelectedRow() < 0) return null;
        return (Tenant) tenantTable.getSelectedValue(TenantTable3.DATA_COLUMN);
    }


    @Override
    public void onView() {
        // A negative row index means nothing is selected.
        if (tenantTable.getSelectedRow() < 0) {
            MessageDialogs.showError("You must first select which tenant to view", "No Tenant Selected");
        } else {
            // Reads the Tenant from the hidden data column instead of rebuilding it from the
            // visible text.
            Tenant t = (Tenant) tenantTable.getSelectedValue(TenantTable3.DATA_COLUMN);
            tenantController.showData(t);
        }
    }

    @Override
    public void onNew() {
        //do nothing.
        //new tenants cannot be created from the table.
    }

    @Override
    public void onDelete() {
        //do nothing.
        //tenants cannot be deleted from the table.
    }
}
