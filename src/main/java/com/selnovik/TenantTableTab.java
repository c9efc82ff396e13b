/*
 * Receipt table tab for TenantTabs that keeps its owner and supplies a ReceiptTable2 named after
 * this component.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

class TenantTableTab extends ReceiptTabbedComponent {
    final TenantTabs tabs;

    public TenantTableTab(TenantTabs owner, ReceiptModule m, UiContext ctxt) {
        super(m, ctxt);
        tabs = owner;
    }

    @Override
    public ReceiptTable2 createReceiptTable(UiContext ctxt) {
        return new ReceiptTable2(this, 1, getComponentName(), ctxt);
    }
}
