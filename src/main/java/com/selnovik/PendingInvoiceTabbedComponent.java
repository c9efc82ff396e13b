/*
 * Container pairing the suggested-invoice list with PendingInvoiceTab. Records reach the tab only
 * through showData, and refreshTable refreshes whichever side is shown.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public class PendingInvoiceTabbedComponent extends TabbedContainer {
    private PendingInvoiceTab pendingTab;
    private SuggestedInvoicesTabbedComponent listTab;

	//---------------------------------------------------------------
	public PendingInvoiceTabbedComponent(InvoiceWorkarea parent) {
		super(parent);
		// Both fields are assigned by createDataPanel and createTablePanel during super(parent)
		// and have no initializers, so they are set by the time these calls run; the workarea
		// becomes the list's callback and the tab's context.
		listTab.setCallback(parent);
		pendingTab.setContext(parent);
    }

    //---------------------------------------------------------------
    @Override
    public void setData(BaseRecord record) {
        // Every call throws; showData is the entry point for records.
        throw new InvalidStateException("2711031103pm");
    }

    //---------------------------------------------------------------
    @Override
    public void refreshTable() {
        if(isDataShown())
            pendingTab.refresh();
        else
            listTab.refresh2();
    }

    //---------------------------------------------------------------
    @Override
    public void showData (Object data) {
        pendingTab.showInvoice((SuggestedInvoice) data);
        super.showData(data);
    }

    //---------------------------------------------------------------
    @Override
    public PanelComponent createDataPanel(UiContext context) {
        pendingTab = new PendingInvoiceTab(this,context);
        return pendingTab;
    }

    //---------------------------------------------------------------
    @Override
    public TabbedTableComponent createTablePanel(UiContext context) {
	    listTab = new SuggestedInvoicesTabbedComponent(this,context);
        return listTab;
    }
}
