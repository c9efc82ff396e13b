/*
 * Dispatches a click to view, add or delete on the owning to-do list panel by matching the event
 * source against its three buttons; any other source does nothing.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class TodoButtonListener extends BusyGuardedActionListener {
	final TodoListPanel owner;
	public TodoButtonListener(TodoListPanel listPanel, UiContext panel) {
		super(panel, true);
		owner = listPanel;
	}

	@Override
	public void onAction(ActionEvent e) {
		Object object = e.getSource();
		if (object == owner.viewButton) {
			owner.viewSelected();
		} else if (object == owner.newButton) {
			owner.addNewTask();
		} else if (object == owner.deleteButton) {
			owner.deleteSelected();
		}
	}
}
