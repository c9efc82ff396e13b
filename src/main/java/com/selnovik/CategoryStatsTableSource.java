package com.selnovik;

import javax.swing.table.TableModel;
import org.joda.time.LocalDate;

/**
 * What the server binds to TableModelProvider2 (ServiceBindingModule).
 */
public interface CategoryStatsTableSource {

    TableModel createTableModel();

    TableModel createTableModel(int param1, LocalDate param2, LocalDate param3);
}
