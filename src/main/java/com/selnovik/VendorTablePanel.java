/*
 * Lists all vendors from VendorRepository as six visible columns plus a hidden seventh holding the
 * Vendor object itself, which the getters read back. setTabPanel must be called before loadData,
 * which opens the selected vendor through the owning tab panel.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VendorTablePanel extends SortableTablePanel {
	private static Logger log = LoggerFactory.getLogger(VendorTablePanel.class);
	/** Hidden column holding the Vendor object of each row. */
	public static final int VENDOR_COLUMN = 6;

	private VendorTabPanel parent;

	public VendorTablePanel(UiContext context) {
		super("2612050336pm", context);
	}

	protected void setTabPanel(VendorTabPanel tabPanel) {
		parent = tabPanel;
	}

	/**
	 * Index 6, "vendor", is the hidden VENDOR_COLUMN; each row built in getRows follows this
	 * order.
	 */
	private static final String[] columnNames = { "Name", "Contact", "Phone", "Address", "City", "Email", "vendor" };

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}

	@Override
	public void loadData() {
		parent.viewSelected();
	}

	@Override
	public Object[][] getRows() {
		VendorRepository repo = ServiceLocator.getInjector().getInstance(VendorRepository.class);
		Vendor[] vendors = repo.getAllVendors();
		Object[][] returnArray = new Object[vendors.length][];

		for (int i = 0; i < vendors.length; i++) {
			returnArray[i] = new Object[] {
					vendors[i].getName(),
					vendors[i].getContactName(),
					vendors[i].getPhone(), vendors[i].getAddress(), vendors[i].getCity(), vendors[i].getEmail(), vendors[i]
			};
		}

		return returnArray;
	}

	public Vendor getSelectedVendor() {
		Vendor vendor = (Vendor) getTable().getModel().getValueAt(getTable().getSelectedRow(), VENDOR_COLUMN);
		VendorRepository repo = ServiceLocator.getInjector().getInstance(VendorRepository.class);
		// Rather than returning the row's object, reloads the vendor with its details for the
		// current user.
		return repo.getVendorWithDetails(vendor.getID(), UserSession.getUserId());
	}

	/**
	 * Return the Vendor at the given row
	 */
	public Vendor getVendorAt(int row) {
		return (Vendor) getTable().getModel().getValueAt(row, VENDOR_COLUMN);
	}

	@Override
	public void onColumnsReady() {
		// The column stays in the model, so getVendorAt can still read it after it is hidden.
		hideColumn(VENDOR_COLUMN);
	}

	/**
	 * Returns the vendors of the selected rows.
	 */
	public Vector<Vendor> restoreHiddenColumns() {
		Vector<Vendor> retval = new Vector<Vendor>();
		int rows[] = getSelectedRows2();
		// No selection gives an empty vector, never null.
		if (rows == null || rows.length == 0) {
			return retval;
		}

		// Vendors come in the order of the selected row indexes.
		for (int i : rows) {
			retval.add(getVendorAt(i));
		}

		return retval;
	}
}
