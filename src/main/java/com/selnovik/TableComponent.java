package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * AbstractDataTable under the name the record list tables use.
 */
public abstract class TableComponent extends AbstractDataTable {

	public TableComponent(AbstractDataPanel parent, String id, UiContext context) {
		super(parent, id, context);
	}
}
