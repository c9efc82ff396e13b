package com.selnovik;

import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * The table card of an invoices tab. View shows the selected invoice in the owning tab's detail
 * card; invoices are created and deleted in the Invoices workarea, not here.
 */
public class InvoiceTabbedTable extends TabbedTableComponent {

	/**
	 * Assigned in createTable, which the superclass constructor calls, so it keeps no initializer.
	 */
	private InvoiceTable table;
	private InvoiceTabComponent parent;

	public InvoiceTabbedTable(InvoiceTabComponent parent, UiContext session) {
		super("InvoiceTabbedTableComponent", session);
		this.parent = parent;
	}

	public InvoiceTable createTable2(UiContext session) {
		return new InvoiceTable(this, InvoiceTable.TENANT_PARTY_TYPE, getTableName(), session);
	}

	@Override
	public AbstractDataTable createTable(UiContext session) {
		table = createTable2(session);
		return table;
	}

	public void setItems(Vector<Invoice> invoices) {
		table.setInvoices(invoices);
	}

	@Override
	public boolean showNewButton() {
		return false;
	}

	@Override
	public boolean showDeleteButton() {
		return false;
	}

	@Override
	public void onView() {
		if (table.getSelectedRowIndex() < 0) {
			MessageDialogs.showError("You must first select which invoice to view", "No Invoice Selected");
			return;
		}
		parent.showData(table.getSelectedValue(InvoiceTable.DATA_COLUMN));
	}
}
