package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;

import java.util.Arrays;
import java.util.Vector;

/**
 * The tabbed user interface that handles displaying multiple invoices
 */
public class InvoiceTabComponent extends TabbedContainer {

    //The list component being used by this tabbed panel
    protected InvoiceListComponent listComponent;
    //The table component being used by this tabbed panel
    protected InvoiceTabbedTable tableComponent;

    /**
     * Sets up the tabbed panel by adding the tabs and their components
     */
    public InvoiceTabComponent(UiContext context) {
        super(context);
        // These calls use listComponent. It must already be assigned by the time super(context)
        // returns, or they throw a NullPointerException.
        buildDetail();
        listComponent.setContext(context);
    }

    public void enableDetail() {
        listComponent.enableDetail();
    }

    public void buildDetail() {
        listComponent.buildDetail();
    }

    /**
     * Not supported for invoices; always throws.
     * @param dataRecord Invoice to attempt showing on the panel
     */
    @Override
    public void setData(BaseRecord dataRecord) {
        // This always throws. Use showData to show an invoice.
        throw new InvalidStateException("1911030919pm");
    }

    /**
     * The generic version of show data is overridden by one that saves the
     * invoice it is showing.
     * @param data The data 
     */
    @Override
    public void showData(Object data) {
        // data must be an Invoice or null, or the cast throws ClassCastException. The detail panel
        // is updated before the generic handling runs.
        listComponent.setInvoice((Invoice) data);
        super.showData(data);
    }

    /**
     * Shows the array of invoice objects in the table panel of the tab
     * @param invoices The invoices to display
     */
    public void setInvoices(Vector<Invoice> invoices) {
        updateInvoices(invoices, true);
    }

    /**
     * Sets the invoices of both tabs
     * @param invoices The invoices to display
     * @param showTable Whether the table is shown afterwards
     */
    public void updateInvoices(Vector<Invoice> invoices, boolean showTable) {
        tableComponent.setItems(invoices);
        // The list tab may itself switch to the table when its shown invoice is missing from the
        // new list.
        listComponent.setInvoices(invoices);
        if (showTable) {
            showTable();
        }
    }

    /**
     * Shows the array of invoice objects in the table panel of the tab
     * @param invoices The invoices to display
     */
    public void setInvoiceArray(Invoice[] invoices) {
        // A null array is shown as an empty list.
        if (invoices == null) {
            setInvoices(new Vector<Invoice>());
            return;
        }
        // The new Vector copies the elements, so later changes to the array are not seen.
        setInvoices(new Vector<Invoice>(Arrays.asList(invoices)));
    }

    /**
     * Creates the tab to show selected invoices
     * @param context The session of this application
     * @return The panel for invoices
     */
    @Override
    public AbstractTabbedPanel createDataPanel(UiContext context) {
        listComponent = new InvoiceListComponent(this, context);
        return listComponent;
    }

    /**
     * Creates the table tab used to show all invoices
     * @param context The session of this application
     * @return The panel for invoices
     */
    @Override
    public AbstractDataPanel createTablePanel(UiContext context) {
        tableComponent = new InvoiceTabbedTable(this, context);
        return tableComponent;
    }
}
