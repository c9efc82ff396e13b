/*
 * Form panel that edits a single Invoice. buildForm creates and lays out the inputs and then wires
 * their listeners; setInvoice swaps in an invoice; loadInvoice copies its values into the inputs;
 * saveToInvoice copies the inputs back. Two listeners built with the UI context (fieldListener,
 * selectionListener) and two built with the invoice (dataSyncListener, selectionDataListener) are
 * attached to the inputs, and landlordSyncListener links the tenant box to the landlord box.
 * loadInvoice detaches all of them while it fills the form and reattaches them afterwards.
 * setContext and setInvoice both need buildForm to have run first, because they use the listeners
 * it creates.
 */
package com.selnovik;

import javax.swing.JLabel;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;

import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class InvoiceEditorPanel extends StyledFormPanel {
    /**
     * Context handed to the context-bound listeners and the items panel; it is assigned only in
     * setContext.
     */
    private UiContext owner;

    private RefreshDocumentListener fieldListener;
    private ComboRefreshListener selectionListener;
    private TextRefreshListener dataSyncListener;
    private ComboStatusActionListener selectionDataListener;

    private PopupTextField invoiceNumberField = new PopupTextField(false, false, false, false);
    private DatePickerField invoiceDateField;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private TenantComboBox tenantBox = new TenantComboBox(true);
    private SortedFilterComboBox landlordBox = new SortedFilterComboBox();
    private InvoiceItemsPanel itemsPanel;
    private TextAreaPanel commentsField = new TextAreaPanel(5);
    private JLabel landlordLabel;
    private TenantSelectionListener2 landlordSyncListener;
    /**
     * The invoice being edited. setInvoice replaces it and re-points dataSyncListener and
     * selectionDataListener to the new object, so their writes follow it.
     */
    private Invoice invoice = new Invoice();

    public InvoiceEditorPanel(UiContext owner) {
        this.buildForm(owner);
    }

    /**
     * Enables every editable input whatever the user's role, unlike updateEnabledState. The
     * invoice number field is not touched and stays disabled.
     */
    public void enableFields() {
        this.invoiceDateField.setEnabled(true);
        this.startDateField.setEnabled(true);
        this.endDateField.setEnabled(true);
        this.tenantBox.setEnabled(true);
        this.landlordBox.setEnabled(true);
        this.itemsPanel.setEnabled(true);
        this.commentsField.setEnabled(true);
    }

    /**
     * Visibility and editability both follow UserSession.isRoleZeroOrOne(): when it is false, the
     * landlord row is hidden and every editable input is disabled, making the form read-only.
     */
    private void updateEnabledState() {
        boolean enabled = UserSession.isRoleZeroOrOne();
        landlordBox.setVisible(enabled);
        landlordLabel.setVisible(enabled);
        this.invoiceDateField.setEnabled(enabled);
        this.startDateField.setEnabled(enabled);
        this.endDateField.setEnabled(enabled);
        this.tenantBox.setEnabled(enabled);
        this.landlordBox.setEnabled(enabled);
        this.itemsPanel.setEnabled(enabled);
        this.commentsField.setEnabled(enabled);
    }

    /**
     * The date pickers and items panel are created before any addLabeled call because the layout
     * calls need the instances. The invoice number field is made display-only. registerListeners
     * runs last because it attaches to the components created here.
     */
    private void buildForm(UiContext owner) {

        itemsPanel = new InvoiceItemsPanel(this, owner);
        invoiceDateField = new DatePickerField(owner);
        startDateField = new DatePickerField(owner);
        endDateField = new DatePickerField(owner);

        this.invoiceNumberField.setEnabled(false);
        this.invoiceNumberField.setEditable(false);
        addLabeled("Invoice #", invoiceNumberField);
        this.nextLine();

        this.addLabeled("Invoice Date", invoiceDateField);
        this.nextLine();
        this.addLabeledLine("Tenant", tenantBox);
        // The landlord label is kept so updateEnabledState and loadInvoice can hide it together
        // with the landlord box.
        this.landlordLabel = addLabeledField("Landlord", landlordBox);
        this.nextLine();
        this.addLabeled("Start Date", startDateField);
        this.addLabeled("End Date", endDateField);
        this.nextLine();
        this.addSectionRow("Items", itemsPanel);
        this.nextLine();
        this.nextLine();
        this.nextLine();
        this.addSectionRow("Comments", commentsField);
        this.finishForm();

        this.registerListeners();
    }

    /**
     * Each of the four text documents gets both the context listener and the invoice-bound
     * listener. The tenant box notifies in the order it was given: selectionListener,
     * selectionDataListener, then landlordSyncListener. loadInvoice reattaches them in this same
     * order.
     */
    private void registerListeners() {
        fieldListener = new RefreshDocumentListener(this.owner);
        dataSyncListener = new TextRefreshListener(invoice);

        invoiceDateField.getDocument().addDocumentListener(fieldListener);
        startDateField.getDocument().addDocumentListener(fieldListener);
        endDateField.getDocument().addDocumentListener(fieldListener);
        commentsField.getDocument().addDocumentListener(fieldListener);

        invoiceDateField.getDocument().addDocumentListener(dataSyncListener);
        startDateField.getDocument().addDocumentListener(dataSyncListener);
        endDateField.getDocument().addDocumentListener(dataSyncListener);
        commentsField.getDocument().addDocumentListener(dataSyncListener);

        selectionListener = new ComboRefreshListener(owner);
        selectionDataListener = new ComboStatusActionListener(invoice);

        tenantBox.addActionListener(selectionListener);
        landlordBox.addActionListener(selectionListener);
        tenantBox.addActionListener(selectionDataListener);
        landlordBox.addActionListener(selectionDataListener);
        // landlordSyncListener is given both combo boxes but is registered only on the tenant box,
        // so only tenant selections reach it.
        landlordSyncListener = new TenantSelectionListener2(landlordBox, tenantBox);
        tenantBox.addActionListener(landlordSyncListener);
    }

    public int getTenantId() {
        return tenantBox.getSelectedId();
    }

    public LocalDate getStartDate() {
        return startDateField.getDate();
    }

    public LocalDate getEndDate() {
        return endDateField.getDate();
    }

    /**
     * Copies every input into the current invoice, item lines included. The status is always set
     * to 1, whatever it was before. Nothing is persisted here; callers such as
     * InvoiceView.saveInvoice store the invoice afterwards.
     */
    public void saveToInvoice() {
        invoice.setInvoiceDate(invoiceDateField.getDate());
        invoice.setStartDate(startDateField.getDate());
        invoice.setEndDate(endDateField.getDate());
        invoice.setTenantId(tenantBox.getSelectedId());
        invoice.setLandlordId(landlordBox.getSelectedId());
        invoice.setItems(itemsPanel.getItems());
        invoice.setComment(commentsField.getText());
        invoice.setStatus(1);
    }

    /**
     * Only copies the form into the invoice; it does not write to any repository.
     */
    public void save() {
        saveToInvoice();
    }

    /**
     * An ID of -1 shows the placeholder text. Any other ID is shown in decimal, so ID 42 displays
     * "42".
     */
    private void updateInvoiceNumber() {
        if (invoice.getID() == -1)
            invoiceNumberField.setText("Number not yet available");
        else
            invoiceNumberField.setText(Integer.toString(invoice.getID()));
    }

    @SneakyThrows
    public void loadInvoice() {
        // Every listener is removed before the setDate, setText and selectById calls below, so the
        // form can be filled without those calls reaching the listeners or writing back into the
        // invoice.
        WaitCursor.start();
        tenantBox.removeActionListener(selectionListener);
        landlordBox.removeActionListener(selectionListener);
        tenantBox.removeActionListener(selectionDataListener);
        landlordBox.removeActionListener(selectionDataListener);
        tenantBox.removeActionListener(landlordSyncListener);
        invoiceDateField.getDocument().removeDocumentListener(fieldListener);
        startDateField.getDocument().removeDocumentListener(fieldListener);
        endDateField.getDocument().removeDocumentListener(fieldListener);
        commentsField.getDocument().removeDocumentListener(fieldListener);
        invoiceDateField.getDocument().removeDocumentListener(dataSyncListener);
        startDateField.getDocument().removeDocumentListener(dataSyncListener);
        endDateField.getDocument().removeDocumentListener(dataSyncListener);
        commentsField.getDocument().removeDocumentListener(dataSyncListener);
        this.updateEnabledState();
        // The finally block reattaches the same listeners even if loading throws, so the form is
        // never left unwired, and WaitCursor.stop balances the start above.
        try {
            updateInvoiceNumber();
            invoiceDateField.setDate(invoice.getInvoiceDate());
            startDateField.setDate(invoice.getStartDate());
            endDateField.setDate(invoice.getEndDate());

            itemsPanel.loadItems(invoice);
            itemsPanel.refreshTable();
            commentsField.setText(invoice.getComment());
            // The tenant list is reloaded before selecting by ID so the invoice's tenant is
            // present to select.
            tenantBox.loadItems();
            tenantBox.selectById(invoice.getTenantId());
            // landlordSyncListener learns the loaded tenant and invoice ID while it is still
            // detached, before the landlord box is reloaded and set to the stored landlord.
            landlordSyncListener.setLastSelected(invoice.getTenantId());
            landlordSyncListener.setPendingInvoice(invoice.getID());
            landlordBox.loadItems();
            landlordBox.selectById(invoice.getLandlordId());
            landlordBox.setVisible(UserSession.isRoleZeroOrOne());
            landlordLabel.setVisible(UserSession.isRoleZeroOrOne());
        } finally {
            tenantBox.addActionListener(selectionListener);
            landlordBox.addActionListener(selectionListener);
            tenantBox.addActionListener(selectionDataListener);
            landlordBox.addActionListener(selectionDataListener);
            tenantBox.addActionListener(landlordSyncListener);
            invoiceDateField.getDocument().addDocumentListener(fieldListener);
            startDateField.getDocument().addDocumentListener(fieldListener);
            endDateField.getDocument().addDocumentListener(fieldListener);
            commentsField.getDocument().addDocumentListener(fieldListener);
            invoiceDateField.getDocument().addDocumentListener(dataSyncListener);
            startDateField.getDocument().addDocumentListener(dataSyncListener);
            endDateField.getDocument().addDocumentListener(dataSyncListener);
            commentsField.getDocument().addDocumentListener(dataSyncListener);
            WaitCursor.stop();
        }
    }

    /**
     * Runs the full setInvoice path with a fresh Invoice, so listeners are re-pointed and the form
     * is refilled.
     */
    public void newInvoice() {
        setInvoice(new Invoice());
    }

    /**
     * Stores the context and forwards it to the context-bound listeners and the items panel; it
     * fails if buildForm has not created them.
     */
    public void setContext(UiContext owner) {
        this.owner = owner;
        fieldListener.setPanel(owner);
        selectionListener.setPanel(owner);
        itemsPanel.setWorkarea(owner);
    }

    /**
     * The invoice-bound listeners are re-pointed before loadInvoice, so edits made after loading
     * go to the new invoice rather than the old one.
     */
    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
        selectionDataListener.setInvoice(invoice);
        dataSyncListener.setInvoice(invoice);
        loadInvoice();
        this.updateEnabledState();
    }

    public Invoice getInvoice() {
        return invoice;
    }

}
