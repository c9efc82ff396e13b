/*
 * Receipt module whose tab factories create a TenantFormTab and a TenantTableTab. It passes itself
 * as both owner and module and stores the tabs in the inherited controller fields.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

public class TenantTabs extends ReceiptModule {

    public TenantTabs(UiContext ctxt) {
        super(ctxt);
    }


    @Override
    public PanelComponent createDataPanel(UiContext ctxt) {
        detailController = new TenantFormTab(this, this, ctxt);
        return detailController;
    }

    @Override
    public TabbedTableComponent createTablePanel(UiContext ctxt) {
        tableController = new TenantTableTab(this, this, ctxt);
        return tableController;
    }


   
}
