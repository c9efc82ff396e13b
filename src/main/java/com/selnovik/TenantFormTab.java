/*
 * Receipt detail tab for TenantTabs that keeps its owner and builds a ReceiptForm as its main
 * panel, stored in the inherited form field.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.JPanel;

class TenantFormTab extends ReceiptDetailController{
    final TenantTabs tabs;

    public TenantFormTab(TenantTabs owner, ReceiptModule m, UiContext ctxt) {
        super(m, ctxt);
        tabs = owner;
    }

    @Override
    public JPanel createMainPanel(UiContext ctxt) {
        form = new ReceiptForm(ctxt, false, true);
        return form;
    }
}
