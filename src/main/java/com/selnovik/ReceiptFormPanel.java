/*
 * Lays out one receipt as a two-column form of dates, landlord, tenant and payment items, and
 * moves values between that form and a Receipt. setReceipt keeps a reference to the receipt and
 * fills the fields. readReceipt, and getReceipt through it, writes the field values back into that
 * same object and returns it, so setReceipt must run first. Landlord visibility and tenant
 * enablement follow the session role on both load and refresh.
 */
package com.selnovik;

import javax.swing.JLabel;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class ReceiptFormPanel extends StyledFormPanel {
	private DatePickerField receiptDateField;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	private TenantComboBox tenantField;
	private SortedFilterComboBox landlordField;
	private PaymentsPanel itemsPanel;
	private JLabel landlordLabel;

	private Receipt receipt;

	public ReceiptFormPanel(ReceiptDetailTab controller, UiContext i) {
		super(2);
		tenantField = new TenantComboBox(true);
		landlordField = new SortedFilterComboBox();
		itemsPanel = new PaymentsPanel(true, controller, i);

		receiptDateField = new DatePickerField(i);
		startDateField = new DatePickerField(i);
		endDateField = new DatePickerField(i);
		addLabeledComponent("Receipt Date", receiptDateField);
		nextLine();
		landlordLabel = addLabeledField("Landlord", landlordField);
		nextLine();
		addLabeledLine("Tenant", tenantField);

		addLabeledComponent("Start Date", startDateField);
		addLabeledComponent("End Date", endDateField);
		nextLine();

		addSectionRow("Items", itemsPanel);
		finishPanel();
		// Tenant and landlord can only be picked from their lists; typed text is not accepted.
		tenantField.setEditable(false);
		landlordField.setEditable(false);
		tenantField.addMouseListener(new TenantFieldAuthListener(this));

	}

	public boolean validateFields() {
		// This always succeeds, so callers never stop on validation.
		return true;
	}

	public void setReceipt(Receipt receipt) {
		this.receipt = receipt;
		receiptDateField.setDate(receipt.getReceiptDate());
		startDateField.setDate(receipt.getStartDate());
		endDateField.setDate(receipt.getEndDate());

		landlordField.setVisible(UserSession.isRoleZeroOrOne());
		landlordLabel.setVisible (UserSession.isRoleZeroOrOne ());
		tenantField.setEnabled (UserSession.isRoleZeroOrOne ());
		itemsPanel.loadReceipt (receipt);
		// The lists are reloaded before selecting, so the receipt's IDs are looked up among the
		// current entries.
		tenantField.loadItems();
		tenantField.selectById (receipt.getTenantId());
		landlordField.loadItems();
		landlordField.selectById (receipt.getLandlordId());

	}

	public Receipt getReceipt() {
		return readReceipt();
	}

	public void refreshFields() {
		// A hidden panel is skipped; setReceipt reloads the lists anyway when a receipt is shown.
		if (!isVisible()) {
			return;
		}
		
		// The selections are saved first because loadItems replaces the entries, and they are
		// restored by ID afterwards.
		int tenantSelectedId = this.tenantField.getSelectedId();
		int landlordSelectedId = this.landlordField.getSelectedId();
		
		landlordField.setVisible(UserSession.isRoleZeroOrOne());
		landlordLabel.setVisible (UserSession.isRoleZeroOrOne ());
		tenantField.setEnabled (UserSession.isRoleZeroOrOne ());
		
		tenantField.loadItems();
		landlordField.loadItems();
		
		tenantField.selectById (tenantSelectedId);
		landlordField.selectById (landlordSelectedId);
		
	}

	public Receipt readReceipt() {
		receipt.setReceiptDate(receiptDateField.getDate());
		receipt.setStartDate(startDateField.getDate());
		receipt.setEndDate(endDateField.getDate());
		receipt.setTenantId(tenantField.getSelectedId());

		receipt.setLandlordId (landlordField.getSelectedId ());
		
		// Receipt items
		receipt.setItems ((java.util.Vector) itemsPanel.getPayments ());

		return receipt;
	}

}
