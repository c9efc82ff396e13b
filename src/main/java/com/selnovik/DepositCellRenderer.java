package com.selnovik;

import java.awt.Component;

import javax.swing.JTable;

/**
 * The security deposit reports' renderer: TotalsCellRenderer with the deposit column as the
 * currency column. The report models hold the deposit as formatted text (MoneyUtils.format); it is
 * handed on as the amount the currency column reads.
 */
public class DepositCellRenderer extends TotalsCellRenderer {

	public DepositCellRenderer(int depositColumn) {
		super(depositColumn);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Object cell = column == getCurrencyColumn() && value instanceof String ? (Object) MoneyUtils.toDouble((String) value) : value;
		return super.getTableCellRendererComponent(table, cell, isSelected, hasFocus, row, column);
	}
}
