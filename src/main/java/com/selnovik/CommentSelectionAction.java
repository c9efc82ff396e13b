/*
 * Applies a new account-filter selection to the owner's check table, saves the filters and
 * refreshes the table. owner.reloadDepth guards against re-entry in the same way as the other
 * filter actions.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class CommentSelectionAction extends BusyGuardedActionListener {
	final EntryTableComponent owner;
	/**
	 * -1 makes the first real selection count as a change unless the selected ID is also -1.
	 */
	private int lastCommentId = -1;
	
	public CommentSelectionAction(final EntryTableComponent owner, final UiContext ui) {
		super(ui, false);
		
		this.owner = owner;
	}

// Interface
	
	@Override
	public void onAction(final ActionEvent e) {
		// Owners that have no account filter ignore these events.
		if(owner.accountFilter == null) return;
		if(owner.reloadDepth == 1) return;
		if(lastCommentId == owner.accountFilter.getSelectedAccountId()) return;
		UiUtil.clearBusy();
		owner.reloadDepth = 1;
		lastCommentId = owner.accountFilter.getSelectedAccountId();
		owner.checkTable.setAccountFilter(lastCommentId);
		owner.saveFilters();
		owner.checkTable.refreshTable();
		owner.reloadDepth = 0;
		
		UiUtil.restoreCursorIfIdle();
	}
}
