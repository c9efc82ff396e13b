/*
 * Extends CurrencyCellRenderer and passes every non-Total cell to it unchanged. Total cells are
 * drawn here: black on light grey and right-aligned, with the formatted total in columns 4 and 6,
 * "Total:" in columns 3 and 5, and blank text elsewhere. The colour mode decides whether totals
 * are always red or coloured by their sign.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class SignedTotalCellRenderer extends CurrencyCellRenderer {

	/**
	 * 0 makes every total red; any other value, including the default 1, colours by sign.
	 */
	private int colorMode = 1;
	
	public final Color greenColor = new Color( 59, 133, 39 );

	public SignedTotalCellRenderer( int color ) {
		colorMode = color;
	}	

	public SignedTotalCellRenderer() {

	}

	/**
	 * These match the first and third value columns hard-coded in CurrencyCellRenderer.
	 */
	public int getFirstValueColumn() {
		return 4;		
	}	


	
	public int getLastValueColumn() {
		return 6;
	}
	

	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
		
		if ( ! ( value instanceof Total ) ) {
			return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
		}
		
		// For a Total the parent returns the default look, which the lines below then override.
		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
				
		renderer.setBackground( Color.lightGray );
		renderer.setForeground( Color.black );

		renderer.setHorizontalAlignment( SwingConstants.RIGHT );
		
		if ( ( column == getFirstValueColumn() ) || ( column == getLastValueColumn() ) ) {
			
			
			String amount = ((Total)value).getFormattedAmount();
			
			renderer.setText(amount);

			// For example, with mode 1 a total formatted "-12.00" turns red and "12.00" turns
			// green.
			if (colorMode == 0) {
				renderer.setForeground( Color.RED );
			}
			else if (amount.startsWith("-")) {
				renderer.setForeground( Color.RED );
			}else {
				renderer.setForeground( greenColor );				
			}
						
			return renderer;
		}
		
		
		
		// Puts the label one column left of each total, so columns 3 and 5 read "Total:".
		if ( ( column == getFirstValueColumn() - 1 ) || ( column == getLastValueColumn() - 1 )  ) {
			
			
			
			renderer.setText("Total:");
			
			return renderer;
		}
		
		renderer.setText("");
		
		return renderer;

	}

}
