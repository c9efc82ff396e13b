package com.selnovik;

import com.drarara.ui.UiContext;

class InvoiceTableTab extends InvoiceTabbedTable {

    final InvoiceTabbedComponent owner;

    public InvoiceTableTab(InvoiceTabbedComponent owner, InvoiceListComponent listTab, InvoiceTabComponent parent, UiContext session) {
        super(parent, session);
        this.owner = owner;
    }

    /**
     * Creates the table holder for the tab.
     * @return The table panel used in the tab
     */
    @Override
    public InvoiceTable createTable2(UiContext session) {
        // The party column always shows the tenant here.
        return new InvoiceTable(this, InvoiceTable.TENANT_PARTY_TYPE, getTableName(), session);
    }
}
