/*
 * Table of suggested workorders for the current user. getRows fetches them through
 * ReportSectionSource and turns each into a row: date, description, status label, priority text,
 * and the workorder object itself. The object sits in a hidden last column so the selection
 * helpers can read it back from the model. loadData passes control to the owning panel's onView.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import org.joda.time.LocalDate;

public class SuggestedWorkorderTable extends TableComponent {

	/**
	 * These indices must match the order of COLUMN_NAMES and of each row built in getRows;
	 * COL_WORKORDER holds the SuggestedWorkorder object.
	 */
	private static final int COL_DATE = 0;
	private static final int COL_DESCRIPTION = 1;
	private static final int COL_STATUS = 2;
	private static final int COL_PRIORITY = 3;
	private static final int COL_WORKORDER = 4;
	public static final String[] COLUMN_NAMES = new String[] { "Date",
			"Description", "Status", "Priority", "Workorder" };
	private TabbedTableComponent owner;

	public SuggestedWorkorderTable(TabbedTableComponent tabbedPanel,
			UiContext rc) {
		super(tabbedPanel, "1606140232am", rc);
		this.owner = tabbedPanel;
	}

	@Override
	public SortableTableModel createModel(Object[][] rowData,
			Object[] columnNames) {
		// Wraps the raw rows in SuggestedWorkorderTableModel, which supplies the column classes
		// and comparators used for sorting.
		return new SuggestedWorkorderTableModel(this, new DataTableModel(
				rowData, columnNames));
	}

	@Override
	public void onColumnsReady() {
		// The workorder column is hidden from view, but getSelectedWorkorder and getWorkorderAt
		// still read its values from the model.
		hideColumn(COL_WORKORDER);
	}

	@Override
	public void loadData() {
		owner.onView();
	}

	@Override
	public Object[][] getRows() {
		SuggestedWorkorder[] slots = fetchWorkorders();
		// A null result and an empty result both yield null rather than an empty array.
		if (slots == null) {
			return null;
		} else if (slots.length <= 0) {
			return null;
		} else {
			restoreHiddenColumns();
			Object[][] rows = new Object[slots.length][];
			for (int i = 0; i < slots.length; i++) {
				// Status is turned into a label through WorkStatus. Priority indexes
				// Charge.PRIORITIES, so a priority outside that array's range throws
				// ArrayIndexOutOfBoundsException.
				rows[i] = new Object[] { slots[i].getDate(),
						slots[i].getDescription(), new WorkStatus(slots[i].getStatus()).getLabel(),
						Charge.PRIORITIES[slots[i].getPriority()], slots[i] };
			}
			return rows;
		}
	}

	private SuggestedWorkorder[] fetchWorkorders() {
		ReportSectionSource rs = ServiceLocator
				.getReportServices().getInstance(ReportSectionSource.class);
		// The rows are limited to the id returned by UserSession.getUserId().
		return rs.getSuggestedWorkorders(UserSession.getUserId());
	}

	@Override
	public void onInit() {
		// Renderers are registered by column class, matching the model's LocalDate date column and
		// String for every other column.
		setRenderer(LocalDate.class, new LocalDateRenderer());
		setRenderer(String.class, new StringRenderer());
	}

	public SuggestedWorkorder getSelectedWorkorder() {
		// Callers must make sure a row is selected first, as onView does, because
		// JTable.getSelectedRow returns -1 when none is.
		SuggestedWorkorder bill = (SuggestedWorkorder) getTable().getModel()
				.getValueAt(getTable().getSelectedRow(), COL_WORKORDER);
		return bill;
	}
	
	public SuggestedWorkorder getWorkorderAt(int index) {
		SuggestedWorkorder bill = (SuggestedWorkorder) getTable().getModel()
				.getValueAt(index, COL_WORKORDER);
		return bill;
	}


	@Override
	public Object[] getColumnNames() {
		return COLUMN_NAMES;
	}
	
	public void restoreHiddenColumns() {
		
	}

}
