/*
 * Lists the application's own payees, tenants, vendors or landlords, chosen by the type combo, and
 * writes the selected records into Outlook's default contacts folder. loadRows picks one of four
 * repository loaders, and each builds rows of name, email and the record itself at DATA_COLUMN.
 * handleAction reads those records back through getSelectedData and casts them by the same combo
 * value. Because shouldRefreshOnShow returns true, changing the combo reloads the table, which
 * keeps the row objects and the casts in step.
 */
package com.selnovik;

import com.moyosoft.connector.com.ComponentObjectModelException;
import com.moyosoft.connector.ms.outlook.Outlook;
import com.moyosoft.connector.ms.outlook.contact.OutlookContact;
import com.moyosoft.connector.ms.outlook.folder.FolderType;
import com.moyosoft.connector.ms.outlook.folder.OutlookFolder;
import com.moyosoft.connector.ms.outlook.item.ItemType;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactExportPanel extends ContactTransferBase {

	private static Logger log = LoggerFactory.getLogger(ContactExportPanel.class);

	/**
	 * Assigned in createHeaderPanel, which the base constructor calls; with no initializer of its
	 * own, this field keeps that value when this class's field initializers run afterwards.
	 */
	private JLabel label;

	public ContactExportPanel(UiContext context) {
		super(context);
	}

	@Override
	public String getButtonText() {
		return "Export";
	}

	@Override
	public JComponent createExtraComponent() {
		JPanel p = new JPanel();
		p.setBackground(UiColors.BACKGROUND);
		return p;
	}

	@Override
	public JPanel createHeaderPanel() {
		JPanel headerPanel = new JPanel(new BorderLayout(2, 2));
		label = new JLabel("Select Type of Contact to Export:");
		headerPanel.add(label, BorderLayout.WEST);
		headerPanel.add(getTypeCombo(), BorderLayout.SOUTH);
		return headerPanel;
	}

	@Override
	public void handleAction(ActionEvent e) {
		OutlookBridge.initialize();
		Outlook outlook = null;
		try {
			outlook = new Outlook(null, null, true, false);
			OutlookFolder outlookContacts = outlook.getDefaultFolder(FolderType.CONTACTS);
			// Each element is the record stored at DATA_COLUMN of a selected row, so its runtime
			// class follows the type that loaded the table.
			Vector<?> contacts = getSelectedData();
			for (Object otherContact : contacts) {
				// A new Outlook contact item is created for each record before the type branch
				// fills it; the cast through Object lets createItem's result be treated as an
				// OutlookContact.
				OutlookContact contact = (OutlookContact) (Object) outlookContacts
					.createItem(ItemType.CONTACT);
				if (CONTACTS_TYPE.equals(getSelectedType())) {
					Payee localContact = (Payee) otherContact;
					ContactConverter.writeDetailedContactToOutlook(localContact, contact);
				} else if (TENANTS_TYPE.equals(getSelectedType())) {
					Tenant localContact = (Tenant) otherContact;
					ContactConverter.writeTenantToOutlook(localContact, contact);
				} else if (VENDORS_TYPE.equals(getSelectedType())) {
					Vendor localContact = (Vendor) otherContact;
					ContactConverter.writeVendorToOutlook(localContact, contact);
				} else if (LANDLORDS_TYPE.equals(getSelectedType())) {
					Landlord localContact = (Landlord) otherContact;
					ContactConverter.writeContactRecordToOutlook(localContact, contact);
				}

				// Each contact is saved as soon as it is filled, so an exception part way through
				// leaves the earlier contacts in Outlook.
				contact.save();
			}
			MessageDialogs.showCheckmark("Contacts successfully exported",
				"Contacts Successfully Exported");
		} catch (ComponentObjectModelException x) {
			log.error(x.getMessage(), x);
			MessageDialogs.showError("Outlook is not installed on this system.", "Outlook Error");
		} catch (Exception x) {
			log.error(x.getMessage(), x);
			ErrorReporter.reportMessage("Error exporting information to Outlook", x, false);
		} finally {
			if (outlook != null)
				outlook.dispose();
		}
	}

	@Override
	public Object[][] loadRows() {
		// Stays null if the selected type matches none of the four constants; the combo holds only
		// those four values.
		Object[][] rows = (Object[][]) null;

		if (CONTACTS_TYPE.equals(getSelectedType()))
			rows = loadContactRows();
		else if (TENANTS_TYPE.equals(getSelectedType()))
			rows = loadTenantRows();
		else if (VENDORS_TYPE.equals(getSelectedType()))
			rows = loadVendorRows();
		else if (LANDLORDS_TYPE.equals(getSelectedType())) rows = loadLandlordRows();

		return rows;
	}

	private Object[][] loadContactRows() {
		TypeRepository repo = ServiceLocator.getDefault().getInstance(TypeRepository.class);
		Payee[] contacts = repo.getAllPayees();
		Object[][] rows = new Object[contacts.length][];
		for (int i = 0; i < rows.length; i++) {
			// Column order is display name, email, then the record itself at index 2, which is
			// DATA_COLUMN and what getDataAt returns.
			rows[i] = new Object[] {
				DataListUtils.formatAddress(contacts[i].getFirstName(), contacts[i].getLastName()),
				contacts[i].getEmail(), contacts[i] };
		}

		return rows;
	}

	private Object[][] loadTenantRows() {
		TenantRepository repo = ServiceLocator.getDefault().getInstance(TenantRepository.class);
		Tenant[] tenants = repo.getAllTenants();
		Object[][] rows = new Object[tenants.length][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Object[] { tenants[i].getName(), tenants[i].getEmail(), tenants[i] };
		}

		return rows;
	}

	private Object[][] loadVendorRows() {
		VendorRepository repo = ServiceLocator.getDefault().getInstance(VendorRepository.class);
		Vendor[] vendors = repo.getAllVendors();
		Object[][] rows = new Object[vendors.length][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Object[] { vendors[i].getName(), vendors[i].getEmail(), vendors[i] };
		}

		return rows;
	}

	private Object[][] loadLandlordRows() {
		ChargeRepository repo = ServiceLocator.getDefault().getInstance(ChargeRepository.class);
		List<Landlord> all = repo.getAll();
		// The repository returns a List rather than an array, so a separate counter fills the rows
		// in iteration order.
		Object[][] rows = new Object[all.size()][];
		int i = 0;
		for (Landlord landlord : all) {
			rows[i++] = new Object[] { landlord.getName(), landlord.getEmail(), landlord };
		}

		return rows;
	}

	@Override
	public void configureButton(JButton button) {
		ButtonIcons.styleButton(button, "extraWorkArea/export");
	}

	/**
	 * Returning true makes RefreshOnShowListener reload the table whenever the type combo fires.
	 */
	@Override
	protected boolean shouldRefreshOnShow() {
		return true;
	}
}
