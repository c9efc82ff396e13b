/*
 * Shows one Receipt in a styled form and writes edits back into that same object. buildForm must
 * run first: it creates the date pickers, lays out the rows and attaches the change listeners that
 * setUi and showReceipt later reconfigure. The landlord and tenant rows appear only when the
 * constructor flags ask for them. showReceipt loads a receipt and applies role-based enabling,
 * while syncReceipt copies the dates and the selected tenant and landlord ids back into it.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;
import com.drarara.ui.UiContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The form for displaying a receipt record.
 * 
 */
public class ReceiptForm extends com.drarara.ui.components.StyledFormPanel {
	private static Logger log = LoggerFactory.getLogger(ReceiptForm.class);
	private Receipt receipt;

	private PopupTextField receiptIdField = new PopupTextField(false, false, false, false);
	private DatePickerField dateField;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	private TenantComboBox tenantField = new TenantComboBox();
	private SortedFilterComboBox landlordField = new SortedFilterComboBox();
	private PopupTextField totalField = new PopupTextField(false, false, false, false);
	private UiContext ui;

	private FormChangeListener totalUpdater;
	private ComboChangeListener comboUpdater;
	private TextRefreshListener receiptSyncListener;
	private ComboStatusActionListener comboSyncListener;
	/**
	 * Set once by the constructor; buildForm reads these to decide whether to add the Tenant and
	 * Landlord rows.
	 */
	private boolean showTenant = false;
	private boolean showLandlord = false;

	/**
	 * Create the Receipt form.
	 */
	public ReceiptForm(UiContext ui) {
		this(ui, false, false);
	}
	
	/**
	 * Create the Receipt form, optionally showing the tenant and landlord selectors.
	 */
	public ReceiptForm(UiContext ui, boolean showTenant, boolean showLandlord) {
		super(2);
		this.ui = ui;
		this.showLandlord = showLandlord;
		this.showTenant = showTenant;
	}

	/**
	 * Enable all editable fields of the form.
	 */
	public void enableFields() {
		// Turns fields on regardless of role, unlike refreshEnabled; the total field is not
		// touched, so it stays disabled.
		receiptIdField.setEnabled(true);
		dateField.setEnabled(true);
		startDateField.setEnabled(true);
		endDateField.setEnabled(true);
		
		tenantField.setEnabled(true);
		landlordField.setEnabled(true);
	}

	private void refreshEnabled() {
		// Only the roles checked by isRoleZeroOrOne may edit. The receipt ID field stays
		// non-editable from buildForm even when it is enabled.
		boolean editable = UserSession.isRoleZeroOrOne();
		
		receiptIdField.setEnabled(editable);
		
		dateField.setEnabled(editable);
		startDateField.setEnabled(editable);
		endDateField.setEnabled(editable);
		
		tenantField.setEnabled(editable);
		landlordField.setEnabled(editable);
	}
	
	/**
	 * Create the FormLayout and fill with the details controls, labels and
	 * titles.
	 */
	public void buildForm() {
		
		receiptIdField.setEnabled(false);
		receiptIdField.setEditable(false);
		
		// The pickers are created here, so buildForm must run before enableFields, refreshEnabled,
		// showReceipt or syncReceipt.
		this.dateField = new DatePickerField(ui);
		this.startDateField = new DatePickerField(ui);
		this.endDateField = new DatePickerField(ui);
		
		totalField.setEnabled(false);
		totalField.setEditable(false);

		addLabeled("Receipt #", receiptIdField);
		nextLine();
		addLabeledComponent("Receipt Date", dateField);
		if (showLandlord) {
			nextLine();
			addLabeledField("Landlord", landlordField);
		}
		if (showTenant) {
			nextLine();
			addLabeledField("Tenant", tenantField);
		}
		nextLine();
		addLabeledComponent("Rent Start Date", startDateField);
		addLabeledComponent("Rent End Date", endDateField);
		nextLine();
		
		addLabeledField("Total Rental Payments", totalField);
		finishForm();
		// The date and total documents and both combos feed these listeners; setUi can swap their
		// UiContext later.
		totalUpdater = new FormChangeListener(ui);
		
		totalField.getDocument().addDocumentListener(totalUpdater);

		dateField.getDocument().addDocumentListener(totalUpdater); 
		startDateField.getDocument().addDocumentListener(totalUpdater);
		endDateField.getDocument().addDocumentListener(totalUpdater);

		comboUpdater = new ComboChangeListener(ui);
		tenantField.addActionListener(comboUpdater);
		landlordField.addActionListener(comboUpdater);
		
		// receipt is still null here unless showReceipt ran earlier; showReceipt hands each record
		// to these listeners through setRecords.
		receiptSyncListener = new TextRefreshListener(receipt);
		totalField.getDocument().addDocumentListener(receiptSyncListener);
		dateField.getDocument().addDocumentListener(receiptSyncListener); 
		startDateField.getDocument().addDocumentListener(receiptSyncListener);
		endDateField.getDocument().addDocumentListener(receiptSyncListener);


		comboSyncListener = new ComboStatusActionListener(receipt);
		tenantField.addActionListener(comboSyncListener);
		landlordField.addActionListener(comboSyncListener);
	}

	public void setUi(UiContext ui) {
		this.ui = ui;
		// Requires buildForm to have created both listeners first.
		totalUpdater.setPanel(ui);
		comboUpdater.setPanel(ui);
	}

	/**
	 * Builds the receipt from the data in the textfields.
	 * 
	 */
	public Receipt getReceipt() {
		return syncReceipt();
	}

	public Receipt syncReceipt() {
		// Returns null when no receipt has been shown. The total is not written back, because
		// totalField is disabled and non-editable.
		if (receipt == null)
			return null;
		
		receipt.setReceiptDate(dateField.getDate());
		receipt.setRentStartDate(startDateField.getDate());
		receipt.setRentEndDate(endDateField.getDate());
		receipt.setTenantId(tenantField.getSelectedId());
		receipt.setLandlordId(landlordField.getSelectedId());
		return receipt;
	}

	/**
	 * Loads the receipt data into the fields for editing and viewing.
	 * 
	 * @param receipt
	 *            The receipt to load or an empty receipt if new.
	 */
	public void showReceipt(Receipt receipt) {
		
		this.receipt = receipt;
		// All four listeners are set to mode 1 while the fields are filled. The finally block sets
		// them back to 0, even when loading the combos throws.
		totalUpdater.setMode(1);
		comboUpdater.setMode(1);
		receiptSyncListener.setMode(1);
		comboSyncListener.setMode(1);
		
		refreshEnabled();
	
		// receipt must not be null.
		receiptIdField.setText(Integer.toString(receipt.getID()));
		dateField.setDate(receipt.getReceiptDate());
		startDateField.setDate(receipt.getRentStartDate());
		endDateField.setDate(receipt.getRentEndDate());
		
		totalField.setText(MoneyUtils.format(receipt.getTotal()));
		
		receiptSyncListener.setRecords(receipt);
		comboSyncListener.setRecords(receipt);

		

		try {
			// Items are reloaded before each selection so that the receipt's id can be matched
			// against the current list.
			tenantField.loadItems();
			tenantField.selectById(receipt.getTenantId());
			
			landlordField.loadItems();
			landlordField.selectById(receipt.getLandlordId());
		} catch (DataException | WarningException | ConfigurationException e1) {
			log.error(e1.getMessage(), e1);
			// Logged and then rethrown unchanged, so the caller still sees the failure.
			throw e1;
		} finally {
			
			receiptSyncListener.setMode(0);
			comboSyncListener.setMode(0);
			totalUpdater.setMode(0);
			comboUpdater.setMode(0);
		}
	}
}
