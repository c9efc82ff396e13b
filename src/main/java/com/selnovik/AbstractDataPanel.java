/*
 * Binds a table to a CRUD button panel and keeps one record shared between them. The constructor
 * builds the table through the subclass's createTable and then runs build. setData stores the
 * record here and pushes it into the table, and createTablePanel hands that same table to the base
 * panel. Viewing runs reload, which does nothing here, and the table's loadData routes back to it.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.CrudButtonPanel;
import com.drarara.ui.components.SortableTablePanel;

public abstract class AbstractDataPanel extends CrudButtonPanel {

	private AbstractDataTable table;
	private BaseRecord data;

	public abstract AbstractDataTable createTable(UiContext context);

	public AbstractDataPanel(String id, UiContext context) {
		super(id + "." + context.getName());
		// createTable runs before build, and data is still null at this point, so the table starts
		// with no record until setData is called.
		table = createTable(context);
		this.table.setData(this.data);
		this.build(context);
	}

	@Override
	public SortableTablePanel createTablePanel() {
		this.table.setData(this.data);
		return this.table;
	}

	public void setData(BaseRecord data) {
		this.data = data;
		this.table.setData(data);
	}

	public void refresh2() {
		refresh();
	}

	public AbstractDataTable getTable() {
		return this.table;
	}

	public AbstractDataTable getTableComponent() {
		return getTable();
	}

	public AbstractDataTable getTablePanel() {
		return getTable();
	}

	public AbstractDataTable getTableOptions() {
		return getTable();
	}

	public AbstractDataTable getButtonBar() {
		return getTable();
	}

	public AbstractDataTable getSettings() {
		return getTable();
	}

	public AbstractDataTable getOptions() {
		return getTable();
	}

	/**
	 * The panel id, which the table uses as its preference key.
	 */
	public String getTableName() {
		return getTitle();
	}

	public String getComponentKey() {
		return getTitle();
	}

	public String getComponentName() {
		return getTitle();
	}

	public BaseRecord getData() {
		return this.data;
	}

	@Override
	public void onView() {
		reload();
	}

	public void reload() {
	}

	@Override
	public void onNew() {
	}

	@Override
	public void onDelete() {
	}
}
