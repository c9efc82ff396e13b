package com.selnovik;

import com.drarara.core.data.Task;
import com.drarara.core.tablemodels.reports.ToDoTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public class ToDoTables {
	public static TableModel buildToDoTable(Vector<Task> todos) {
		Object rowData[][] = new Object[todos.size()][];
		for (int i = 0; i < todos.size(); i++) {
			Task t = todos.elementAt(i);
			rowData[i] = new Object[5];
			rowData[i][0] = t.getDueDate();
			rowData[i][1] = t.getDescription();
			rowData[i][2] = t.getPriorityLabel();
			rowData[i][3] = t.getPriorityName();
			rowData[i][4] = t.getTitle();
		}
		return new ToDoTableModel(rowData);
	}
	/**
	 * This is the array twin of the vector version. Both feed the same model, so their column
	 * order must stay identical.
	 */
	public static TableModel buildToDoTable(Task[] todos) {
		Object rowData[][] = new Object[todos.length][];
		for (int i = 0; i < todos.length; i++) {
			rowData[i] = new Object[5];
			rowData[i][0] = todos[i].getDueDate();
			rowData[i][1] = todos[i].getDescription();
			rowData[i][2] = todos[i].getPriorityLabel();
			rowData[i][3] = todos[i].getPriorityName();
			rowData[i][4] = todos[i].getTitle();
		}
		return new ToDoTableModel(rowData);
	}
}
