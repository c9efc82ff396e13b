/*
 * Sort model for the workorder table: it declares column 1 as LocalDate and every other column as
 * String, and gives each column its comparator context.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

import com.drarara.ui.components.SortableTablePanel;

class WorkorderSortableModel extends SortableTableModel
{
  final WorkorderTable workorderTable;

  WorkorderSortableModel(WorkorderTable paramWorkorderTable, TableModel paramTableModel)
  {
    super(paramTableModel);
    this.workorderTable = paramWorkorderTable;
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    Class localObject;
    // Column 1 holds the workorder date, which matches the LocalDate renderer that WorkorderTable
    // registers; the String class selects the text renderer for all other columns.
    if (columnIndex == 1)
    {
      localObject = LocalDate.class;
    }
    else {
      localObject = String.class;
    }
    return localObject;
  }

  public ComparatorContext getColumnComparatorContext(int columnIndex)
  {
    ComparatorContext localObject;
    // Column 1 sorts as dates, columns 0, 4 and 3 each use their own text comparator, and columns
    // 2 and 5 use the natural text comparator.
    if (columnIndex == 1)
      localObject = SortableTablePanel.LOCAL_DATE_COMPARATOR;
    else if (columnIndex == 0)
      localObject = SortableTablePanel.TERTIARY_TEXT_COMPARATOR;
    else if (columnIndex == 4)
      localObject = SortableTablePanel.NONARY_TEXT_COMPARATOR;
    else if (columnIndex == 3)
      localObject = SortableTablePanel.OCTONARY_TEXT_COMPARATOR;
    else {
      localObject = SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
    return localObject;
  }
}
