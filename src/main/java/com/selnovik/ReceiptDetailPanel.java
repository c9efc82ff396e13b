/*
 * Edits a single receipt in a form with a read-only number, receipt, start and end dates, tenant
 * and landlord combos, an item list and comments. loadReceipt copies the held receipt into the
 * fields, and saveToReceipt copies the fields back. Document and combo listeners report edits to
 * the UI context for revalidation and to status listeners bound to the held receipt. Whether the
 * landlord field is shown and the fields can be edited depends on UserSession.isRoleZeroOrOne.
 * setContext must follow construction, because the listeners are built before any context is
 * known.
 */
package com.selnovik;

import javax.swing.JLabel;

import org.joda.time.LocalDate;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class ReceiptDetailPanel extends StyledFormPanel
{
  /**
   * Null until setContext. The refresh listeners built in addListeners start with this null value,
   * and setContext repoints them.
   */
  private UiContext context;
  private RefreshDocumentListener validationListener;
  private ComboRefreshListener comboListener;
  private DocumentStatusListener detailDocListener;
  private ComboStatusActionListener detailActionListener;
  private PopupTextField receiptNumberField = new PopupTextField(false, false, false, false);
  private DatePickerField receiptDateField;
  private DatePickerField startDateField;
  private DatePickerField endDateField;
  private TenantComboBox tenantCombo;
  private SortedFilterComboBox landlordCombo;
  private EntryListPanel itemsTable;
  private TextAreaPanel commentsField;
  private JLabel landlordLabel;
  private TenantSelectionListener2 landlordSelectionListener;
  /**
   * setReceipt replaces this and also rebinds the two status listeners. saveToReceipt writes into
   * whichever receipt is held at the time.
   */
  private com.drarara.core.data.Receipt receipt = new com.drarara.core.data.Receipt();

  public ReceiptDetailPanel(UiContext uiContext) {
    this.tenantCombo = new TenantComboBox(true);
    this.landlordCombo = new SortedFilterComboBox();
    this.commentsField = new TextAreaPanel(5);

    buildFields(uiContext);
  }

  /**
   * Enables every editor regardless of role. The receipt number field is not included, so it stays
   * disabled.
   */
  public void enableFields() {
    this.receiptDateField.setEnabled(true);
    this.startDateField.setEnabled(true);
    this.endDateField.setEnabled(true);
    this.tenantCombo.setEnabled(true);
    this.landlordCombo.setEnabled(true);
    this.itemsTable.setEnabled(true);
    this.commentsField.setEnabled(true);
  }

  /**
   * Role zero or one sees the landlord field and can edit. Any other role has the landlord field
   * hidden and every editor disabled.
   */
  private void updateEditability() {
    boolean editable = UserSession.isRoleZeroOrOne();
    this.landlordCombo.setVisible(editable);
    this.landlordLabel.setVisible(editable);
    this.receiptDateField.setEnabled(editable);
    this.startDateField.setEnabled(editable);
    this.endDateField.setEnabled(editable);
    this.tenantCombo.setEnabled(editable);
    this.landlordCombo.setEnabled(editable);
    this.itemsTable.setEnabled(editable);
    this.commentsField.setEnabled(editable);
  }

  private void buildFields(UiContext uiContext)
   {
     this.receiptNumberField.setEnabled(false);
     this.receiptNumberField.setEditable(false);

     // Created here rather than at the field declaration so it can receive this panel and the
     // context.
     this.itemsTable = new EntryListPanel(this, uiContext);

     this.receiptDateField = new DatePickerField(uiContext);
     this.startDateField = new DatePickerField(uiContext);
     this.endDateField = new DatePickerField(uiContext);

     addLabeled("Receipt #", this.receiptNumberField);

     nextLine();

     addLabeled("Receipt Date", this.receiptDateField);

     nextLine();
   
     addLabeledLine("Tenant", this.tenantCombo);
     this.landlordLabel = addLabeledField("Landlord", this.landlordCombo);

     nextLine();

     addLabeled("Start Date", this.startDateField);
     addLabeled("End Date", this.endDateField);

     nextLine();

     addSectionRow("Items", this.itemsTable);
    
     nextLine();
     nextLine();
     nextLine();

     addSectionRow("Comments", this.commentsField);

     finishForm();

     // Listeners are attached only after the form is complete, so building the fields fires none
     // of them.
     addListeners();
  }

  private void addListeners()
   {
     // this.context is still null here. setContext later passes the real context to this listener
     // and to the combo listener.
     this.validationListener = new RefreshDocumentListener(this.context);
    
     this.detailDocListener = new DocumentStatusListener(this.receipt);
    
     // Each date document and the comment document get both the refresh listener and the status
     // listener. The items table and the combos are not covered here.
     this.receiptDateField.getDocument().addDocumentListener(this.validationListener);
     this.startDateField.getDocument().addDocumentListener(this.validationListener);
     this.endDateField.getDocument().addDocumentListener(this.validationListener);
     this.commentsField.getDocument().addDocumentListener(this.validationListener);

     this.receiptDateField.getDocument().addDocumentListener(this.detailDocListener);
     this.startDateField.getDocument().addDocumentListener(this.detailDocListener);
     this.endDateField.getDocument().addDocumentListener(this.detailDocListener);
     this.commentsField.getDocument().addDocumentListener(this.detailDocListener);

     this.comboListener = new ComboRefreshListener(this.context);
    
     this.detailActionListener = new ComboStatusActionListener(this.receipt);

     this.tenantCombo.addActionListener(this.comboListener);
     this.landlordCombo.addActionListener(this.comboListener);
     
     this.tenantCombo.addActionListener(this.detailActionListener);
     this.landlordCombo.addActionListener(this.detailActionListener);

     // Listens to tenant combo actions and holds both combos. loadReceipt detaches it so it does
     // not run while the stored tenant is being selected.
     this.landlordSelectionListener = new TenantSelectionListener2(this.landlordCombo, this.tenantCombo);
     this.tenantCombo.addActionListener(this.landlordSelectionListener);
   }
  
  public int getTenantId() {
    return this.tenantCombo.getSelectedId();
  }

  public LocalDate getStartDate() {
    return this.startDateField.getDate();
  }

  public LocalDate getEndDate() {
    return this.endDateField.getDate();
  }

  /**
   * Copies every editor into the held receipt, replacing its items and comment. Nothing is
   * persisted here.
   */
  public void saveToReceipt()
  {
    this.receipt.setReceiptDate(this.receiptDateField.getDate());
    this.receipt.setStartDate(this.startDateField.getDate());
    this.receipt.setEndDate(this.endDateField.getDate());

    this.receipt.setTenantId(this.tenantCombo.getSelectedId());
    this.receipt.setLandlordId(this.landlordCombo.getSelectedId());

    this.receipt.setItems(this.itemsTable.getEntries());

    this.receipt.setComment(this.commentsField.getText());
  }

  public void save() {
    saveToReceipt();
  }

  private void updateReceiptNumber() {
    // An ID of -1 marks a receipt that has not been saved, so a text message is shown in place of
    // a number.
    if (this.receipt.getID() == -1)
      this.receiptNumberField.setText("Number not yet available");
    else
      this.receiptNumberField.setText(Integer.toString(this.receipt.getID()));
  }

  public void loadReceipt()
  {
    UiUtil.clearBusy();
    
    // The combo action listeners are detached so that reloading items and selecting the stored
    // tenant and landlord does not report edits. The document listeners stay attached, so they do
    // fire while the dates and comment are set.
    this.tenantCombo.removeActionListener(this.comboListener);
    this.landlordCombo.removeActionListener(this.comboListener);
    this.tenantCombo.removeActionListener(this.detailActionListener);
    this.landlordCombo.removeActionListener(this.detailActionListener);
    this.tenantCombo.removeActionListener(this.landlordSelectionListener);
    
    updateEditability();

    try {
      updateReceiptNumber();

      this.receiptDateField.setDate(this.receipt.getReceiptDate());
      this.startDateField.setDate(this.receipt.getStartDate());
      this.endDateField.setDate(this.receipt.getEndDate());
      this.commentsField.setText(this.receipt.getComment());

      this.itemsTable.loadData(this.receipt);

      this.tenantCombo.loadItems();
      this.tenantCombo.selectById(this.receipt.getTenantId());
      this.landlordCombo.loadItems();
      this.landlordCombo.selectById(this.receipt.getLandlordId());
      this.landlordCombo.setVisible(UserSession.isRoleZeroOrOne());
      this.landlordLabel.setVisible(UserSession.isRoleZeroOrOne());
    } catch (Exception e) {
      // Rethrown unchanged. The try block exists so that finally always runs.
      throw e;
    } finally {
      // Listeners are reattached in the same order as in addListeners, even when loading failed,
      // so later edits are reported again.
      this.tenantCombo.addActionListener(this.comboListener);
      this.landlordCombo.addActionListener(this.comboListener);
      this.tenantCombo.addActionListener(this.detailActionListener);
      this.landlordCombo.addActionListener(this.detailActionListener);
      this.tenantCombo.addActionListener(this.landlordSelectionListener);
      UiUtil.restoreCursorIfIdle();
    }
  }

  public void newReceipt() {
    setReceipt(new com.drarara.core.data.Receipt());
  }

  /**
   * Must run before the panel's listeners report to a context, because they were created with a
   * null one.
   */
  public void setContext(UiContext uiContext) {
    this.context = uiContext;

    this.validationListener.setPanel(this.context);
    this.comboListener.setPanel(this.context);

    this.itemsTable.setOwner(uiContext);
  }
  
  public void setReceipt(com.drarara.core.data.Receipt e) {
    this.receipt = e;

    // The status listeners are rebound before loadReceipt so that document events fired during
    // loading refer to the new receipt.
    this.detailActionListener.setRecords(e);

    this.detailDocListener.setRecords(e);

    loadReceipt();
    
    updateEditability();
  }

  public com.drarara.core.data.Receipt getReceipt() {
    return this.receipt;
  }

}
