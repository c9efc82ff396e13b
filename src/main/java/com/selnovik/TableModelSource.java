/*
 * Declares a single no-argument provider of a Swing TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public interface TableModelSource {

	public abstract TableModel getTableModel();

}
