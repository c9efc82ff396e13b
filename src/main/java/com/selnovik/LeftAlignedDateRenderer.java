/*
 * Table cell renderer that draws every cell left-aligned in black on white, selected or not, and
 * shows LocalDate values through UserSession.formatDate.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class LeftAlignedDateRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		DefaultTableCellRenderer superResult = (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column); 
	    superResult.setBackground(Color.white);
	    superResult.setForeground(Color.black);
	    superResult.setHorizontalAlignment(SwingConstants.LEFT);
	    
	    // Other values keep the text the default renderer already set.
	    if (value instanceof LocalDate) {
	    	superResult.setText(UserSession.formatDate((LocalDate)value)); 
	    }
	    return superResult;
	}
}
