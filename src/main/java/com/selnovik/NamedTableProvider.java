/*
 * Declares a single getTable that returns a Swing TableModel from one String argument.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public interface NamedTableProvider {
    TableModel getTable(String columnNames);
}
