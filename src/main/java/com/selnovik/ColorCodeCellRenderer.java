/*
 * Renders every cell of the colour code table. Column 0 becomes a colour swatch taken from the
 * row's AccountDataItem, column 1 turns the days late/early number into readable text, and other
 * columns keep their plain text. Selection colouring applies to text cells but not to the swatch,
 * which is returned before that step.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ColorCodeCellRenderer
extends DefaultTableCellRenderer
{
	final ColorCodeTable colorCodeTable;

	ColorCodeCellRenderer(ColorCodeTable colorCodeTable)
	{
		super();
		this.colorCodeTable = colorCodeTable;
	}
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		DefaultTableCellRenderer label = (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if ( column == 0 )
        {
            // A new swatch is built on each call and coloured from the integer RGB value of the
            // row's data item.
            SwatchCellRenderer swatchCell = new SwatchCellRenderer();
            AccountDataItem rowData = colorCodeTable.getColorCodeAt( row );
            Color cellColor = new Color(rowData.getColor());
            swatchCell.setColor( cellColor );
            return swatchCell;
        }
        else
            if ( (column == 1) && (!value.toString().equals("NSF")) )
            {
                if (value.toString().equals("0"))
                    label.setText("On time");
                else
                {
                    if (Integer.toString(Integer.MAX_VALUE).equals(value.toString()))
                        label.setText("Latest");
                    else
                    {
                        if (Integer.toString(Integer.MIN_VALUE).equals(value.toString()))
                            label.setText("Earliest");
                        else
                        {
                            // For example, "5" shows "up to 5 days late", and "-7" shows "up to 7
                            // days early" after multiplying by -1.
                            if (Integer.parseInt(value.toString()) > 0)
                                label.setText("up to " + value.toString() + " days late");
                            else if (Integer.parseInt(value.toString()) < 0)
                                label.setText("up to " + (Integer.parseInt(value.toString()) * -1) + " days early");
                        }
                    }
                }
            }

		// Colours come from the table's own selection state for the row rather than from the
		// isSelected argument.
		if (colorCodeTable.getTable().isRowSelected(row))
		{
			label.setForeground(Color.white);
			label.setBackground(UiColors.SELECTION_BACKGROUND);
		} 
		else
		{
			label.setForeground(Color.black);
			label.setBackground(Color.white);
		}
		return label;
	}
}
