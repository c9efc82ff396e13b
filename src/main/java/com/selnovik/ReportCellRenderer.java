/*
 * Renders report table cells, colouring one amount column by sign and drawing total rows as a
 * shaded summary line. Ordinary cells get a white background. Amounts starting with a minus sign
 * turn red and the rest green, and amounts are right-aligned while other columns are left-aligned.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ReportCellRenderer extends DefaultTableCellRenderer 
{
    public final Color positiveColor = new Color( 59, 133, 39 );

    /**
     * Defaults to column 2. On total rows, the column just before it holds the Total: label.
     */
    private int amountColumn = 2;
    
    public ReportCellRenderer() { }
    public ReportCellRenderer( int amountColumn ) { this.amountColumn = amountColumn;	}
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
	    DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) 
	    		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

	    if(!(value instanceof Total)) {
	    	renderer.setBackground(Color.white );
	    	renderer.setForeground(Color.black );
	    	if(column != amountColumn) {
	    		renderer.setHorizontalAlignment(SwingConstants.LEFT);
	    		renderer.setText( value.toString() );
	    		return renderer;
	    	}
		    	
	    	if(value.toString().startsWith("-")) 
	    		renderer.setForeground(Color.RED); //... red negative values
	    	
	    	else 
	        	renderer.setForeground(positiveColor); //... portray in green
	    	renderer.setHorizontalAlignment(SwingConstants.RIGHT);
	    	return renderer;
	    }
    
    	renderer.setBackground(Color.lightGray);
    	renderer.setForeground(Color.black );
    	renderer.setHorizontalAlignment(SwingConstants.RIGHT);
    	
    	// For a Total, only the amount column shows its text, coloured by sign. With the default
    	// of 2, column 1 reads Total: and every other column is blanked.
    	if(column == amountColumn) {
        	String text = ((Total)value).getText();
    		renderer.setText(text);
	    	if(text.startsWith("-")) 
	    		renderer.setForeground(Color.RED); //... red negative values
	    	
	    	else 
	        	renderer.setForeground(positiveColor); //... portray in green
    	} else if(column == amountColumn -1 )
        	renderer.setText("Total:");
        else 
        	renderer.setText("");
        
        return renderer;
	 }
}
