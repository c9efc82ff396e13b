package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Same methods as DateRangeTableSource, with Joda LocalDate bounds.
 */
public interface DateTableSource {
    public TableModel getTable(LocalDate start, LocalDate end);
    public TableModel getTable(int type, LocalDate start, LocalDate end);
    public TableModel getSummaryTable(int type, LocalDate start, LocalDate end);
}
