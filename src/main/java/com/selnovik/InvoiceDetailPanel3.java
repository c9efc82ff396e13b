package com.selnovik;

import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Form for one suggested invoice. Like the suggested receipt form, it writes the field values back
 * into the invoice last given to populate, and every edit marks the parent tab dirty.
 */
public class InvoiceDetailPanel3 extends StyledFormPanel {
	private DatePickerField invoiceDateField;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	private TenantComboBox tenantSelector = new TenantComboBox(true);
	private SortedFilterComboBox landlordSelector = new SortedFilterComboBox();
	private JLabel landlordLabel;
	private PaymentsTabPanel itemsPanel;
	private SuggestedInvoice invoice;

	//---------------------------------------------------------------
	public InvoiceDetailPanel3(final PendingInvoiceTab parent, UiContext context) {
		super(2);
		itemsPanel = new PaymentsTabPanel(true, parent, context);
		invoiceDateField = new DatePickerField(context);
		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);

		addLabeledComponent("Invoice Date", invoiceDateField);
		nextLine();
		landlordLabel = addLabeledField("Landlord", landlordSelector);
		nextLine();
		addLabeledLine("Tenant", tenantSelector);
		addLabeledComponent("Start Date", startDateField);
		addLabeledComponent("End Date", endDateField);
		nextLine();
		addSectionRow("Items", itemsPanel);
		finishForm();

		// Attached after the form is built; populate's own changes are cleared by the tab.
		EditListener listener = new EditListener(parent);
		tenantSelector.addActionListener(listener);
		landlordSelector.addActionListener(listener);
		invoiceDateField.getDocument().addDocumentListener(listener);
		startDateField.getDocument().addDocumentListener(listener);
		endDateField.getDocument().addDocumentListener(listener);
	}

	//---------------------------------------------------------------
	public void populate(SuggestedInvoice invoice) {
		this.invoice = invoice;
		invoiceDateField.setDate(invoice.getInvoiceDate());
		startDateField.setDate(invoice.getStartDate());
		endDateField.setDate(invoice.getEndDate());

		landlordSelector.setVisible(UserSession.isRoleZeroOrOne());
		landlordLabel.setVisible(UserSession.isRoleZeroOrOne());
		// The items panel works on the invoice's own item list.
		itemsPanel.setPayments((Vector) invoice.getItems());

		tenantSelector.loadItems();
		tenantSelector.selectById(invoice.getTenantId());
		landlordSelector.loadItems();
		landlordSelector.selectById(invoice.getLandlordId());
	}

	//---------------------------------------------------------------
	/**
	 * Always passes, as the suggested receipt form does; acceptInvoice checks it before writing.
	 */
	public boolean validateInput() {
		return true;
	}

	//---------------------------------------------------------------
	/**
	 * populate must have been called first; this changes and returns that same invoice.
	 */
	public SuggestedInvoice getInvoice() {
		invoice.setInvoiceDate(invoiceDateField.getDate());
		invoice.setStartDate(startDateField.getDate());
		invoice.setEndDate(endDateField.getDate());
		invoice.setTenantId(tenantSelector.getSelectedId());
		invoice.setLandlordId(landlordSelector.getSelectedId());
		invoice.setItems((Vector) itemsPanel.getPayments());
		return invoice;
	}

	//---------------------------------------------------------------
	/**
	 * The form as an Invoice under the suggested invoice's id.
	 */
	public Invoice buildInvoice() {
		SuggestedInvoice suggested = getInvoice();
		Invoice result = new Invoice();
		result.setID(suggested.getID());
		result.setInvoiceDate(suggested.getInvoiceDate());
		result.setStartDate(suggested.getStartDate());
		result.setEndDate(suggested.getEndDate());
		result.setTenantId(suggested.getTenantId());
		result.setLandlordId(suggested.getLandlordId());
		result.setItems(suggested.getInvoiceLines());
		return result;
	}

	//---------------------------------------------------------------
	/**
	 * Reloads the tenant and landlord lists, keeping the current choices. Hidden forms are skipped.
	 */
	public void refresh() {
		if (!isVisible())
			return;
		int tenantId = tenantSelector.getSelectedId();
		int landlordId = landlordSelector.getSelectedId();
		landlordSelector.setVisible(UserSession.isRoleZeroOrOne());
		landlordLabel.setVisible(UserSession.isRoleZeroOrOne());
		tenantSelector.loadItems();
		landlordSelector.loadItems();
		tenantSelector.selectById(tenantId);
		landlordSelector.selectById(landlordId);
	}

	//---------------------------------------------------------------
	private static class EditListener implements ActionListener, DocumentListener {
		private final PendingInvoiceTab parent;

		EditListener(PendingInvoiceTab parent) {
			this.parent = parent;
		}

		public void actionPerformed(ActionEvent e) {
			parent.markDirty();
		}

		public void insertUpdate(DocumentEvent e) {
			parent.markDirty();
		}

		public void removeUpdate(DocumentEvent e) {
			parent.markDirty();
		}

		public void changedUpdate(DocumentEvent e) {
			parent.markDirty();
		}
	}
}
