/*
 * Renders a table cell as the formatted paid amount of the accounting entry held in the column
 * given at construction, right-aligned, in red when the entry's category type is 0.
 */
package com.selnovik;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import com.drarara.core.data.accountdata.AccountingEntry;

public class NoteCellRenderer
	extends BaseCellRenderer
{
	public NoteCellRenderer(int columnIndex)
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
	protected void alignCell(JTable table, DefaultTableCellRenderer cellRenderer, Object cellValue,
			int row)
	{
		// Every cell is right-aligned, whatever its value.
		cellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	@Override
	protected void renderValue(JTable table, DefaultTableCellRenderer cellRenderer, Object cell,
			int row, int column)
	{
		// The cell's own value is ignored; the text comes from the entry.
		cellRenderer.setText(noteText(entryAt(table, row)));
	}

	private AccountingEntry entryAt(JTable table, int row)
	{
		return (AccountingEntry)table.getModel()
			.getValueAt(row, getColumnIndex());
	}

	private String noteText(AccountingEntry entry)
	{
		// Null or blank amounts show as empty text instead of being formatted.
		if( TextUtils.isNullOrBlank(entry.getAmountPaid()) ) {
			return "";
		}

		return AmountFormatter.format(entry.getAmountPaid());
	}
}
