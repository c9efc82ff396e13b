package com.selnovik;

import com.drarara.ui.LandlordWindow;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The Checks workarea: the check list (CheckPanel) and the "CheckEntry" editor page, under a
 * header whose print button prints the selected checks from the list (all of them when none is
 * selected) and the shown check from the editor.
 */
@SuppressWarnings("serial")
public class CheckWorkArea extends UiContext {

	public final static String ENTRY_CARD = "CheckEntry";
	public final static String LIST_CARD = "CheckList";

	private static final String LIST_TITLE = "Checks";
	private static final String ENTRY_TITLE = "Check Entry";

	private CheckHeader header;
	private CheckEntryPanel entryPanel = new CheckEntryPanel(this);
	private CheckPanel listPanel = new CheckPanel(this);

	public CheckWorkArea(LandlordWindow host) {
		super("check", host);
		addCard(entryPanel, ENTRY_CARD);
		addCard(listPanel, LIST_CARD);
		switchToCard(LIST_CARD);
	}

	/**
	 * The name is ignored; the editor page is always returned.
	 */
	public CheckEntryPanel getEntryPanel(String cardName) {
		return entryPanel;
	}

	@Override
	public JPanel createToolbar() {
		header = new CheckHeader(this);
		return header;
	}

	@Override
	public void refresh() {
		if (!SharedFlags.active && getCurrentCard() == listPanel) {
			listPanel.restoreFilters();
		}
	}

	/**
	 * The editor page is being opened: the header shows the entry.
	 */
	@Override
	public void refreshView() {
		header.setViewingState();
		header.setContextText(ENTRY_TITLE);
	}

	/**
	 * The editor page was just filled, so nothing on it is unsaved.
	 */
	public void markHeaderSaved() {
		header.markSaved();
	}

	@Override
	public boolean canLeave() {
		if (header.isEditing()) {
			UiUtil.restoreCursorIfIdle();
			int saveResult = MessageDialogs.showConfirmWithCancel(
				"Would you like to save before leaving this workarea ? If you do not save this data will be lost",
				"Do you wish to save?", "Save", "Do Not Save");
			if (saveResult == JOptionPane.YES_OPTION) {
				UiUtil.clearBusy();
				return header.save();
			}
			if (saveResult == JOptionPane.CANCEL_OPTION || saveResult == JOptionPane.CLOSED_OPTION) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onEditingStarted() {
		header.setEditingState();
	}

	@Override
	public void showList(boolean autoSave) {
		header.setListState();
		header.goToList(autoSave);
	}

	/**
	 * The header's buttons: new, view, save, back to the list and print.
	 */
	static class CheckHeader extends ContextButtonPanel {

		private final CheckWorkArea workArea;

		CheckHeader(CheckWorkArea workArea) {
			super(workArea);
			this.workArea = workArea;
			setContextText(LIST_TITLE);
		}

		@Override
		public boolean isSaveAllowed() {
			return workArea.getCurrentCard() == workArea.entryPanel && workArea.entryPanel.saveEntry();
		}

		@Override
		public void onNew(ActionEvent evt) {
			super.onNew(evt);
			workArea.listPanel.createNewCheck(evt);
		}

		@Override
		public void viewItem() {
			if (workArea.getCurrentCard() == workArea.listPanel && workArea.listPanel.viewSelected()) {
				super.viewItem();
			}
		}

		@Override
		public void goToList(boolean autoSave) {
			super.goToList(autoSave);
			workArea.showCard(LIST_CARD);
			markSaved();
			setContextText(LIST_TITLE);
			setListState();
			workArea.refresh();
		}

		@Override
		public void onPrint(ActionEvent evt) {
			super.onPrint(evt);
			if (workArea.getCurrentCard() == workArea.entryPanel) {
				workArea.entryPanel.printEntry();
			} else {
				workArea.listPanel.printSelected();
			}
		}
	}
}
