/*
 * Applies a new status-combo choice to the owner's check table, saves the filters and refreshes
 * the table. While it works, owner.reloadDepth is set to 1, and events that arrive with the depth
 * already at 1 are ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ComboSelectionAction extends BusyGuardedActionListener {
	final EntryTableComponent owner;
	/**
	 * Starts at 0, so picking index 0 before any other choice is treated as no change.
	 */
	private int lastIndex = 0;
	
	public ComboSelectionAction(final EntryTableComponent owner, final UiContext ui) {
		super(ui, false);
		
		this.owner = owner;
	}

// Interface
	
	@Override
	public void onAction(final ActionEvent e) {
		if(owner.reloadDepth == 1) return;
		if(lastIndex == owner.statusFilter.getSelectedIndex()) return;
		UiUtil.clearBusy();
		// Raised before the table work, so a combo event fired during the refresh returns at the
		// first check instead of re-entering.
		owner.reloadDepth = 1;
		lastIndex = owner.statusFilter.getSelectedIndex();
		owner.checkTable.setStatusFilter(owner.statusFilter.getSelectedIndex());
		owner.saveFilters();
		owner.checkTable.refreshTable();
		owner.reloadDepth = 0;
		
		UiUtil.restoreCursorIfIdle();
	}
}
