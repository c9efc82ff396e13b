package com.selnovik;

import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The tab that shows an invoice detail panel
 */
public class InvoiceListComponent extends AbstractTabbedPanel {

    //The detailed panel that is extended or overridden to show an invoice
    protected InvoiceDetailPanel detailPanel;
    //The list of invoices shown by the module
    private Vector<Invoice> invoices = new Vector<Invoice>();

    /**
     * Creates and initializes the new invoice list panel.
     */
    public InvoiceListComponent(InvoiceTabComponent parent, UiContext context) {
        super(parent, context);
    }

    public void enableDetail() {
        // This enables every editing field whatever the user's role. setInvoice later applies the
        // role check again.
        detailPanel.enableFields();
    }

    @Override
    public void setContext(UiContext context) {
        super.setContext(context);
        // detailPanel is assigned in createMainPanel, so that must have run before this.
        detailPanel.setSession(context);
    }

    public void buildDetail() {
        // The fields and listeners are created here. This must run before setInvoice or setContext
        // reach the detail panel.
        detailPanel.buildFields();
    }

    /**
     * Since we need to allow the user to edit the object viewed on this panel
     * this method becomes a stub.
     * @param data How the data is shown on this panel
     */
    @Override
    public void loadData(Object data) {
    }

    /**
     * Shows the specified invoice on the panel
     * @param invoice The invoice to show
     */
    public void setInvoice(Invoice invoice) {
        detailPanel.setInvoice(invoice);
    }

    /**
     * Copies the field values into the shown invoice
     */
    @Override
    public void reload() {
        // Called only for its side effect of copying the fields into the invoice. The return value
        // is dropped.
        detailPanel.getInvoice();
    }

    /**
     * Creates and initializes the main panel for this tab
     * @param context The session of this panel
     * @return The main panel for this tab
     */
    @Override
    public JPanel createMainPanel(UiContext context) {
        detailPanel = new InvoiceDetailPanel(context);
        return detailPanel;
    }

    /**
     * The action listener for the parent's new action
     * @param e An event describing the action invoked
     */
    @Override
    public void onNew(ActionEvent e) {
        //Ensure that the current invoice is saved
        detailPanel.getInvoice();
        //Create a new invoice
        Invoice invoice = new Invoice();
        // The current invoice's fields are copied in first, so switching to the new invoice does
        // not lose edits. The new invoice joins the shared list.
        getInvoices().add(invoice);
        //Show the new one
        detailPanel.setInvoice(invoice);
    }

    //No new button is shown
    @Override
    public boolean hasNewButton() {
        return false;
    }

    //No delete button is shown
    @Override
    public boolean hasDeleteButton() {
        return false;
    }

    @Override
    public void onDelete(ActionEvent e) {
    }

    //When the parent lists, an empty invoice is removed
    @Override
    public void onList(ActionEvent e) {
        //If the current invoice is empty, then remove it and let the parent do 
        //its thing
        Invoice invoice = detailPanel.readInvoice();
        // Only an empty invoice is dropped, so an untouched new invoice does not stay in the list.
        if (invoice != null && invoice.isEmpty()) {
            getInvoices().remove(invoice);
        }
        super.onList(e);
    }

    /**
     * Sets the list of invoices this tab will be using
     * @param invoices The list of invoices to show
     */
    public void setInvoices(Vector<Invoice> invoices) {
        //Ensure that the list of invoices gets set
        this.invoices = invoices;
        //Don't worry about showing the invoice if the table is shown
        if (getParentPanel().isTableShown()) {
            // When the table is shown, the list is replaced but the detail panel is left as it is.
            return;
        }
        //If there isn't an invoice to reset, then ignore it
        if (detailPanel.readInvoice() == null) {
            return;
        }
        //Fetch out the invoice from this one's invoices list, then reset it
        Invoice data = detailPanel.readInvoice();
        for (Invoice invoice : invoices) {
            // Invoices are matched by ID. The shown object is replaced by the list's instance, and
            // later edits go to that instance. If no ID matches, the table is shown instead.
            if (invoice.getID() == data.getID()) {
                detailPanel.setInvoice(invoice);
                return;
            }
        }
        //The invoice we were looking at has been removed if the code reached here.
        //Show the table again
        getParentPanel().showTable();
    }

    /**
     * The getter for the invoice list
     * @return The invoice list
     */
    public Vector<Invoice> getInvoices() {
        return invoices;
    }
}
