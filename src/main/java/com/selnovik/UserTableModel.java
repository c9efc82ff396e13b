/*
 * Gives the user table model its column types and sort contexts: type and status sort as integers,
 * the connected column as boolean, and every other column as strings.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

import com.drarara.ui.components.ListTable;

class UserTableModel extends SortableTableModel
{
  final UserListTable table;

  UserTableModel(UserListTable table, TableModel model)
  {
    super(model);
    this.table = table;
  }

  @Override
  public Class<?> getColumnClass(int column)
  {
    if (column == UserListTable.TYPE_COLUMN)
      return Integer.class;
    if (column == UserListTable.STATUS_COLUMN)
      return Integer.class;

    if (column == UserListTable.CONNECTED_COLUMN)
      return Boolean.class;

    return String.class;
  }

  /**
   * The contexts follow the same three groups as getColumnClass, so each column sorts the way its
   * class is declared.
   */
  public ComparatorContext getColumnComparatorContext(int column)
  {
    if (column == UserListTable.STATUS_COLUMN || column == UserListTable.TYPE_COLUMN)
      return ListTable.INTEGER_CONTEXT;

    if (column == UserListTable.CONNECTED_COLUMN)
      return ListTable.BOOLEAN_CONTEXT;

    return ListTable.STRING_CONTEXT;
  }
}
