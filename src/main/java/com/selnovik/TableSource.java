/*
 * Declares getTable with no arguments, and with an int type and Joda LocalDate bounds.
 */
package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public interface TableSource {
    public TableModel getTable();
    public TableModel getTable(int type, LocalDate start, LocalDate end);
}
