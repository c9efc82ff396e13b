/*
 * Drives the vendor work area's buttons and context title. New opens a fresh entry card, list
 * returns to the vendor table and reloads records, and print and email are passed to the work
 * area. Viewing an item first asks the work area whether it may proceed.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

public class VendorListPanel extends ContextButtonPanel {
	protected static final String LIST_TITLE = "Vendor List";
	protected static final String ENTRY_TITLE = "Vendor Entry";
	private VendorWorkArea workArea;
	private JButton emailButton;

	public VendorListPanel(VendorWorkArea workArea) {
		super(workArea);
		this.workArea = workArea;
		setContextText(LIST_TITLE);
	}

	@Override
	public void onButtonsReady(Vector<JButton> buttons, UiContext panel) {
		// The email button is added to the shared button list and wired through
		// VendorEmailListener.
		emailButton = new JButton("email");
		buttons.add(emailButton);
		emailButton.addActionListener(new VendorEmailListener(this, panel, true));
	}

	@Override
	public boolean isSaveAllowed() {
		// saveEntry saves the entry form; saving is then always allowed.
		workArea.saveEntry();
		return true;
	}

	@Override
	public void onNew(ActionEvent e) {
		super.onNew(e);
		// The superclass handles new first. An unauthorized user is returned to the viewing state
		// when in state 1 with unsaved changes, and sent to the list otherwise.
		if (!UserSession.ensureAuthorized()) {
			if (getViewState() == 1 && isDirty()) {
				setViewingState();
			} else {
				goToList(true);
			}
			return;
		}
		workArea.selectCard(VendorWorkArea.ENTRY_CARD);
		workArea.openEntry();
		setContextText(ENTRY_TITLE);
		markSaved();
	}

	@Override
	public void viewItem() {
		if (workArea.prepareClose()) {
			super.viewItem();
		}
	}

	@Override
	public void goToList(boolean confirmLeave) {
		// The superclass runs first with confirmLeave; then the list card is shown, marked saved
		// and reloaded.
		super.goToList(confirmLeave);
		workArea.selectCard(VendorWorkArea.LIST_CARD);
		markSaved();
		setListState();
		setContextText(LIST_TITLE);
		workArea.refreshRecords();
	}

	@Override
	public void onPrint(ActionEvent e) {
		super.onPrint(e);
		workArea.printList();
	}

	void onEmail(ActionEvent e) {
		workArea.email();
	}
}
