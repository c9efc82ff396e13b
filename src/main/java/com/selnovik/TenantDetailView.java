/*
 * Holds two TenantForm2 instances, residential and commercial, in a CardLayout. showTenant picks a
 * form by Tenant.isCommercial, flips the card and loads the record. activeForm then sends
 * refreshForm, reload, onList and setTenants to that form only. createMainPanel builds both forms,
 * and setContext initializes both of them.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class TenantDetailView extends PanelComponent {
    private static final String RESIDENTIAL = "residential";
    private static final String COMMERCIAL = "commercial";
    private JPanel cardPanel;
    private CardLayout cardLayout;
    /**
     * Starts as residentialForm after createMainPanel and changes only in showTenant.
     */
    private TenantForm2 activeForm;
    private TenantForm2 residentialForm;
    private TenantForm2 commercialForm;
    private Vector<Tenant> tenants;

    public TenantDetailView(TenantController c, UiContext ctxt) {
        super(c, ctxt);
        tenants = new Vector<Tenant>();
    }

    @Override
    public void loadData(Object data) {
        //do nothing
    }

    @Override
    public void setContext(UiContext ctxt) {
        super.setContext(ctxt);
        residentialForm.initialize(ctxt);
        commercialForm.initialize(ctxt);
    }

    public void refreshForm() {
        activeForm.enableFields();
    }

    @Override
    public boolean hasNewButton() {
        return false;
    }

    @Override
    public void reload() {
        // getTenant copies the field values back into the tenant object that the form holds.
        activeForm.getTenant();
    }

    @Override
    public boolean hasDeleteButton() {
        return false;
    }

    public void showTenant(Tenant t) {
        if (t.isCommercial()) {
            activeForm = commercialForm;
            cardLayout.show(cardPanel, COMMERCIAL);
        } else {
            activeForm = residentialForm;
            cardLayout.show(cardPanel, RESIDENTIAL);
        }
        activeForm.setTenant(t);
    }


    @Override
    public JPanel createMainPanel(UiContext ctxt) {
        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        cardPanel.setBackground(Colors.BACKGROUND);

        residentialForm = new TenantForm2(ctxt, TenantForm2.PERSON_TYPE);
        commercialForm = new TenantForm2(ctxt, TenantForm2.COMPANY_TYPE);

        cardPanel.add(residentialForm, RESIDENTIAL);
        cardPanel.add(commercialForm, COMMERCIAL);

        // The default card and the active form match, so refreshForm and onList work before any
        // tenant has been shown.
        cardLayout.show(cardPanel, RESIDENTIAL);
        activeForm = residentialForm;

        return cardPanel;
    }

    @Override
    public void onNew(ActionEvent e) {
        throw new InvalidStateException("3105030331pm");
    }

    @Override
    public void onDelete(ActionEvent e) {
        //do nothing
    }

    @Override
    public void onList(ActionEvent e) {
        Tenant t = activeForm.collectTenant();
        // collectTenant returns the same object that is stored in tenants, so remove drops that
        // entry when the user left it blank.
        if (t.isEmpty()) getTenants().remove(t);
        super.onList(e);
    }

    /**
     * Skipped while the table is shown or while no tenant is loaded. Otherwise the entry with the
     * current ID is reloaded into activeForm, or the table is shown when no ID matches.
     */
    public void setTenants(Vector<Tenant> tenants) {
        this.tenants = tenants;
        if (getParentPanel().isTableShown())  return;
        if (activeForm.collectTenant() == null) return;
        
        Tenant current = activeForm.collectTenant();
        for (Tenant t : tenants) {
            if (t.getID() == current.getID()) {
                activeForm.setTenant(t);
                return;
            }
        }
        getParentPanel().showTable();
    }

    public Vector<Tenant> getTenants() {
        return tenants;
    }
}
