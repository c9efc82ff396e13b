/*
 * Drives the landlord work area's button bar, switching the LandlordWorkarea between its list and
 * entry panels and keeping the context title and view state in step. A new landlord needs
 * authorization and a chosen type before a blank entry is shown. goToList selects the list panel,
 * clears the modified state and refreshes it. Save and print go to the workarea, and viewing waits
 * on its pending-save check.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

/**
 * Button panel of the landlord work area, switching between the landlord list and the landlord
 * entry.
 */
public class LandlordListPanel2 extends ContextButtonPanel {
	protected static final String LIST_TITLE = "Landlord List";
	protected static final String ENTRY_TITLE = "Landlord Entry";
	final LandlordWorkarea controller;
	private JButton emailButton;

	public LandlordListPanel2(LandlordWorkarea controller) {
		super(controller);
		this.controller = controller;
		setContextText(LIST_TITLE);
	}

	@Override
	public void onButtonsReady(Vector<JButton> buttons, UiContext context) {
		emailButton = new JButton("email");
		buttons.add(emailButton);
		emailButton.addActionListener(new LandlordSaveListener(this, context, true));
	}

	@Override
	public boolean isSaveAllowed() {
		return controller.saveEntry();
	}

	@Override
	public void onNew(ActionEvent e) {
		super.onNew(e);
		if (!UserSession.ensureAuthorized()) {
			// When authorization fails, a dirty entry in view state 1 returns to the viewing
			// state. Otherwise the panel goes back to the list with confirmLeave true.
			if (getViewState() == 1 && isDirty()) {
				setViewingState();
			} else {
				goToList(true);
			}
			return;
		}
		LandlordTypeDialog dialog = new LandlordTypeDialog(controller);
		dialog.setLocation(UiUtil.getCenteredFrameLocation());
		dialog.setVisible(true);
		// Both results are read before dispose. A cancelled choice returns to the list without
		// confirmation.
		boolean company = dialog.isCompany();
		boolean cancelled = dialog.isCancelled();
		dialog.dispose();
		if (cancelled) {
			goToList(false);
			return;
		}
		controller.selectPanel(LandlordWorkarea.ENTRY_KEY);
		controller.showEntry(company);
		// The blank landlord starts out unmodified.
		markSaved();
	}

	@Override
	public void viewItem() {
		// super.viewItem runs only while the workarea reports a pending save. Otherwise nothing
		// happens.
		if (controller.isSavePending()) {
			super.viewItem();
		}
	}

	@Override
	public void goToList(boolean confirmLeave) {
		super.goToList(confirmLeave);
		// The list panel is selected after super.goToList. The saved state, list state and title
		// are then reset before the refresh.
		controller.selectPanel(LandlordWorkarea.LIST_KEY);
		markSaved();
		setListState();
		setContextText(LIST_TITLE);
		controller.refreshCurrentPanel();
	}

	@Override
	public void onPrint(ActionEvent e) {
		super.onPrint(e);
		// printCurrent prints the entry or the list, whichever is shown
		controller.printCurrent();
	}

	public void showTab(String title) {
		setContextText(title);
	}

	public boolean hasUnsavedChanges() {
		return isDirty();
	}

	public void reloadEntry() {
		setViewingState();
	}

	public void markModified() {
		setEditingState();
	}

	public void resetState() {
		markSaved();
	}

	public void prepareActivation() {
		setListState();
	}

	public void activate(boolean confirmLeave) {
		goToList(confirmLeave);
	}
}
