/*
 * Shows a building's or unit's workorders as table rows built from a Charge list handed in by the
 * owning tabbed component. Each row ends with the Charge object in a column hidden once the
 * columns exist, so selection handlers read the object from it.
 */
package com.selnovik;

import java.util.Vector;

import com.drarara.ui.UiContext;

/**
 * Workorder table of a building or unit. Column 0 shows the data status and the hidden column 5
 * carries the Charge itself.
 */
public class WorkorderItemTable extends TableComponent {

	/**
	 * The index of the Charge in each row from getRows, which WorkorderTabbedComponent reads for
	 * viewing and deleting.
	 */
	protected static final int DATA_COLUMN = 5;

	public static final String[] COLUMN_NAMES = { " ", "Workorder #", "Date", "Description", "Status", "data" };

	private Vector<Charge> workorders = new Vector<Charge>();

	public WorkorderItemTable(TabbedTableComponent parent, String parentName, UiContext context) {
		super(parent, parentName + "." + "2612050338pm", context);
	}

	@Override
	public void onInit() {
		// Cells of class Integer are drawn by DataStatusCellRenderer.
		setRenderer(Integer.class, new DataStatusCellRenderer());
	}

	@Override
	public void onColumnsReady() {
		setColumnWidth(0, 10);
		hideColumn(DATA_COLUMN);
	}

	/**
	 * Only the reference is stored, so a Charge added to this vector by the caller shows up the
	 * next time getRows reads it.
	 */
	public void setWorkorders(Vector<Charge> workorders) {
		this.workorders = workorders;
	}

	@Override
	public Object[][] getRows() {
		// The field starts as an empty vector, so it is null only after setWorkorders(null) is
		// called, and then no row array is built.
		if (workorders == null) {
			return (Object[][]) null;
		}
		Object[][] rows = new Object[workorders.size()][];
		for (int i = 0; i < workorders.size(); i++) {
			Charge workorder = workorders.elementAt(i);
			// The order of these values must match COLUMN_NAMES: status, number as text, formatted
			// date, description, status name, then the Charge at DATA_COLUMN.
			rows[i] = new Object[] { workorder.getDataStatus(), Integer.toString(workorder.getID()),
					UserSession.formatDate(workorder.getDate()), workorder.getDescription(),
					workorder.getStatusName(), workorder };
		}
		return rows;
	}

	@Override
	public Object[] getColumnNames() {
		return COLUMN_NAMES;
	}
}
