/*
 * Shows and edits one receipt in a form, and turns its buttons into save, delete and back actions.
 * Clicks come back through one shared listener that calls acceptReceipt, acceptReceiptOnToday,
 * deleteReceipt or goBackToList. Saving reads the form into its receipt, writes it through an
 * injected writer, asks the work-area listener to refresh and returns the parent to its table.
 * pendingAction records whether an accept is outstanding: markAcceptPending sets it, and
 * showReceipt, a completed save and goBackToList clear it. setListener must be called before any
 * save.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.drarara.ui.UiContext;

public class ReceiptDetailTab extends AbstractTabbedPanel {
	private final static int ACTION_ACCEPT = 0;
	private final static int ACTION_NONE = -1;

	private ReceiptFormPanel detailPanel;

	JButton acceptButton;
	JButton todayButton;
	JButton deleteButton;
	JButton listButton2;

	private int pendingAction = ACTION_NONE;

	private ReceiptWorkArea listener;

	public ReceiptDetailTab(ReceiptTabbedPanel tabbedPanel, UiContext i) {
		super(tabbedPanel, i);
	}

	protected void setListener(ReceiptWorkArea listener) {
		this.listener = listener;
	}

	@Override
	public FormLayout createLayout() {
		// Four columns: 615px that takes the spare width, a 1px gap, a centered 72px column and an
		// 8px margin. They sit over one top-aligned row that grows.
		String column1Spec = "615px:grow";
		String column2Spec = "1px";
		String column7Spec = "center:72px";

		String column9Spec = "8px";
		String colSpec = column1Spec + ", " + column2Spec + ", " + column7Spec
				+ ", " + column9Spec;
		String rowSpec = "top:default:grow";

		return new FormLayout(colSpec, rowSpec);
	}

	@Override
	public void loadData(Object data) {
		// Nothing to load here.

	}

	/**
	 * Shows a single receipt.
	 */
	public void showReceipt(Receipt receipt) {
		detailPanel.setReceipt(receipt);
		pendingAction = ACTION_NONE;

	}

	@Override
	public void reload() {
		detailPanel.getReceipt();
	}

	@Override
	public JButton[] createExtraButtons(UiContext i) {
		acceptButton = new JButton();
		acceptButton.setActionCommand("tabbedPanel/acceptTabbedButton");

		todayButton = new JButton();
		todayButton.setActionCommand("tabbedPanel/todayTabbedButton");

		deleteButton = new JButton();
		deleteButton.setActionCommand("tabbedPanel/deleteTabbedButton");

		listButton2 = new JButton();
		listButton2.setActionCommand("tabbedPanel/listTabbedButton");

		// One listener serves all four buttons and tells them apart by event source, which is why
		// the buttons are kept in fields it can read.
		ReceiptButtonListener rbl = new ReceiptButtonListener(this, i);
		acceptButton.addActionListener(rbl);

		todayButton.addActionListener(rbl);

		deleteButton.addActionListener(rbl);
		listButton2.addActionListener(rbl);

		// The caller receives the buttons in this array order (accept, today, list, delete), not
		// in the order they were created.
		return new JButton[] { acceptButton, todayButton, listButton2,
				deleteButton };
	}

	@Override
	public boolean hasExtraButtons() {
		return true;
	}

	@Override
	public JPanel createMainPanel(UiContext i) {
		detailPanel = new ReceiptFormPanel(this, i);
		return detailPanel;
	}

	public void goBackToList() {
		if (pendingAction == ACTION_ACCEPT) {
			UiUtil.restoreCursorIfIdle();
			String message = "Would you like accept this receipt before going to the list view ? If you do not save the changes will be lost";
			int result = MessageDialogs.showConfirmWithCancel(message,
					"Do you wish to accept?", "Accept", "Cancel");
			// 0 is the first choice, Accept. Any other result falls through, clears the pending
			// state and goes to the list, dropping the unsaved edits.
			if (result == 0) {
				UiUtil.clearBusy();
				acceptReceipt();
				// persistReceipt clears pendingAction only after a completed write, so if it
				// stopped early the tab stays open instead of leaving.
				if (pendingAction == ACTION_ACCEPT) {
					return;
				}
			}
		}
		// Reset it to None because we are IN the List View without having any
		// pending actions
		pendingAction = ACTION_NONE;
		super.onList(null);
	}

	public void markAcceptPending() {
		pendingAction = ACTION_ACCEPT;
	}

	// User wants to delete the current receipt
	public void deleteReceipt() {
		// Any result but 0 (OK) means the user declined or closed the dialog, so nothing is deleted.
		if (MessageDialogs2.showWarning("Are you sure you want to delete this receipt ?") != MessageDialogs2.RESULT_OK) {
			return;
		}

		if (!UserSession.ensureAuthorized()) {
			return;
		}

		// readReceipt copies the current form values into the receipt before its ID is used for
		// removal.
		Receipt data = detailPanel.readReceipt ();
		ItemStore dao = ServiceLocator.getInjector().getInstance(ItemStore.class);
		dao.removeItem(data.getID());
		
		getParentPanel ().showTable();

	}

	void acceptReceipt() {
		persistReceipt(false);
	}

	void acceptReceiptOnToday() {
		persistReceipt(true);
	}

	private void persistReceipt(boolean onCurrentDate) {
		if (!this.detailPanel.validateFields ()) {
			return;
		}
		
		Receipt data = detailPanel.getReceipt ();
		ItemWriter writer = ServiceLocator.getInjector().getInstance(ItemWriter.class);
		// true takes the today path through updateReceipt; false adds the receipt with addReceipt.
		if (onCurrentDate) {
			writer.updateReceipt(data);
		}
		else {
			writer.addReceipt (data);
		}
		
		listener.refreshReceipts ();
		// This is cleared only after the write and refresh return, so a write that throws leaves
		// the accept pending.
		pendingAction = ACTION_NONE;
		getParentPanel ().showTable();
	}

	public void refreshDetail() {
		detailPanel.refreshFields();
	}

	@Override
	public boolean hasNewButton() {
		return false;
	}

	@Override
	public boolean hasListButton() {
		return false;
	}

	@Override
	public boolean hasDeleteButton() {
		return false;
	}

}
