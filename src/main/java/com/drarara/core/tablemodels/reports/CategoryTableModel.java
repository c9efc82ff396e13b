package com.drarara.core.tablemodels.reports;

/**
 * The category list: name, description and type.
 */
@SuppressWarnings("serial")
public class CategoryTableModel extends GenericTableModel {

	public CategoryTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Name", "Description", "Type" };
	}
}
