package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class TodoFilterListener extends BusyGuardedActionListener {
	final TodoListPanel owner;
	public TodoFilterListener(TodoListPanel listPanel, UiContext panel) {
		super(panel, true);
		owner = listPanel;
	}

	@Override
	public void onAction(ActionEvent e) {
			// The status index goes to setFilterStart and the priority index to setFilterEnd.
			owner.table.setFilter(owner.dateFilter.getSelectedCategory());
			owner.table.setFilterStart(owner.statusFilter.getSelectedIndex());
			owner.table.setFilterEnd(owner.priorityFilter.getSelectedIndex());
			UserSession.setUserSetting("todoFilter.dateRange", Integer.valueOf(owner.dateFilter.getSelectedCategory().getCode()));
			UserSession.setUserSetting("todoFilter.priority", (Object) owner.priorityFilter.getSelectedItem().toString());
			UserSession.setUserSetting("todoFilter.status", (Object) owner.statusFilter.getSelectedItem().toString());
			owner.table.refresh();
	}
}
