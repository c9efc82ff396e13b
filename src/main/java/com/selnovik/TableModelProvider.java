package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Returns a table model for the objects.
 */
public interface TableModelProvider {
	/**
	 * Implementations may throw DataAccessException while building the model.
	 */
	TableModel createTableModel() throws DataAccessException;
}
