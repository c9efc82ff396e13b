package com.selnovik;

import java.util.Vector;

/**
 * Builds the printed work order list from the work orders of the list screen.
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
}
