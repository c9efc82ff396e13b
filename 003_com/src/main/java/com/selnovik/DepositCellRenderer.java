package com.selnovik;

/**
 * The security deposit reports' renderer: TotalsCellRenderer with the deposit column as the
 * currency column.
 */
public class DepositCellRenderer extends TotalsCellRenderer {

	public DepositCellRenderer(int depositColumn) {
		super(depositColumn);
	}
}
