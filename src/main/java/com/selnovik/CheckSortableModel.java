/*
 * Sorting wrapper for the data of CheckListPanel2. It reports a column class and a comparator
 * context for each column, so dates, check numbers and amounts each sort with their own comparator
 * from SortableTablePanel and the other columns sort as natural text. CheckListPanel2 registers
 * renderers by these reported classes.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

@SuppressWarnings("serial")
class CheckSortableModel extends SortableTableModel
{
  final CheckListPanel2 parent;

  CheckSortableModel(CheckListPanel2 checkListPanel, TableModel tableModel)
  {
    super(tableModel);
    this.parent = checkListPanel;
  }

  @Override
  protected int compare(int row1, int row2)
  {
    // When the base comparison returns Integer.MAX_VALUE, that result is flipped to its negative,
    // so those rows order as less than instead of greater. Every other result passes through
    // unchanged.
    int result = super.compare(row1, row2);
    if (result == Integer.MAX_VALUE)
    {
      return -Integer.MAX_VALUE;
    }
    return result;
  }

  @Override
  public Class<?> getColumnClass(int column)
  {
    if (CheckListPanel2.DATE_COLUMN == column)
    {
      return LocalDate.class;
    }
    else if (CheckListPanel2.NUMBER_COLUMN == column)
    {
      return Integer.class;
    }
    else
    {
      // Every column other than date and number reports String, including amount and the hidden
      // Check column.
      return String.class;
    }
  }

  public ComparatorContext getColumnComparatorContext(int i)
  {
    if (i == CheckListPanel2.DATE_COLUMN)
    {
      return SortableTablePanel.SECONDARY_TEXT_COMPARATOR;
    }
    else if (i == CheckListPanel2.NUMBER_COLUMN)
    {
      return SortableTablePanel.INTEGER_COMPARATOR;
    }
    if (i == CheckListPanel2.AMOUNT_COLUMN)
      return SortableTablePanel.QUATERNARY_TEXT_COMPARATOR;
    else
    {
      return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
  }
}
