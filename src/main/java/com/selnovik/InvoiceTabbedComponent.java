package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * The tabbed user interface that handles displaying multiple invoices
 */
public class InvoiceTabbedComponent extends InvoiceTabComponent {

    /**
     * Sets up the tabbed panel by adding the tabs and their components
     */
    public InvoiceTabbedComponent(UiContext i) {
        super(i);
    }

    /**
     * Creates the tab to show selected invoices
     * @param session The session of this application
     * @return The panel for invoices
     */
    @Override
    public AbstractTabbedPanel createDataPanel(UiContext session) {
        // createTablePanel passes listComponent on to InvoiceTableTab, so this must have run first
        // or the table tab gets null.
        listComponent = new InvoiceListTab(this, this, session);
        return listComponent;
    }

    /**
     * Creates the table tab used to show all invoices
     * @param session The session of this application
     * @return The panel for invoices
     */
    @Override
    public AbstractDataPanel createTablePanel(UiContext session) {
        tableComponent = new InvoiceTableTab(this, listComponent, this, session);
        return tableComponent;
    }
}
