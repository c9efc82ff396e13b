/*
 * Serves as the base for a tab's table controller, built on the CRUD button panel. The constructor
 * asks the subclass for its table through createTable, then builds the panel. The controller holds
 * the tenant and forwards it to the table on setTenant and on createTablePanel. open routes to
 * onView, and the view, new and delete hooks do nothing unless a subclass overrides them.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.CrudButtonPanel;

public abstract class TenantTabController extends CrudButtonPanel {

    /**
     * Holds the same object that the subclass keeps in its own typed field.
     */
    private TenantTable2 table;
    private Tenant tenant;

    public abstract TenantTable2 createTable(UiContext uiContext);

    public TenantTabController(UiContext uiContext) {
        // The null argument is handed to CrudButtonPanel unchanged.
        super(null);
        // Subclass code runs here before its own constructor body, so its fields are still unset.
        table = createTable(uiContext);
        // tenant is still null at this point; the real tenant arrives through setTenant.
        table.setTenant(tenant);
        build(uiContext);
    }

    public void open() {
        // Opening a record is the same as pressing view.
        onView();
    }

    @Override
    public TenantTable2 createTablePanel() {
        // Re-pushes the current tenant each time the table panel is requested.
        table.setTenant(tenant);
        return table;
    }

    /**
     * set the tenant record
     * 
     * @param tenant
     *            the tenant record
     */
    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
        table.setTenant(tenant);
    }

    /**
     * returns the tenant record
     * 
     * @return the tenant record
     */
    public Tenant getTenant() {
        return tenant;
    }

    /**
     * Subclasses that do not override this still refresh their table, since it is the same object.
     */
    public void refresh5() {
        table.refresh();
    }

    @Override
    public void onView() {
    }

    @Override
    public void onNew() {
    }

    @Override
    public void onDelete() {
    }
}
