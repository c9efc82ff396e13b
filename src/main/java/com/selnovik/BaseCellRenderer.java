package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * TableCellRenderer with hooks for cell color, alignment and value text.
 * Holds the model column index it was created for.
 */
public class BaseCellRenderer extends DefaultTableCellRenderer {
    /**
     * Stays -1 until the constructor sets it. Kept for subclasses; the rendering here does not
     * read it.
     */
    private int columnIndex =-1;
    
    /** 
     * Construct with column to render.
     */
    public BaseCellRenderer(int aColumnIndex) {
        this.columnIndex =aColumnIndex;
    }
    
    /** The model column index for this renderer */
    protected int getColumnIndex() {
         return columnIndex;
    }
    
    /** (Override method) Method to process this column cell.
     *  A three step process with custom methods for:
     *   1. color 
     *   2. format cell
     *   3. render value text
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
    	// super sets the default text, colors and border. The three hooks below override those
    	// values, so they must run after this call.
    	Component compo = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, columnIndex);
        // DefaultTableCellRenderer returns itself, so this cast always succeeds.
        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer)compo;
        styleCell(table, renderer, value, rowIndex, columnIndex);
        formatCell(table, renderer, value, columnIndex);
      	renderCell(table, renderer, value, rowIndex, columnIndex);
        return compo;
    }
    
    /**
     * Style the cell with color, (selected and unselected).
     */
    protected void styleCell(JTable table, DefaultTableCellRenderer renderer, 
    		                    Object value, int rowIndex, int columnIndex) {
    	// Uses the table's row selection rather than isSelected, so every cell of a selected row
    	// gets the selection colors.
    	if (table.isRowSelected(rowIndex)) {
    		renderer.setForeground(Color.WHITE);
    		renderer.setBackground(UiColors.SELECTION_BACKGROUND);
    	} else {
       		// The foreground comes from the overridable applyDefaultColor hook; the background is
       		// always white.
       		this.applyDefaultColor(table, renderer, rowIndex);
       		renderer.setBackground(Color.WHITE);  // unselected is white
    	}
    }
    /**
     * Apply styling of cell. (not value styling)
     */
    protected void formatCell(JTable table, DefaultTableCellRenderer renderer, 
    		                    Object value, int columnIndex) {
    	this.alignCell(table, renderer, value, columnIndex);
    }
    // custom - this method formats the value that is displayed for the user
    protected void renderCell(JTable table, DefaultTableCellRenderer renderer, 
    		                Object value, int rowIndex, int columnIndex) {
    	this.renderValue(table, renderer, value, rowIndex, columnIndex);
    }
   
    /**
     * Hook for subclasses to color unselected text; black by default.
     */
    protected void applyDefaultColor(JTable table, DefaultTableCellRenderer renderer, 
    		                                                                 int rowIndex) {
   		renderer.setForeground(Color.BLACK);
    }
    
    /**
     * Hook for alignment; left by default.
     */
    protected void alignCell(JTable table, DefaultTableCellRenderer renderer, 
    		                                    Object value, int columnIndex) {
    	renderer.setHorizontalAlignment(SwingConstants.LEFT);
    }
   
  
    
    // format the cell text for the value
	protected void renderValue(JTable table, DefaultTableCellRenderer renderer, 
    		                    Object value, int rowIndex, int columnIndex) {
    		// value must be non-null. Subclasses replace this to format their own types.
    		renderer.setText(value.toString());
    }
    
}
