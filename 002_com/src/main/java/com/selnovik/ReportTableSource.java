package com.selnovik;

import com.drarara.core.data.reportdata.Rent;
import java.util.Vector;
import javax.swing.table.TableModel;
import org.joda.time.LocalDate;

/**
 * What the server binds to ReportTableModelProvider (ServiceBindingModule).
 */
public interface ReportTableSource {

    TableModel createTableModel(int tenantId);

    TableModel createTableModel();

    TableModel createAlternateTableModel(int tenantId);

    TableModel createTableModel(int tenantId, LocalDate startDate, LocalDate endDate);

    TableModel createTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createAlternateTableModel(int tenantId, LocalDate startDate, LocalDate endDate);

    TableModel createExtendedTableModel(int tenantId, LocalDate startDate, LocalDate endDate);

    TableModel createAlternateTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createDetailedTableModel(int tenantId, LocalDate startDate, LocalDate endDate);

    TableModel createExtendedTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createDetailedTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createSummaryTableModel(int tenantId, LocalDate startDate, LocalDate endDate);

    TableModel createSummaryTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createFilteredTableModel(int tenantId, LocalDate startDate, LocalDate endDate);

    Vector<Rent> getRents(LeaseRecord[] leasePeriods, LocalDate startDate, LocalDate endDate);
}
