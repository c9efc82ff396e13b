package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * Leases tab of a tenant: the lease table with its renew button, and one lease in the lease form.
 */
public class LeaseTab extends TableDataPanel {
    private LeaseRenewalTab leaseView;
    private LeaseTab2 controller;

    public LeaseTab(UiContext uiContext) {
        super(uiContext);
    }

    @Override
    public TabbedButtonPanel createDataPanel(UiContext uiContext) {
        leaseView = new LeaseRenewalTab(this, uiContext);
        return leaseView;
    }

    @Override
    public TenantTabController createTablePanel(UiContext uiContext) {
        controller = new LeaseTab2(this, uiContext);
        return controller;
    }

    /**
     * Shows the lease in the lease form.
     */
    public void loadData(Object lease) {
        showData(lease);
    }

    /**
     * Makes the lease form editable for a new lease.
     */
    public void refreshLeaseForm() {
        leaseView.enableFields();
    }

    @Override
    public void refreshTable() {
        controller.refresh5();
    }
}
