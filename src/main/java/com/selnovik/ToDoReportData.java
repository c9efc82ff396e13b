package com.selnovik;

import com.drarara.core.data.ToDo;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The to-do list as printed: one row per task with date, description, status, priority and
 * comment.
 */
public class ToDoReportData {
	private static final String[] COLUMN_NAMES = { "Date", "Description", "Status", "Priority", "Comment" };

	public static TableModel fromEntries(Vector<ToDo> entries) {
		Object[][] data = new Object[entries.size()][];
		for (int i = 0; i < entries.size(); i++) {
			ToDo t = entries.elementAt(i);
			data[i] = new Object[] { t.getDate(), t.getDescription(), t.getStatusName(), t.getPriorityName(), t.getComment() };
		}
		return new DefaultTableModel(data, COLUMN_NAMES);
	}
}
