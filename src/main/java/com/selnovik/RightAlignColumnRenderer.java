/*
 * Table cell renderer that sets the selection or enabled/disabled background and then picks left
 * or right alignment for each column from a stored array of column indexes. The array is either
 * absent, a single index from the int constructor or setter, or an array the caller passes in.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * RightAlignColumnRenderer right-aligns the given columns and left-aligns the
 * rest.
 */
@SuppressWarnings("serial")
public class RightAlignColumnRenderer extends DefaultTableCellRenderer {
	private int[] rightAlignedColumns = null;

	public RightAlignColumnRenderer() {
	}

	public RightAlignColumnRenderer(int i) {
		rightAlignedColumns = new int[] { i };
	}

	public RightAlignColumnRenderer(int[] columns) {
		rightAlignedColumns = columns;
	}

	public int[] getRightAlignedColumns() {
		return rightAlignedColumns;
	}

	public void setRightAlignedColumn(int i) {
		rightAlignedColumns = new int[] { i };
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Set colors depending on whether item is selected.
		DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
		// Only the background is changed here; the foreground stays as the superclass set it.
		if (isSelected) 
			cellRenderer.setBackground(UiColors.SELECTION_BACKGROUND);
		else
			cellRenderer.setBackground(isEnabled() ? Color.white
					: UiColors.DISABLED_BACKGROUND);		
		// With no array, every column is left-aligned.
		if (rightAlignedColumns == null) {
			cellRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		} else {
			// A column of -1 right-aligns every column.
			for (int i = 0; i < rightAlignedColumns.length; i++) {
				// The first matching entry returns at once; with columns {3, -1}, for example,
				// column 5 reaches the -1 entry and is right-aligned.
				if (rightAlignedColumns[i] == -1
						|| rightAlignedColumns[i] == column) {
					cellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
					return cellRenderer;
				}
			}

			cellRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		}
		
		return cellRenderer;
	}
}
