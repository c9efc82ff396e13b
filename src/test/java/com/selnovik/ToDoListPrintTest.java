package com.selnovik;

import static org.junit.Assert.assertEquals;

import com.drarara.core.data.ToDo;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * The printed to-do list shows each task's status and priority by name.
 */
public class ToDoListPrintTest {

	@Test
	public void statusAndPriorityArePrintedByName() {
		ToDo done = new ToDo();
		done.setDescription("Paint hallway");
		done.setTaskStatus(5);
		done.setPriority(2);
		ToDo fresh = new ToDo();
		fresh.setDescription("Fix lock");
		fresh.setTaskStatus(0);
		fresh.setPriority(0);
		Vector<ToDo> tasks = new Vector<ToDo>();
		tasks.add(done);
		tasks.add(fresh);

		// Rows follow the Vector's order, so row 0 is the completed task and row 1 the new one.
		TableModel model = ToDoReportData.fromEntries(tasks);

		assertEquals(2, model.getRowCount());
		assertEquals("Paint hallway", model.getValueAt(0, 1));
		assertEquals("Completed", model.getValueAt(0, 2));
		assertEquals("High", model.getValueAt(0, 3));
		assertEquals("Not started", model.getValueAt(1, 2));
		assertEquals("Low", model.getValueAt(1, 3));
	}
}
