/*
 * Sortable table panel that keeps the record set on it and belongs to an AbstractDataPanel.
 * Loading is handed back to the owning panel's onView. The model it builds wraps the row and
 * column arrays in a DataTableModel that sorts column 0 as integers.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

public abstract class AbstractDataTable extends SortableTablePanel {

	private BaseRecord data;
	private AbstractDataPanel parent;

	@Override
	public abstract Object[] getColumnNames();

	@Override
	public abstract Object[][] getRows();

	public AbstractDataTable(AbstractDataPanel parent, String id, UiContext ctx) {
		super(id, ctx);
		this.parent = parent;
	}

	public AbstractDataPanel getDataPanel() {
		return parent;
	}

	@Override
	public void loadData() {
		parent.onView();
	}

	public void setData(BaseRecord data) {
		this.data = data;
	}

	public void setTableData(BaseRecord data) {
		setData(data);
	}

	public BaseRecord getData() {
		return this.data;
	}

	/**
	 * The row from getSelectedRow is used directly as the model row; with no selection null is returned.
	 */
	public Object getSelectedValue(int column) {
		int row = this.getTable().getSelectedRow();
		if (row < 0) {
			return null;
		}
		return this.getTable().getModel().getValueAt(row, column);
	}

	/**
	 * Passes row and column straight to the table model's getValueAt with no range check, so both
	 * must be valid indices for that model.
	 */
	public Object getValueAt3(int row, int column) {
		return this.getTable().getModel().getValueAt(row, column);
	}

	@Override
	public SortableTableModel createModel(Object[][] rows, Object[] sColumns) {
		return new DataTableModel(this, new com.drarara.ui.components.DataTableModel(rows, sColumns));
	}
}
