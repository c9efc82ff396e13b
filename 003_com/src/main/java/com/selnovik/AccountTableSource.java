package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Tables come from a given entry Vector or from Joda date bounds.
 */
public interface AccountTableSource {
    public TableModel getTable(Vector<AccountEntry> accountEntries);
    public TableModel getTable(LocalDate start, LocalDate end);
    public TableModel getSummaryTable(LocalDate start, LocalDate end);
    public TableModel getDetailTable(LocalDate start, LocalDate end);
    /**
     * The ForId forms add one int id to the date bounds.
     */
    public TableModel getTableForId(int id, LocalDate start, LocalDate end);
    public TableModel getSummaryTableForId(int id, LocalDate start, LocalDate end);
}
