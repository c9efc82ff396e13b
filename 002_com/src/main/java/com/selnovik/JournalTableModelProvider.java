package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataObject;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Implements JournalTableSource by forwarding every call unchanged to JournalTableModels. Only the
 * Vector overload gets its entries from the caller. The others get a date range, optionally with a
 * tenant id.
 */
public class JournalTableModelProvider implements JournalTableSource {

    @Override
    public TableModel createTableModel(Vector<AccountDataObject> journalEntries) {
        return JournalTableModels.createTableModel(journalEntries);
    }

    @Override
    public TableModel createTableModel(LocalDate startDate, LocalDate endDate) {
        return JournalTableModels.createTableModel(startDate, endDate);
    }

    @Override
    public TableModel createAlternateTableModel(LocalDate startDate, LocalDate endDate) {
        return JournalTableModels.createAlternateTableModel(startDate, endDate);
    }

    @Override
    public TableModel createExtendedTableModel(LocalDate startDate, LocalDate endDate) {
        return JournalTableModels.createExtendedTableModel(startDate, endDate);
    }

    @Override
    public TableModel createTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return JournalTableModels.createTableModel(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createAlternateTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return JournalTableModels.createAlternateTableModel(tenantId, startDate, endDate);
    }
}
