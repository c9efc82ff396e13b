/*
 * Renders a table cell as the category name of the accounting entry held in the column given at
 * construction, ignoring the cell's own value. The text turns red when that category's type is 0.
 */
package com.selnovik;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.drarara.core.data.accountdata.AccountingEntry;

public class AccountTypeCellRenderer
	extends BaseCellRenderer
{
	public AccountTypeCellRenderer(int columnIndex)
	{
		super(columnIndex);
	}

	@Override
	protected void applyDefaultColor(JTable table, DefaultTableCellRenderer cellRenderer, int row)
	{
		AccountingEntry entry = entryAt(table, row);
		final Color defaultTextColor = entry.getCategory()
			.getType() == 0 ? Color.RED : Colors.DEFAULT_TEXT;
		cellRenderer.setForeground(defaultTextColor);
	}

	@Override
	protected void renderValue(JTable table, DefaultTableCellRenderer cellRenderer, Object cellValue,
			int row, int column)
	{
		cellRenderer.setText(entryAt(table, row).getCategory()
			.getName());
	}

	/**
	 * Fetches the entry from the model at the configured column; the cast fails if that column
	 * holds anything other than an AccountingEntry.
	 */
	private AccountingEntry entryAt(JTable table, int row)
	{
		return (AccountingEntry)table.getModel()
			.getValueAt(row, getColumnIndex());
	}
}
