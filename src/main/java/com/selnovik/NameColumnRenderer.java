/*
 * Draws a name cell whose text is the cell value itself, while its colour comes from the
 * AccountEntry2 in the model column given at construction.
 */
package com.selnovik;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.drarara.core.data.accountdata.AccountEntry2;

public class NameColumnRenderer extends BaseCellRenderer
{

	/**
	 * columnIndex names the entry column used for colouring, which can differ from the column
	 * being drawn.
	 */
	public NameColumnRenderer(int columnIndex)
	{
		super(columnIndex);
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	protected void applyDefaultColor(JTable table, DefaultTableCellRenderer label, int row)
	{
		AccountEntry2 data = getRow(table, row);
		// When the account status is 0 the text is drawn red, matching DateColumnRenderer.
		label.setForeground(data.getAccount().getStatus() == 0 ? Color.RED : UiColors.DEFAULT_FOREGROUND);
	}

	// ------------------------------------------------------------------------------------------------

	@Override
	protected void renderValue(JTable table, DefaultTableCellRenderer label, Object value, int row, int column)
	{
		// The value must be a String; any other type throws ClassCastException here.
		label.setText((String) value);
	}

	// ------------------------------------------------------------------------------------------------

	private AccountEntry2 getRow(JTable table, int rw)
	{
		// getColumnIndex must point at a column holding AccountEntry2 objects.
		return (AccountEntry2) table.getModel().getValueAt(rw, getColumnIndex());
	}
}
