/*
 * Provides shared JIDE comparator contexts for sorting table columns, plus helpers that read one
 * column or copy a whole table model into a ReportTableModel. The copy turns LocalDate and Long
 * cells into display text, using the current user's date format and the amount formatter.
 * copyWithSorting also strips total rows from the copy.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Convenience comparators which many of the static tables can use for sorting.
 *
 */
public class TableModelUtils {
  /**
   * Each context names a comparator choice; the comparator used for sorting is the one registered
   * for the column's class under that context.
   */
  public static final ComparatorContext currencyComparator =
      new ComparatorContext("Currency");

  public static final ComparatorContext stringComparator =
      new ComparatorContext("String");

  public static final ComparatorContext totalComparator =
      new ComparatorContext("Total");

  public static final ComparatorContext booleanComparator =
      new ComparatorContext("Boolean");

  public static final ComparatorContext integerComparator =
      new ComparatorContext("Integer");

  public static final ComparatorContext longComparator =
      new ComparatorContext("Long");

  public static final ComparatorContext colorCodeComparator =
      new ComparatorContext("ColorCode");

  public static final ComparatorContext numberComparator =
      new ComparatorContext("number");

  public static final ComparatorContext numberWithNsfComparator =
      new ComparatorContext("numberWithNSF");

  public static final ComparatorContext unitComparator =
      new ComparatorContext("unit");

  public static final ComparatorContext dateComparator =
      new ComparatorContext("Date");

  public static final ComparatorContext workorderStatusComparator =
      new ComparatorContext("workorderStatus");

  public static final ComparatorContext tenantComparator =
      new ComparatorContext("tenant");

  public static final ComparatorContext workorderPriorityComparator =
      new ComparatorContext("workorderPriority");

  public static final ComparatorContext categoryComparator =
      new ComparatorContext("Category");

  /**
   * Returns the column's cells in row order; a model with no rows gives an empty vector.
   */
  public static Vector getColumnValues(TableModel model, int column) {
    Vector values = new Vector(model.getRowCount());
    for (int i = 0; i < model.getRowCount(); i++) {
      values.add(model.getValueAt(i, column));
    }

    return values;
  }

  /**
   * Creates a copy of the given table model and calls removeTotalRows on it.
   */
  public static DefaultTableModel copyWithSorting(TableModel model) {
    return copyTableModel(model, true);
  }

  /**
   * Creates a copy of the given table model.
   */
  public static DefaultTableModel copyWithoutSorting(TableModel model) {
    return copyTableModel(model, false);
  }

  /**
   * Copies cell references into new arrays, so later edits to model's rows don't show in the
   * result. Column names are copied the same way, and row and column counts match the source until
   * total rows are removed.
   */
  public static DefaultTableModel copyTableModel(TableModel model, boolean sort) {
    int rowsToKeep = model.getRowCount();

    int colCount = model.getColumnCount();
    Object[][] rows = new Object[rowsToKeep][];

    for (int row = 0; row < rowsToKeep; row++) {
      rows[row] = new Object[colCount];
      for (int col = 0; col < colCount; col++) {
        Object value = model.getValueAt(row, col);
        // Dates become text in the current user's format, or "" for an unset date.
        if (value instanceof LocalDate) {
          value = UserSession.formatDate((LocalDate) value);
        }

        // Long cells become formatted amount text; other numbers, such as Integer, stay as they
        // are.
        if (value instanceof Long) {
          value = AmountFormatter.format(((Long) value).longValue());
        }

        rows[row][col] = value;
      }
    }

    String[] columnNames = new String[colCount];
    for (int col = 0; col < colCount; col++) {
      columnNames[col] = model.getColumnName(col);
    }

    ReportTableModel ddd = new ReportTableModel(rows, columnNames);
    // The sort flag only controls removal of total rows; no ordering is applied here.
    if (sort) {
      ddd.removeTotalRows();
    }

    return ddd;
  }
}
