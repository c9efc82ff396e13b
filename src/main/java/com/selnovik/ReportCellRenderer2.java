/*
 * Renders report cells in three steps, colour, alignment and text, and each step checks for a
 * Total value first. Total cells are black on light grey, right-aligned, and show the Total's
 * formatted amount. Column 1 holds Long amounts formatted by MoneyUtils and right-aligned. The
 * colour of other cells depends on row selection, the column, and the description string in column
 * 2 of the row.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ReportCellRenderer2 extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer)super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);

		// Runs after the super call so these colours replace the ones it chose.
		colorCell(table, renderer, value, row, column);
		
		alignValue(table, renderer, value, column);

		formatText(table, renderer, value, row, column);

		return renderer;

	}

	private void formatText(JTable table, DefaultTableCellRenderer renderer, Object value, int row, int column) {
		
		if (isTotal(value)) {
			renderer.setText(((Total)value).getFormattedAmount());
		} else if (column == 1) {
			// Every non-Total value in column 1 must be a Long, or the cast fails.
			renderer.setText(MoneyUtils.formatLong((Long)value));
		} else {
			renderer.setText(value.toString());
		}
	}	

	private void alignValue(JTable table, DefaultTableCellRenderer renderer, Object value, int column) {

        if (isTotal(value)) {
		
		    renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		
		} else if (column == 1) {
			
			renderer.setHorizontalAlignment(SwingConstants.RIGHT);
									
		} else {
		
		    renderer.setHorizontalAlignment(SwingConstants.LEFT);
		}

	}
	
	private void colorCell(JTable table, DefaultTableCellRenderer renderer, Object value, int row, int column) {

		if (isTotal(value)) {
			
			renderer.setForeground(Color.BLACK);
		
		    renderer.setBackground(Color.LIGHT_GRAY);
		
		    return;
		}
				
		// Checks the table's row selection rather than the isSelected argument, so every cell in a
		// selected row, except totals, gets the selection colours.
		if (table.isRowSelected(row)) {

			renderer.setForeground(Color.WHITE);

			renderer.setBackground(UiColors.selectedRowBackground);

		    return;
		}
		
		if (column == 0) {

			renderer.setForeground(Color.BLACK);
			
			renderer.setBackground(Color.WHITE);
			
			return;
		}
		
		// Column 2 must hold a String. "Revenues" gives the revenue colour, and any other text
		// gives the expense colour.
		String description = (String)table.getModel().getValueAt(row, 2);
		
		renderer.setForeground(description.equals("Revenues")?UiColors.revenueColor:UiColors.expenseColor);
		
		renderer.setBackground(Color.WHITE);
	}

	private boolean isTotal(Object value) {
		return value instanceof Total;
	}
}
