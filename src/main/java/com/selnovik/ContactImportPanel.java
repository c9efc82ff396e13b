/*
 * Shows contacts read from Outlook and saves the selected ones into the application as payees,
 * tenants, vendors or landlords. loadRows fills rows from OutlookBridge with the ContactData at
 * DATA_COLUMN, and getSelectedContacts reads it back. handleAction runs a ContactImportTask in a
 * progress dialog, waits on it, then rethrows its error or confirms success. The four import
 * methods each convert every selected contact, save it through the matching repository and report
 * progress to the listener.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactImportPanel extends ContactTransferBase {

	static Logger log = LoggerFactory.getLogger(ContactImportPanel.class);
	
	public ContactImportPanel(UiContext context) {
		super(context);
	}

	@Override
	public String getButtonText() {
		return "Import From Outlook";
	}

	@Override
	public JComponent createExtraComponent() {
		JPanel extraPanel = new JPanel(new BorderLayout(2, 2));
		extraPanel.add(getTypeCombo(), BorderLayout.SOUTH);
		extraPanel.setBackground(UiColors.BACKGROUND);
		return extraPanel;
	}	
	
	@Override
	public String getLabelText() {
		return "Import to:";
	}

	@Override
	public JPanel createHeaderPanel() {
		JLabel label = new JLabel("Outlook Contacts");
		JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
		header.add(label);
		return header;
	}

	@Override
	public void handleAction(ActionEvent e) {
		// With no row selected nothing is imported and only an error dialog appears.
		if (getTable().getSelectedRow2() < 0) {
			MessageDialogs.showError("You must first select which contact(s) to import/export",
				"No Contact(s) Selected");
			return;
		}

		ProgressDialog task = new ContactImportTask(this, "Importing Contacts", "Importing Contacts", 3);
		task.setVisible(true);

		// Polls, yielding the thread on each pass, until the task reports cancelled; the error and
		// done state are read only after this returns.
		while (!task.isCancelled())
			Thread.yield();

		if (task.hasError()) {
			Exception error = task.getError();
			log.error(error.getMessage(), error);
			// The three known exception types are rethrown as they are. Any other error is wrapped
			// in DataException, keeping only its message.
			if (error instanceof DataException)
				throw (DataException) error;
			else if (error instanceof WarningException)
				throw (WarningException) error;
			else if (error instanceof ConfigurationException)
				throw (ConfigurationException) error;
			else
				throw new DataException(error.getMessage());
		}
		
		UiUtil.restoreCursorIfIdle();
		
		// The success dialog depends on isDone, so a task that ends without being done shows
		// nothing.
		if (task.isDone())
			MessageDialogs.showCheckmark("Contacts succesfully imported.",
				"Contacts succesfully imported");
	}

	void importContacts(ProgressListener listener) {
		Vector<ContactData> contacts = getSelectedContacts();
		int size = contacts.size();
		// Progress is reported with index i before that item counts, so the last item reports
		// calcPercent(size - 1, size) and the closing call sends 100.
		for (int i = 0; i < size; i++) {
			Payee contact = ContactConverter.toDetailedContact(contacts.elementAt(i));
			contact.needsSaving();
			// The repository is looked up again for every contact rather than once before the
			// loop.
			TypeRepository contacts2 = ServiceLocator.getDefault().getInstance(
				TypeRepository.class);
			contacts2.savePayee(contact);
			listener.report(UiUtil.calcPercent(i, size), "Imported contact " + contact.getName());
		}
		listener.report(100, "All contacts imports");
	}

	final void importTenants(ProgressListener listener) {
		Vector<ContactData> contacts = getSelectedContacts();
		int size = contacts.size();
		for (int i = 0; i < size; i++) {
			Tenant tenant = ContactConverter.toTenant(contacts.elementAt(i));
			tenant.needsSaving();
			TenantRepository contacts2 = ServiceLocator.getDefault().getInstance(
				TenantRepository.class);
			// Tenants go through updateTenant, where the other imports call save or add methods.
			contacts2.updateTenant(tenant);
			listener.report(UiUtil.calcPercent(i, size), "Imported tenant " + tenant.getName());
		}
		listener.report(100, "All contacts imports");
	}
	
	final void importVendors(ProgressListener listener) {
		Vector<ContactData> contacts = getSelectedContacts();
		int size = contacts.size();
		for (int i = 0; i < size; i++) {
			Vendor vendor = ContactConverter.toVendor(contacts.elementAt(i));
			vendor.needsSaving();
			VendorRepository contacts2 = ServiceLocator.getDefault().getInstance(
				VendorRepository.class);
			contacts2.saveVendor(vendor);
			listener.report(UiUtil.calcPercent(i, size), "Imported vendor " + vendor.getName());
		}
		listener.report(100, "All contacts imports");
	}
	
	final void importLandlords(ProgressListener listener) {
		Vector<ContactData> contacts = getSelectedContacts();
		int size = contacts.size();
		for (int i = 0; i < size; i++) {
			Landlord landlord = ContactConverter.toContactRecord(contacts.elementAt(i));
			landlord.needsSaving();
			ChargeRepository contacts2 = ServiceLocator.getDefault().getInstance(
				ChargeRepository.class);
			// Landlords are added through ChargeRepository, the same repository the export panel
			// reads landlords from.
			contacts2.add(landlord);
			listener.report(UiUtil.calcPercent(i, size), "Imported landlord " + landlord.getName());
		}
		listener.report(100, "All contacts imports");
	}

	@Override
	public Object[][] loadRows() {
		// The flag passed to OutlookBridge is true only when Vendors is selected; every other type
		// reads contacts the same way.
		Vector<ContactData> contacts = OutlookBridge.getContacts(VENDORS_TYPE.equals(getSelectedType()));
		Object[][] rows = new Object[contacts.size()][];
		int i = 0;
		for (ContactData contact : contacts) {
			// Same layout as the export rows: name, email, then the ContactData at DATA_COLUMN.
			rows[i++] = new Object[] { getContactName(contact), contact.getEmail(), contact };
		}

		return rows;
	}

	/**
	 * Prefers the contact's own name and falls back to the formatted first and last name when that
	 * is blank.
	 */
	private String getContactName(ContactData contact) {
		if (!TextUtils.isBlank(contact.getName()))
			return contact.getName();

		return DataListUtils.formatAddress(contact.getFirstName(), contact.getLastName());
	}

	@Override
	public void configureButton(JButton button) {
		ButtonIcons.styleButton(button, "extraWorkArea/import");
	}
}
