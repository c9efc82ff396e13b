package com.selnovik;

import com.drarara.core.data.Receipt;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * The tabbed table for Receipts. Only shows a total receipt amount column.
 * 
 */
public class ReceiptTabbedComponent extends TabbedTableComponent {

	private ReceiptTable2 table;
	private ReceiptModule controller;

	private Vector<Receipt> receipts;

	/**
	 * Creates a new instance of ReceiptTabbedComponent.
	 * 
	 * @param controller
	 *            ModuleController
	 * @param ui
	 */
	public ReceiptTabbedComponent(ReceiptModule controller, UiContext ui) {
		super("ReceiptTabbedTableComponent", ui);
	
		this.controller = controller;
	}

	@Override
	public boolean showNewButton() {
		return false;
	}

	@Override
	public boolean showDeleteButton() {
		return false;
	}

	public ReceiptTable2 createReceiptTable(UiContext ui) {
		// Always builds a tenant-type table.
		return new ReceiptTable2(this, ReceiptTable2.TYPE_TENANT, getComponentKey(), ui);
	}

	@Override
	public AbstractDataTable createTable(UiContext ui) {
		table = createReceiptTable(ui);
		table.setReceipts(getReceipts());
		return table;
	}

	/**
	 * Assigns data to the table controls
	 * 
	 * @param receiptsPassed
	 *            the receipts to set
	 */
	public void setReceipts(Vector<Receipt> receiptsPassed) {
		this.receipts = receiptsPassed;
		// createTable must have run first, or table is still null.
		table.setReceipts(receiptsPassed);
	}

	/**
	 * @return the receipts
	 */
	public Vector<Receipt> getReceipts() {
		return receipts;
	}

	@Override
	public void onView() {
		// A negative index means no row is selected.
		if (table.getSelectedRowIndex() < 0) {

			MessageDialogs.showError("You must first select which receipt to view", "No Receipt Selected");

			return;
		}
		// Takes the Receipt from the hidden data column.
		Receipt receipt = (Receipt) table.getSelectedValue(ReceiptTable2.COL_DATA);
		controller.showData(receipt);
	}

	/**
	 * Create a new blank Receipt and display it in the receipt form. 
	 */
	@Override
	public void onNew() {
		Receipt receipt = new Receipt();
		// getReceipts is null until setReceipts has run. The new receipt is added to the shared
		// list, then shown and enabled for editing.
		getReceipts().add(receipt);
		controller.showData(receipt);
		controller.enableDetail();
	}

	@Override
	public void onDelete() { 

	}
}
