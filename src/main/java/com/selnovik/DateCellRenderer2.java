/*
 * Shows a LocalDate cell as text from UserSession.formatDate, keeping BaseCellRenderer's selection
 * colors and left alignment.
 */
package com.selnovik;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

/**
 * LocalDate cell renderer for a table model column.
 */
public class DateCellRenderer2 extends BaseCellRenderer {
	
	public DateCellRenderer2(int aColumnIndex) {
        super(aColumnIndex);
    }

    @Override
	protected void renderValue(JTable table, DefaultTableCellRenderer renderer, 
    		                    Object value, int rowIndex, int columnIndex) {
       	// The cast throws ClassCastException for any value that is not a LocalDate, so this
       	// renderer fits only date columns.
       	LocalDate x = (LocalDate)value;
      	String text =  UserSession.formatDate(x);	
       	renderer.setText(text);
    } 
}
