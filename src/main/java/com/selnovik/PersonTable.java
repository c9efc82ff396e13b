/*
 * Lists people and their email addresses for the owning EmailAddressDialog. Rows come from
 * ReportRows according to the type selected in the dialog: All, Tenants, Contacts, Landlords or
 * Vendors. Column 1 holds the address; getSelectedAddresses reads it, and RowHighlightRenderer
 * uses it to mark rows that have no address. loadData closes the dialog only when the selection
 * holds at least one non-blank address.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The table listing people together with their email addresses.
 * 
 */
class PersonTable extends SortableTablePanel {
	
	private static final int FIRST_COLUMN = 0;
	private static final int SECOND_COLUMN = 1;
	private static final int THIRD_COLUMN = 2;

	private Vector<String[]> rows;
	private RowHighlightRenderer renderer;
	final EmailAddressDialog owner;
	
	public PersonTable(EmailAddressDialog owner, UiContext ui) {
		super("0801090303pm", ui);
		this.owner = owner;
		renderer = new RowHighlightRenderer(owner);
		setDefaultRenderer(String.class, renderer);
	}

	@Override
	public Object[] getColumnNames() {
		return EmailAddressDialog.COLUMN_NAMES;
	}


	/**
	 * Closes the owner dialog when at least one selected row has an address,
	 * otherwise beeps.
	 */
	@Override
	public void loadData() {
		// A selection whose rows all have blank addresses, or an empty selection, only beeps.
		if(getNonEmptySelectedAddresses().size() > 0) {
			owner.hideDialog();
		} else {
			getToolkit().beep();
		}
	}
	

	@Override
	public Object[][] getRows() {
		
		if(EmailAddressDialog.matchesSelectedType(owner, "All")) {
			// All is filtered for the current user; each other type comes from its own ReportRows
			// call.
			rows = ServiceLocator.getInjector().getInstance(ReportRows.class).getFilteredRows(true, UserSession.getUserId());
		} else if(EmailAddressDialog.matchesSelectedType(owner, "Tenants")) {
			rows = ServiceLocator.getInjector().getInstance(ReportRows.class).getTenantRows();
		} else if(EmailAddressDialog.matchesSelectedType(owner, "Contacts")) {
			rows = ServiceLocator.getInjector().getInstance(ReportRows.class).getContactRows();
		} else if(EmailAddressDialog.matchesSelectedType(owner, "Landlords")) {
			rows = ServiceLocator.getInjector().getInstance(ReportRows.class).getLandlordRows();
		} else if(EmailAddressDialog.matchesSelectedType(owner, "Vendors")) {
			rows = ServiceLocator.getInjector().getInstance(ReportRows.class).getVendorRows();
		}
		Object[][] result = new Object[rows.size()][];
		for (int i = 0; i < rows.size(); i++) {
			String[] rowPossible = (String[]) rows.elementAt(i);
			// Only the first three values of each source row are copied into the table.
			result[i] = new Object[] { rowPossible[0], rowPossible[1], rowPossible[2] };
			
		}
		return result;
	}

	@Override
	public SortableTableModel createModel(Object[][] rowData, Object[] columns) {
		return new PersonTableModel(this, new DataTableModel(rowData, columns));
	}

	@Override
	public void onColumnsReady() {
		setColumnPreferredWidth(FIRST_COLUMN, 200);
		setColumnPreferredWidth(SECOND_COLUMN, 200);
		setColumnPreferredWidth(THIRD_COLUMN, 100);
	}


	/**
	 * Return the email addresses for the rows currently selected in the table.
	 * 
	 * @return ArrayList of addresses
	 */
	public ArrayList<String> getSelectedAddresses() {
		int[] rowIndices = getSelectedRows2();
		ArrayList<String> addresses = new ArrayList<String>();
		for (int i = 0; i < rowIndices.length; i++) {
			// The address is read from column 1 through the table's model for each selected index.
			addresses.add((String) (getTable().getModel().getValueAt(rowIndices[i], SECOND_COLUMN)));
		}
		return addresses;
	}
	
	public ArrayList<String> getNonEmptySelectedAddresses(){
		ArrayList<String> addresses = getSelectedAddresses();
		// Walks backwards so that remove(i) shifts only entries already checked. For example,
		// ["a@x", "", "b@y"] loses index 1 and returns ["a@x", "b@y"].
		for(int i = addresses.size()-1; i >= 0; i--) {
			if(TextUtils.isNullOrBlank(addresses.get(i))) {
				addresses.remove(i);
			}
		}
		return addresses;
	}
}
