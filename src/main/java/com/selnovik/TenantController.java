/*
 * Runs a tabbed view of a tenant table and a tenant detail view. setTenants stores the vector and
 * passes the same instance to both tabs, so sorting in the table and removals in the detail view
 * act on the list that getTenants returns. showData runs the superclass step first and then loads
 * the tenant form.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.util.Arrays;
import java.util.Vector;

public class TenantController extends TabbedContainer {
    private TenantDetailView detailTab;
    private TenantTabbedTable tableTab;
    /**
     * After setTenants, this is the same Vector object that tableTab and detailTab hold.
     */
    private Vector<Tenant> tenants;

    public TenantController(UiContext ctxt) {
        super(ctxt);
        detailTab.setContext(ctxt);
    }

    @Override
    public void setData(BaseRecord data) {
        throw new InvalidStateException("0705030007am");
    }

    public void refreshTenantDetails() {
        detailTab.refreshForm();
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        detailTab.showTenant((Tenant) data);
    }

    public void setTenants(Vector<Tenant> t) {
        setTenants(t, true);
    }

    public void setTenants(Vector<Tenant> t, boolean initTable) {
        tenants = t;
        tableTab.setTenants(t);
        detailTab.setTenants(t);
        if (initTable) showTable();
    }

    public Vector<Tenant> getTenants() {
        return tenants;
    }

    public Tenant getSelectedTenant() {
        return tableTab.getSelectedTenant();
    }

    public void setTenants(Tenant[] tenants) {
        // A null array is treated as an empty list.
        if (tenants == null) {
            setTenants(new Vector<Tenant>());
        } else {
            setTenants(new Vector<Tenant>(Arrays.asList(tenants)));
        }
    }

    @Override
    public PanelComponent createDataPanel(UiContext ctxt) {
        detailTab = new TenantDetailView(this, ctxt);
        return detailTab;
    }

    @Override
    public TabbedTableComponent createTablePanel(UiContext ctxt) {
        tableTab = new TenantTabbedTable(this, ctxt);
        return tableTab;
    }
}
