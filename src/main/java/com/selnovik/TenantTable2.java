package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

/**
 * abstract table of the records belonging to a tenant
 */
public abstract class TenantTable2 extends SortableTablePanel {

    private Tenant tenant;
    private TenantTabController controller;

    /**
     * constructor
     */
    public TenantTable2(TenantTabController controller, String key,
            UiContext uiContext) {
        super(key, uiContext);
        this.controller = controller;
    }

    // =================================================================
    // DATA METHODS
    // =================================================================

    @Override
    public void onInit() {
        // Column 0 holds each record's data status, which the table models declare as Integer, so
        // this renderer draws that column.
        setDefaultRenderer(Integer.class, new DataStatusCellRenderer());
    }

    @Override
    public void onColumnsReady() {
        setColumnMaxWidth(0, 10);
    }

    @Override
    public void loadData() {
        // Loading data opens the controller, which the base controller turns into its view action.
        controller.open();
    }

    public void setController(TenantTabController controller) {
        this.controller = controller;
    }

    public TenantTabController getController() {
        return controller;
    }

    /**
     * set the tenant record
     * 
     * @param tenant
     *            the tenant record
     */
    public void setTenant(Tenant tenant) {
        // Kept in step by TenantTabController.setTenant and createTablePanel.
        this.tenant = tenant;
    }

    /**
     * 
     * @return the tenant record
     */
    public Tenant getTenant() {
        return tenant;
    }

    /**
     * retrieves the value of the given column in the selected row
     * 
     * @return the object at that cell
     */
    public Object getSelectedValue(int column) {
        // Uses the table's selected row index directly against the model, with no view-to-model
        // conversion.
        return getTable().getModel().getValueAt(getTable().getSelectedRow(),
                column);
    }

    /**
     * return the value at that row and column
     * 
     * @param row
     *            the data model row, not the visible one
     * @param column
     *            the data model column, not the visible one
     * @return the object at that cell
     */
    public Object getValueAt4(int row, int column) {
        return getTable().getModel().getValueAt(row, column);
    }

    @Override
    public SortableTableModel createModel(Object[][] data, Object[] columnNames) {
        // Event and vehicle tables replace this. The default gives contact-style column classes
        // and comparators.
        return new ContactTableModel2(this, new DataTableModel(data,
                columnNames));
    }
}
