/*
 * Builds work-order table models from tasks. The plain table, built from an array or a vector, has
 * id, date, title, progress label and priority label. The by-unit, by-building, by-tenant and
 * by-vendor tables drop the priority and put the grouping value first, followed by id, date, title
 * and progress. Nothing is sorted here, so rows keep the caller's order.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.workorder.WorkorderByBuildingTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByTenantTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByUnitTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByVendorTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public class WorkOrderTables {
	/**
	 * This is the array form of the vector overload below. Both fill the same five columns for
	 * WorkorderTableModel, so they should change together.
	 */
	public static TableModel buildWorkOrderTable(Task w[]) {
		Object rowData[][] = new Object[w.length][];
		for (int i = 0; i < w.length; i++) {
			rowData[i] = new Object[5];
			// The id is stored as a String, not an Integer, in every table here.
			rowData[i][0] = Integer.toString(w[i].getID());
			rowData[i][1] = w[i].getDate();
			rowData[i][2] = w[i].getTitle();
			rowData[i][3] = w[i].getProgressLabel();
			rowData[i][4] = w[i].getPriorityLabel();
		}
		return new WorkorderTableModel(rowData);
	}
	public static TableModel buildWorkOrderTable(Vector<Task> v) {
		Object rowData[][] = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++) {
			Task w = (Task) v.elementAt(i);
			rowData[i] = new Object[5];
			rowData[i][0] = Integer.toString(w.getID());
			rowData[i][1] = w.getDate();
			rowData[i][2] = w.getTitle();
			rowData[i][3] = w.getProgressLabel();
			rowData[i][4] = w.getPriorityLabel();
		}
		return new WorkorderTableModel(rowData);
	}
	public static TableModel buildWorkOrderByUnitTable(Vector<Task> v) {
		Object rowData[][] = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++) {
			Task w = (Task) v.elementAt(i);
			rowData[i] = new Object[5];
			// The first cell holds whatever getUnit returns, not a formatted name.
			rowData[i][0] = w.getUnit();
			rowData[i][1] = Integer.toString(w.getID());
			rowData[i][2] = w.getDate();
			rowData[i][3] = w.getTitle();
			rowData[i][4] = w.getProgressLabel();
		}
		return new WorkorderByUnitTableModel(rowData);
	}
	public static TableModel buildWorkOrderByBuildingTable(Vector<Task> v) {
		Object rowData[][] = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++) {
			Task w = (Task) v.elementAt(i);
			rowData[i] = new Object[5];
			rowData[i][0] = w.getBuilding();
			rowData[i][1] = Integer.toString(w.getID());
			rowData[i][2] = w.getDate();
			rowData[i][3] = w.getTitle();
			rowData[i][4] = w.getProgressLabel();
		}
		return new WorkorderByBuildingTableModel(rowData);
	}
	public static TableModel buildWorkOrderByTenantTable(Vector<Task> v) {
		// The tenant and vendor tables repeat the by-unit layout and differ only in the first cell
		// and the model class.
		Object rowData[][] = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++) {
			Task w = (Task) v.elementAt(i);
			rowData[i] = new Object[5];
			rowData[i][0] = w.getTenant();
			rowData[i][1] = Integer.toString(w.getID());
			rowData[i][2] = w.getDate();
			rowData[i][3] = w.getTitle();
			rowData[i][4] = w.getProgressLabel();

		}
		return new WorkorderByTenantTableModel(rowData);
	}
	public static TableModel buildWorkOrderByVendorTable(Vector<Task> v) {
		Object rowData[][] = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++) {
			Task w = (Task) v.elementAt(i);
			rowData[i] = new Object[5];
			rowData[i][0] = w.getVendor();
			rowData[i][1] = Integer.toString(w.getID());
			rowData[i][2] = w.getDate();
			rowData[i][3] = w.getTitle();
			rowData[i][4] = w.getProgressLabel();

		}
		return new WorkorderByVendorTableModel(rowData);
	}
}
