/*
 * Applies a new date-range category to the owner's check table, saves the filters and refreshes
 * the table. Like the other filter actions, it uses owner.reloadDepth to ignore events fired while
 * a reload is running.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ItemSelectionAction extends BusyGuardedActionListener {
	final EntryTableComponent owner;
	/**
	 * Starts as the default filter, so choosing the default category first counts as no change.
	 */
	CheckFilter lastItem = DateRangeConstants.DEFAULT_FILTER;
	
	public ItemSelectionAction(final EntryTableComponent owner, final UiContext ui) {
		super(ui, false);
		
		this.owner = owner;
	}

// Interface
	
	@Override
	public void onAction(final ActionEvent e) {
		if(owner.reloadDepth == 1) return;
		// Categories are compared by ID, so a different object with the same ID is not treated as
		// a change.
		if(lastItem.getId() == owner.dateRangeFilter.getSelectedCategory().getId()) return;
		UiUtil.clearBusy();
		owner.reloadDepth = 1;
		lastItem = owner.dateRangeFilter.getSelectedCategory();
		owner.checkTable.setRangeType(owner.dateRangeFilter.getSelectedCategory());
		owner.saveFilters();
		owner.checkTable.refreshTable();
		owner.reloadDepth = 0;
		
		UiUtil.restoreCursorIfIdle();
	}
}
