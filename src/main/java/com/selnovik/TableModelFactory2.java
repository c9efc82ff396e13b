/*
 * Declares one factory method that builds a TableModel from an int detailViewType.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public interface TableModelFactory2 {

	public abstract TableModel createTableModel(int detailViewType);

}
