package com.selnovik;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Text renderer that right-aligns the one model column it was created for (an amount) and leaves
 * every other column left-aligned.
 */
public class AlignedCellRenderer extends BaseCellRenderer {

	public AlignedCellRenderer(int rightAlignedColumn) {
		super(rightAlignedColumn);
	}

	@Override
	protected void alignCell(JTable table, DefaultTableCellRenderer renderer, Object value, int columnIndex) {
		if (table.convertColumnIndexToModel(columnIndex) == getColumnIndex()) {
			renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			renderer.setHorizontalAlignment(SwingConstants.LEFT);
		}
	}
}
