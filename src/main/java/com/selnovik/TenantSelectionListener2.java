package com.selnovik;

import com.drarara.core.data.Tenant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Selects the landlord of the chosen tenant's building when the tenant box changes to another
 * tenant. The invoice or receipt forms tell it the tenant and record they loaded, so loading a
 * saved record keeps its stored landlord.
 */
public class TenantSelectionListener2 implements ActionListener {
    private SortedFilterComboBox landlordBox;
    private TenantComboBox tenantBox;
    private int lastSelected = -1;
    private int pendingInvoice = -1;

    public TenantSelectionListener2(SortedFilterComboBox landlordBox, TenantComboBox tenantBox) {
        this.landlordBox = landlordBox;
        this.tenantBox = tenantBox;
    }

    public void setLastSelected(int tenantId) {
        lastSelected = tenantId;
    }

    /**
     * The id of the record the form holds, -1 for a new one.
     */
    public void setPendingInvoice(int id) {
        pendingInvoice = id;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Tenant tenant = tenantBox.getSelectedTenant();
        // The same tenant again, or none, leaves the landlord as it is.
        if (tenant == null || tenant.getID() == lastSelected)
            return;
        lastSelected = tenant.getID();
        if (tenant.getBuilding() == null)
            return;
        Vector<Landlord> landlords = ServiceLocator.getInjector().getInstance(ChargeRepository.class)
                .getListByParent(tenant.getBuilding().getID());
        if (landlords != null && !landlords.isEmpty())
            landlordBox.selectById(landlords.firstElement().getID());
    }
}
