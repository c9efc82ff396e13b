/*
 * Extends the formatted renderer so that Total cells form a grey summary row. The amount column
 * shows the total's formatted amount, the column just before it reads "Total:" and every other
 * column is blank. With amount column 3, columns 0 and 1 are empty, column 2 reads Total: and
 * column 3 holds the amount.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class TotalRowCellRenderer extends FormattedCellRenderer {

	public TotalRowCellRenderer () { }

	public TotalRowCellRenderer (int amountColumn) { super (amountColumn); }

	@Override
	public Component getTableCellRendererComponent (final JTable table,
			Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (value instanceof Total) {
			// The parent returns Total cells with only default rendering, so all of this row's
			// styling is set here.
			final DefaultTableCellRenderer component = (DefaultTableCellRenderer)
					super.getTableCellRendererComponent (table, value, isSelected,
							hasFocus, row, column);
			component.setBackground (Color.lightGray);
			component.setForeground (Color.black);
			component.setHorizontalAlignment (SwingConstants.RIGHT);
			// When the amount column is 0, no column equals amountColumn - 1, so the Total: label
			// never appears.
			if (column == getAmountColumn ())
				component.setText (((Total) value).getFormattedAmount ());
			else if (column == getAmountColumn () - 1)
				component.setText ("Total:");
			else component.setText ("");
			return component;
		} else {
			final DefaultTableCellRenderer
					component = (DefaultTableCellRenderer) super
					.getTableCellRendererComponent (table, value, isSelected,
							hasFocus, row, column);
			// Date cells in ordinary rows are shown in the session's date format.
			if (value instanceof LocalDate)
				component.setText (UserSession.formatDate ((LocalDate) value));
			return component;
		}
	}

}
