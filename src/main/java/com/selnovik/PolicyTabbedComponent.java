package com.selnovik;

import com.drarara.core.data.Insurance;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * Insurances tab of a building: a policy table card and a detail card that share one list.
 */
public class PolicyTabbedComponent extends TabbedContainer {
    private InsuranceDetailView detailTab;
    private InsuranceTabbedComponent tableTab;

    public PolicyTabbedComponent(UiContext ctxt) {
        super(ctxt);
        // detailTab is assigned only in createDataPanel, during super(ctxt).
        detailTab.setContext(ctxt);
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        detailTab.showInsurance((Insurance) data);
    }

    public void setPolicies(Vector<Insurance> insurances) {
        updatePolicies(insurances);
        showTable();
    }

    /**
     * Hands the list to both cards and keeps the card that is shown.
     */
    public void updatePolicies(Vector<Insurance> insurances) {
        tableTab.setInsurances(insurances);
        detailTab.setInsurances(insurances);
    }

    public InsuranceTabbedComponent getPolicyListTab() {
        return tableTab;
    }

    @Override
    public PanelComponent createDataPanel(UiContext ctxt) {
        detailTab = new InsuranceDetailView(this, ctxt);
        return detailTab;
    }

    @Override
    public AbstractDataPanel createTablePanel(UiContext ctxt) {
        tableTab = new InsuranceTabbedComponent(this, ctxt);
        return tableTab;
    }
}
