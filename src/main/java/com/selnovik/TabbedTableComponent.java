package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * AbstractDataPanel under the name the record list cards use. Its component name is the panel id
 * (id + "." + context name), already set when createTable runs.
 */
public abstract class TabbedTableComponent extends AbstractDataPanel {

	public TabbedTableComponent(String id, UiContext context) {
		super(id, context);
	}

	public String getComponentName() {
		return getTitle();
	}

	public AbstractDataTable getTablePanel() {
		return getTable();
	}

	public AbstractDataTable getTableOptions() {
		return getTable();
	}
}
