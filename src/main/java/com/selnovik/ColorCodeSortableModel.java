/*
 * Sortable wrapper for the colour code table model that picks a comparator for each column and
 * reports every column as String.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class ColorCodeSortableModel extends SortableTableModel
{
	final ColorCodeTable colorCodeTable;

	ColorCodeSortableModel(ColorCodeTable colorCodeTable, TableModel model)
	{
		super(model);
		this.colorCodeTable = colorCodeTable;
	}

	@Override
	public Class getColumnClass(int i)
	{
		// Because every column reports String, the String default renderer registered by
		// ColorCodeTable, ColorCodeCellRenderer, draws every cell.
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int column)
	{
		// columns 0 and 1 both hold the days late/early value
		if (column == 1 || column == 0)
			return SortableTablePanel.QUINARY_TEXT_COMPARATOR;
		// Column 3 and any later column get no comparator context.
		if (column == 2)
			return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
		else
			return null;
	}
}
