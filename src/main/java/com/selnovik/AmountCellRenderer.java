/*
 * Renders Swing table cells so that up to three configured amount columns are right-aligned and
 * coloured. Amounts are red or green from a category type read from a category column of the
 * model, and dates are shown through the session's date format. Other columns are left-aligned,
 * and Total values keep the default renderer's look. The category type is a field, so when the
 * category column is -1 the value from setCategoryType or an earlier cell stays in use for every
 * later cell.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class AmountCellRenderer extends DefaultTableCellRenderer {

	public final Color greenColor = new Color(59, 133, 39);

	private int firstAmountColumn = 5;

	private int secondAmountColumn = 4;

	private int thirdAmountColumn = 6;

	private int categoryColumn = 3;

	/**
	 * The -1 default matches neither the red (0) nor the green (1) case, so amounts stay black
	 * until a type is set or read from the model.
	 */
	private int categoryType = -1;

	public AmountCellRenderer() {
		;
	}

	public AmountCellRenderer(int amountColumn1, int categoryColumn1,
			int amountColumn2, int amountColumn3) {

		firstAmountColumn = amountColumn1;

		categoryColumn = categoryColumn1;

		secondAmountColumn = amountColumn2;

		thirdAmountColumn = amountColumn3;

	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// DefaultTableCellRenderer stores setForeground/setBackground as its unselected colours.
		// Clearing them on each call drops the white/black set for the previous cell, so the super
		// call below starts from the table's own colours.
		setForeground(null);
		setBackground(null);
		setHorizontalAlignment(SwingConstants.LEADING);

		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);

		// totals keep the look of the default renderer
		if (value instanceof Total) {

			return renderer;

		} else {

			// Selected cells keep the selection colours the super call chose.
			if (!isSelected) {
				renderer.setBackground(Color.white);
				renderer.setForeground(Color.black);
			}
		}

		if (column == firstAmountColumn || column == secondAmountColumn
				|| column == thirdAmountColumn) {
			renderer.setText(value.toString());

			
			
			
			// A date in an amount column replaces the toString text set just above.
			if (value instanceof LocalDate) {
				renderer.setText(UserSession.formatDate((LocalDate)value));
			}
			
			// Reads the Category of the same row, so each row's type overwrites the field. For
			// example, a row whose Category type is 0 turns its amounts red.
			if (categoryColumn > -1) {
				categoryType = ((Category) table.getModel().getValueAt(row,
						categoryColumn)).getType();
			}

			
					
			// colour numbers by category type
			if (categoryType == 0) {
				renderer.setForeground(Color.RED);
			}

			// Any type other than 0 or 1 leaves the foreground set above: black, or the selection
			// colour.
			if (categoryType == 1) {
				renderer.setForeground(greenColor);
			}

			renderer.setHorizontalAlignment(SwingConstants.RIGHT);

			return renderer;
		}

		renderer.setHorizontalAlignment(SwingConstants.LEFT);

		return renderer;
	}

	public void setFirstAmountColumn(int firstAmountColumn) {
		this.firstAmountColumn = firstAmountColumn;
	}

	public int getFirstAmountColumn() {
		return this.firstAmountColumn;
	}

	public int getCategoryColumn() {
		return categoryColumn;
	}

	public void setCategoryColumn(int transTypeColumn) {
		this.categoryColumn = transTypeColumn;
	}

	public int getSecondAmountColumn() {
		return secondAmountColumn;
	}

	public void setSecondAmountColumn(int secondAmountColumn) {
		this.secondAmountColumn = secondAmountColumn;
	}

	public int getThirdAmountColumn() {
		return this.thirdAmountColumn;
	}

	public void setThirdAmountColumn(int thirdAmountColumn) {
		this.thirdAmountColumn = thirdAmountColumn;
	}

	public int getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(int transType) {
		this.categoryType = transType;
	}

}
