package com.selnovik;

import javax.swing.table.TableModel;
import org.joda.time.LocalDate;

/**
 * What the server binds to ArrearsTableModelProvider (ServiceBindingModule).
 */
public interface ArrearsTableSource {

    TableModel createTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createTableModel(int tenantId, LocalDate startDate, LocalDate endDate);

    TableModel createAlternateTableModel(int tenantId, LocalDate startDate, LocalDate endDate);
}
