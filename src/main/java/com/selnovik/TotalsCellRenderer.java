/*
 * Adds totals-row styling to CurrencyCellRenderer2. Ordinary cells are rendered by the parent. A
 * cell holding a Total, which the parent leaves unstyled, is drawn grey and right aligned, with
 * the sum in the currency column.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class TotalsCellRenderer extends CurrencyCellRenderer2 {
    public TotalsCellRenderer() {
        super();
    }

    public TotalsCellRenderer(int currencyColumn) {
        super(currencyColumn);
    }

    @Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// If this is the custom row then format it differently
		if (!(value instanceof Total)) {
			DefaultTableCellRenderer componentRenderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);
			if (value instanceof LocalDate)
				componentRenderer.setText(UserSession.formatDate((LocalDate) value));
			return componentRenderer;
		}

		DefaultTableCellRenderer componentRenderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);
		// Grey is applied even to selected cells, because for Total values the parent returns
		// before its selection handling.
		componentRenderer.setBackground(Color.lightGray);
		componentRenderer.setForeground(Color.black);
		componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

		// With currency column 3, column 3 shows the sum, column 2 shows "Total:" and columns 0
		// and 1 are blank.
		if (column == getCurrencyColumn()) {
			Total sum = (Total) value;
			componentRenderer.setText(sum.getFormattedAmount());
		} else if (column == getCurrencyColumn() - 1)
			componentRenderer.setText("Total:");
		else
			componentRenderer.setText("");

		return componentRenderer;
	}
}
