package com.selnovik;

import com.drarara.core.data.Receipt;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Controller for Receipt details
 * 
 */
public class ReceiptDetailController extends PanelComponent {
	protected ReceiptForm form;
	// Receipts handled by this controller
	private Vector<Receipt> receipts = new Vector<Receipt>();

	/**
	 * Create the detail panel with parent controller receiptModule
	 * 
	 * @param receiptModule
	 */
	public ReceiptDetailController(ReceiptModule receiptModule, UiContext ui) {
		super(receiptModule, ui);
	}
	
	@Override
	public void setContext(UiContext ui) {
		super.setContext(ui);
		// form must already be built, since setUi uses its listeners.
		form.setUi(ui);
	}

	/**
	 * Enables the form fields for editing.
	 */
	public void enableForm() {
		form.enableFields();
	}
	
	/**
	 * Create the empty Receipt Form
	 *
	 */
	public void buildForm() {
		form.buildForm();
	}

	@Override
	public void loadData(Object record) {}


	/**
	 * Shows the receipt in the form.
	 * 
	 * @param r
	 */
	public void showReceipt(Receipt r) {
		form.showReceipt(r);
	}

	@Override
	public void reload() {
		// Writes the field values into the shown receipt. The returned value is not used.
		form.getReceipt();

	}

	@Override
	public JPanel createMainPanel(UiContext ui) {
		form = new ReceiptForm(ui);
		return form;
	}

	@Override
	public void onNew(ActionEvent e) {
		// Saves edits into the shown receipt before switching to the new one.
		form.getReceipt();
		Receipt receipt = new Receipt();
		getReceipts().add(receipt);
		form.showReceipt(receipt);
	}

	@Override
	public void onList(ActionEvent e) {
		Receipt receipt = form.syncReceipt();
		// Remove an empty new receipt
		if (receipt != null && receipt.isEmpty()) { 
			getReceipts().remove(receipt);
		}
		super.onList(e);
	}

	@Override
	public void onDelete(ActionEvent e) {
		// Abstract class requires an implementation
	}

	@Override
	public boolean hasNewButton() {
		return false;
	}

	@Override
	public boolean hasDeleteButton() {
		return false;
	}

	/**
	 * @param receipts
	 *            the receipts to set
	 */
	public void setReceipts(Vector<Receipt> receipts) {
		this.receipts = receipts;
		// Nothing to refresh while the table is shown
		if (getParentPanel().isTableShown()) {
			return;
		}

		// Nothing to refresh when no receipt has been shown yet.
		if (form.syncReceipt() == null) {
			return;
		}
		// refresh the form record when changed
		Receipt visibleReceipt = form.syncReceipt();
		for (Receipt nextEnt : receipts) {
			// Matches by ID, then shows the instance from the new list. If the shown ID is gone,
			// it falls back to the table.
			if (nextEnt.getID() == visibleReceipt.getID()) {
				form.showReceipt(nextEnt);
				return;
			}
		}
		getParentPanel().showTable();
	}

	/**
	 * @return the receipts
	 */
	public Vector<Receipt> getReceipts() {
		return receipts;
	}
}
