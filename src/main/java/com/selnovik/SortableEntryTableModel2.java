/*
 * Wraps the row model so sorting knows each column's type and comparator: dates compare as
 * LocalDate, description and category in natural text order, amount as plain text.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class SortableEntryTableModel2
	extends SortableTableModel
{
	final AccountingEntryTable owner;

	SortableEntryTableModel2(AccountingEntryTable owner, TableModel model)
	{
		super(model);
		this.owner = owner;
	}

	@Override
	public Class getColumnClass(int column)
	{
		if(column == AccountingEntryTable.DATE_COLUMN) {
			return LocalDate.class;
		}
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int column)
	{
		if(column == AccountingEntryTable.DATE_COLUMN) {
			return SortableTablePanel.LOCAL_DATE_COMPARATOR;
		}

		else if(column != AccountingEntryTable.DESCRIPTION_COLUMN && column != AccountingEntryTable.CATEGORY_COLUMN) {
			if(column == AccountingEntryTable.AMOUNT_COLUMN) {
				return SortableTablePanel.TEXT_COMPARATOR;
			}

			return null;
		}
		else
		{
			return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
		}
	}
}
