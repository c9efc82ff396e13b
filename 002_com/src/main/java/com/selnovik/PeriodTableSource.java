package com.selnovik;

import javax.swing.table.TableModel;
import org.joda.time.LocalDate;

/**
 * What the server binds to PeriodTableModelProvider (ServiceBindingModule).
 */
public interface PeriodTableSource {

    TableModel createTableModel(LocalDate startDate, LocalDate endDate);

    TableModel createTableModel(int tenantId, LocalDate startDate, LocalDate endDate);

    TableModel createAlternateTableModel(int propertyId, LocalDate startDate, LocalDate endDate);
}
