/*
 * Draws the amount paid of an AccountEntry2 in a table cell, working as BaseCellRenderer hooks:
 * applyDefaultColor picks the foreground from the account status, alignCell sets alignment and
 * renderValue sets the text. Each hook ignores the value it is passed and fetches the whole entry
 * again through getRow, from the model column given at construction.
 */
package com.selnovik;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import com.drarara.core.data.accountdata.AccountEntry2;

public class DateColumnRenderer extends BaseCellRenderer
{

	/**
	 * columnIndex is the model column whose cells hold AccountEntry2 objects; getRow reads every
	 * entry from it.
	 */
	public DateColumnRenderer(int columnIndex)
	{
		super(columnIndex);
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	protected void applyDefaultColor(JTable table, DefaultTableCellRenderer label, int row)
	{
		// Both the entry and its account are used without a null check, so each row must have
		// them.
		AccountEntry2 data = getRow(table, row);
		// When the account status is 0 the text is drawn red.
		label.setForeground(data.getAccount().getStatus() == 0 ? Color.RED : UiColors.DEFAULT_FOREGROUND);
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	protected void alignCell(JTable table, DefaultTableCellRenderer label, Object value, int row)
	{
		// Amounts are right-aligned.
		label.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	protected void renderValue(JTable table, DefaultTableCellRenderer label, Object value, int row, int column)
	{
		AccountEntry2 itemData = getRow(table, row);
		// The text comes from the entry's amount paid, so a blank amount shows an empty cell
		// rather than a formatted zero.
		label.setText( formatAmount(itemData) );
	}

	// ------------------------------------------------------------------------------------------------

	private AccountEntry2 getRow(JTable table, int rw)
	{
		// The cell at getColumnIndex holds the whole AccountEntry2, not a display value; the value
		// argument is unused.
		return (AccountEntry2) table.getModel().getValueAt(rw, getColumnIndex());
	}

	// ------------------------------------------------------------------------------------------------

	private String formatAmount(AccountEntry2 acctData)
	{
		// An empty amount gives a blank cell.
		if (TextUtils.isNullOrBlank(acctData.getAmountPaid()))
			return "";
		else
			return MoneyUtils.format(acctData.getAmountPaid());
	}
}
