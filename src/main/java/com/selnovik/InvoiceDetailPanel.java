package com.selnovik;

import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The editor panel used to edit and setup invoices
 */
public class InvoiceDetailPanel extends StyledFormPanel {

    private static Logger logger = LoggerFactory.getLogger(InvoiceDetailPanel.class);
    private Invoice invoice;
    private PopupTextField invoiceNumberField = new PopupTextField(false, false, false, false);
    private DatePickerField invoiceDateField;
    private DatePickerField rentStartDateField;
    private DatePickerField rentEndDateField;
    private TenantComboBox tenantCombo = new TenantComboBox();
    private SortedFilterComboBox landlordCombo = new SortedFilterComboBox();
    private PopupTextField totalRentalField = new PopupTextField(false, false, false, false);
    private UiContext session;
    private RefreshDocumentListener rentSummaryListener;
    private ComboRefreshListener partyListener;
    private DocumentStatusListener invoiceDocumentListener;
    private ComboStatusActionListener invoicePartyListener;
    private boolean showTenant = false;
    private boolean showLandlord = false;

    /**
     * Neither the tenant nor the landlord row is shown.
     */
    public InvoiceDetailPanel(UiContext context) {
        this(context, false, false);
    }

    /**
     * Creates the invoice detail panel; the fields are added by buildFields.
     * @param session The session of this panel
     * @param showTenant Whether or not to show the tenant
     * @param showLandlord Whether or not to show the landlord
     */
    public InvoiceDetailPanel(UiContext session, boolean showTenant, boolean showLandlord) {
        // No fields are added here. buildFields must be called before enableFields, setSession or
        // setInvoice, because they use fields and listeners created there.
        super(2);
        this.session = session;
        this.showLandlord = showLandlord;
        this.showTenant = showTenant;
    }

    /**
     * This enables all the editing fields regardless of role, unlike updateEnabled.
     */
    public void enableFields() {
        invoiceNumberField.setEnabled(true);
        invoiceDateField.setEnabled(true);
        rentStartDateField.setEnabled(true);
        rentEndDateField.setEnabled(true);
        tenantCombo.setEnabled(true);
        landlordCombo.setEnabled(true);
    }

    private void updateEnabled() {
        // One role check covers every editable field. totalRentalField is never enabled by it.
        boolean roleOk = UserSession.isRoleZeroOrOne();
        invoiceNumberField.setEnabled(roleOk);
        invoiceDateField.setEnabled(roleOk);
        rentStartDateField.setEnabled(roleOk);
        rentEndDateField.setEnabled(roleOk);
        tenantCombo.setEnabled(roleOk);
        landlordCombo.setEnabled(roleOk);
    }

    public void buildFields() {
        //The invoice number is a non-editable field
        invoiceNumberField.setEnabled(false);
        // updateEnabled may later enable this field, but it stays non-editable.
        invoiceNumberField.setEditable(false);
        invoiceDateField = new DatePickerField(session);
        rentStartDateField = new DatePickerField(session);
        rentEndDateField = new DatePickerField(session);
        //The rent summary is a non-editable field
        totalRentalField.setEnabled(false);
        totalRentalField.setEditable(false);
        //Sets up the main fields of the invoice
        addLabeled("Invoice #", invoiceNumberField);
        nextLine();
        addLabeledComponent("Invoice Date", invoiceDateField);
        // A combo box that is not shown still gets listeners, and setInvoice loads it. readInvoice
        // still writes its selection into the invoice.
        if (showLandlord) {
            nextLine();
            addLabeledField("Landlord", landlordCombo);
        }
        if (showTenant) {
            nextLine();
            addLabeledField("Tenant", tenantCombo);
        }
        nextLine();
        addLabeledComponent("Rent Start Date", rentStartDateField);
        addLabeledComponent("Rent End Date", rentEndDateField);
        nextLine();
        addLabeledField("Total Rental Payments", totalRentalField);
        addBlankLine();
        //Add the refresh listener to the rent summary field
        rentSummaryListener = new RefreshDocumentListener(session);
        totalRentalField.getDocument().addDocumentListener(rentSummaryListener);
        //Add the refresh listener to the date fields
        invoiceDateField.getDocument().addDocumentListener(rentSummaryListener);
        rentStartDateField.getDocument().addDocumentListener(rentSummaryListener);
        rentEndDateField.getDocument().addDocumentListener(rentSummaryListener);
        //Add a refresh listener to the tenant combo box
        partyListener = new ComboRefreshListener(session);
        tenantCombo.addActionListener(partyListener);
        //Add a refresh listener to the landlord combo box
        landlordCombo.addActionListener(partyListener);
        //Add a document and action listener to mark the invoice as dirty if any
        //changes are made to it
        invoiceDocumentListener = new DocumentStatusListener(invoice);
        // The invoice is null here on a fresh panel. setInvoice passes the real record through
        // setRecords.
        totalRentalField.getDocument().addDocumentListener(invoiceDocumentListener);
        invoiceDateField.getDocument().addDocumentListener(invoiceDocumentListener);
        rentStartDateField.getDocument().addDocumentListener(invoiceDocumentListener);
        rentEndDateField.getDocument().addDocumentListener(invoiceDocumentListener);
        invoicePartyListener = new ComboStatusActionListener(invoice);
        tenantCombo.addActionListener(invoicePartyListener);
        landlordCombo.addActionListener(invoicePartyListener);

    }

    public void setSession(UiContext session) {
        // The listeners get the new session. The date fields keep the session they were built
        // with.
        this.session = session;
        rentSummaryListener.setPanel(session);
        partyListener.setPanel(session);
    }

    /**
     * Returns the shown invoice with the field values copied into it
     * @return The current invoice, or null if none is shown
     */
    public Invoice getInvoice() {
        // Same as readInvoice: it copies the fields into the shown invoice and returns it, or null
        // when none is shown.
        return readInvoice();
    }

    /**
     * This method returns a ready invoice object instance
     * @return The readied invoice instance
     */
    public Invoice readInvoice() {
        //If there is no invoice to read, then return
        if (invoice == null) {
            return null;
        }
        //Read the invoice date
        invoice.setInvoiceDate(invoiceDateField.getDate());
        //Read the rental start date
        invoice.setRentStartDate(rentStartDateField.getDate());
        //Read the rental end date
        invoice.setRentEndDate(rentEndDateField.getDate());
        //The tenant and landlord of the invoice
        invoice.setTenantId(tenantCombo.getSelectedId());
        // The invoice number and total rental are shown but never read back into the invoice.
        invoice.setLandlordId(landlordCombo.getSelectedId());
        //Return the builder object
        return invoice;
    }

    /**
     * Sets the invoice shown by this panel
     * @param invoice The invoice to show
     */
    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
        //Put the listeners in loading mode
        rentSummaryListener.setMode(1);
        // All four listeners stay in mode 1 until every field has been filled. The invoice must
        // not be null.
        partyListener.setMode(1);
        invoiceDocumentListener.setMode(1);
        invoicePartyListener.setMode(1);
        //Ensure that the enabled statuses of the items is correct
        updateEnabled();
        //Set the invoice ID
        invoiceNumberField.setText(Integer.toString(invoice.getID()));
        //Set the invoice date
        invoiceDateField.setDate(invoice.getInvoiceDate());
        //Set the rental start date
        rentStartDateField.setDate(invoice.getRentStartDate());
        //Set the rental end date
        rentEndDateField.setDate(invoice.getRentEndDate());
        //Set the calculated rental summary
        totalRentalField.setText(MoneyUtils.format(invoice.getTotalRental()));
        //Reload the tenants and select the invoice's tenant
        tenantCombo.loadItems();
        // The items are reloaded before the selection, so the ID is looked up among the current
        // tenants. The same applies to the landlords below.
        tenantCombo.selectById(invoice.getTenantId());
        //Reload the landlords and select the invoice's landlord
        landlordCombo.loadItems();
        landlordCombo.selectById(invoice.getLandlordId());
        //Set the listeners to the invoice records
        invoiceDocumentListener.setRecords(invoice);
        // The listeners get the new invoice before they return to mode 0.
        invoicePartyListener.setRecords(invoice);
        //Put the listeners back in normal mode
        invoiceDocumentListener.setMode(0);
        invoicePartyListener.setMode(0);
        rentSummaryListener.setMode(0);
        partyListener.setMode(0);
    }
}
