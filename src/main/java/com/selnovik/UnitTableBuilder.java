package com.selnovik;

import com.drarara.core.tablemodels.reports.workorder.WorkorderByBuildingTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByTenantTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByUnitTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByVendorTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Builds the printed work order list from the work orders of the list screen, and the tables of the
 * work order list reports.
 */
public class UnitTableBuilder {

	/**
	 * The rows keep the order of the given work orders; status and priority are printed by name.
	 */
	public static WorkorderListTableModel build(Vector<Charge> workorders) {
		Object[][] rows = new Object[workorders.size()][];
		for (int i = 0; i < workorders.size(); i++) {
			Charge workorder = workorders.elementAt(i);
			rows[i] = new Object[] { Integer.toString(workorder.getID()), UserSession.formatDate(workorder.getDate()),
					workorder.getDescription(), workorder.getStatusName(), Charge.PRIORITIES[workorder.getPriority()] };
		}
		return new WorkorderListTableModel(rows);
	}

	/**
	 * Columns are number, date, title, progress and priority, as WorkorderList.xml lays them out.
	 */
	public static TableModel createTableModel(Vector<Charge> workorders) {
		Object[][] rows = new Object[workorders.size()][];
		for (int i = 0; i < workorders.size(); i++) {
			Charge workorder = workorders.elementAt(i);
			rows[i] = new Object[] { Integer.toString(workorder.getID()), UserSession.formatDate(workorder.getDate()),
					workorder.getDescription(), workorder.getStatusName(), Charge.PRIORITIES[workorder.getPriority()] };
		}
		return new WorkorderTableModel(rows);
	}

	/**
	 * The grouped tables put the grouping value first, then number, date, title and progress. The
	 * work orders must come from the query that joins the building.
	 */
	public static TableModel createByBuildingModel(Vector<Charge> workorders) {
		return new WorkorderByBuildingTableModel(groupedRows(workorders, BY_BUILDING));
	}

	/**
	 * The work orders must come from the query that joins the tenant; the row leads with the tenant
	 * itself, which TenantCellRenderer shows by name.
	 */
	public static TableModel createByTenantModel(Vector<Charge> workorders) {
		return new WorkorderByTenantTableModel(groupedRows(workorders, BY_TENANT));
	}

	/** The work orders must come from the query that joins the unit. */
	public static TableModel createForBuildingUnitModel(Vector<Charge> workorders) {
		return new WorkorderByUnitTableModel(groupedRows(workorders, BY_UNIT));
	}

	/** The work orders must come from the query that joins the vendor. */
	public static TableModel createByVendorModel(Vector<Charge> workorders) {
		return new WorkorderByVendorTableModel(groupedRows(workorders, BY_VENDOR));
	}

	private static final int BY_BUILDING = 0;
	private static final int BY_TENANT = 1;
	private static final int BY_UNIT = 2;
	private static final int BY_VENDOR = 3;

	private static Object[][] groupedRows(Vector<Charge> workorders, int groupBy) {
		Object[][] rows = new Object[workorders.size()][];
		for (int i = 0; i < workorders.size(); i++) {
			Charge workorder = workorders.elementAt(i);
			Object group;
			if (groupBy == BY_BUILDING) {
				group = workorder.getBuilding().getName();
			} else if (groupBy == BY_TENANT) {
				group = workorder.getTenant();
			} else if (groupBy == BY_UNIT) {
				group = workorder.getUnit().getName();
			} else {
				group = workorder.getVendor().getName();
			}
			rows[i] = new Object[] { group, Integer.toString(workorder.getID()), UserSession.formatDate(workorder.getDate()),
					workorder.getDescription(), workorder.getStatusName() };
		}
		return rows;
	}
}
