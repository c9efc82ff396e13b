package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.JPanel;

/**
 * The tab that shows an invoice detail panel
 */
class InvoiceListTab extends InvoiceListComponent {

    final InvoiceTabbedComponent owner;

    /**
     * Creates and initializes the new invoice list panel.
     * 
     */
    public InvoiceListTab(InvoiceTabbedComponent owner, InvoiceTabComponent parent, UiContext session) {
        super(parent, session);
        this.owner = owner;
    }

    /**
     * Creates and initializes the main panel for this tab
     * @param session The session of this panel
     * @return The main panel for this tab
     */
    @Override
    public JPanel createMainPanel(UiContext session) {
        // This tab's detail panel shows the tenant but not the landlord. The base class shows
        // neither.
        detailPanel = new InvoiceDetailPanel(session, true, false);
        return detailPanel;
    }
}
