/*
 * Container pairing the scheduled-invoice list, ScheduledInvoiceTab, with the edit tab,
 * InvoiceEditTab. Records reach the edit tab only through showData, and refreshTable refreshes
 * whichever side is currently shown.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public class InvoiceTabbedComponent2 extends TabbedContainer {
    private InvoiceEditTab invoiceTab;
    private ScheduledInvoiceTab scheduledTab;

     //---------------------------------------------------------------
    public InvoiceTabbedComponent2(InvoiceWorkarea context) {
        super(context);
        // Relies on super(context) having called createDataPanel, which assigns invoiceTab; the
        // field has no initializer, so that assignment survives the rest of construction.
        invoiceTab.setContext(context);
    }

    //---------------------------------------------------------------
    @Override
    public void setData(BaseRecord record) {
        // setData is not an entry point for this container; every call throws.
        throw new InvalidStateException("2711031206pm");
    }

    //---------------------------------------------------------------
    @Override
    public void showData(Object data) {
        // The edit tab is populated before the record is handed on to the container.
        invoiceTab.showInvoice((ScheduledInvoice) data);
        super.showData(data);
    }

    //---------------------------------------------------------------
    @Override
    public PanelComponent createDataPanel(UiContext context) {
        invoiceTab = new InvoiceEditTab(this,context);
        return invoiceTab;
    }

    //---------------------------------------------------------------
    @Override
    public TabbedTableComponent createTablePanel(UiContext context) {
        scheduledTab = new ScheduledInvoiceTab(this,context);
        return scheduledTab;
    }

    //---------------------------------------------------------------
    @Override
    public void refreshTable() {
        if (isDataShown()) {
            invoiceTab.refreshIfVisible();
        } else {
            scheduledTab.refresh2();
        }
    }
}
