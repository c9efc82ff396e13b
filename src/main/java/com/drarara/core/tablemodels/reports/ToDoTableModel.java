package com.drarara.core.tablemodels.reports;

/**
 * The to-do list: due date, description, priority label, priority and title.
 */
@SuppressWarnings("serial")
public class ToDoTableModel extends GenericTableModel {

	public ToDoTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Due Date", "Description", "Priority Label", "Priority", "Title" };
	}
}
