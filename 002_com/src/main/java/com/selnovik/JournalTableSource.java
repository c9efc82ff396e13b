package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import java.util.Vector;
import javax.swing.table.TableModel;
import org.joda.time.LocalDate;

/**
 * What the server binds to JournalTableModelProvider (ServiceBindingModule).
 */
public interface JournalTableSource {

    TableModel createTableModel(Vector<AccountEntry> journalEntries);

    TableModel createTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createAlternateTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createExtendedTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createTableModel(int tenantId, LocalDate startDate, LocalDate endDate);

    TableModel createAlternateTableModel(int tenantId, LocalDate startDate, LocalDate endDate);
}
