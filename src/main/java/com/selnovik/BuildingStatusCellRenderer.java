/*
 * Renders building table cells colored by each row's status. The status column shows a name looked
 * up from its integer status, and every other cell takes its text color from the same row's
 * status. Selected rows instead get white text on the selection background.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BuildingStatusCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(
            JTable table, 
            Object value, 
            boolean isSelected,
            boolean hasFocus, 
            int row, 
            int column) 
    {
        DefaultTableCellRenderer label = (DefaultTableCellRenderer) super.getTableCellRendererComponent(
                                          table, value, isSelected, hasFocus, row, column);
        
        if ( column == BuildingTable.COL_STATUS) {
           // The status cell's value must be an Integer, which is used as an index; for example, 2
           // shows TableStatusValues.NAMES[2].
           int status = ((Integer) value).intValue();
        
           label.setText( TableStatusValues.NAMES[status]);
        }
        
        if ( table.isRowSelected( row)) {
            label.setForeground( Color.white);
            label.setBackground( UiColors.SELECTION_BACKGROUND);
            return label;
         }
        
        // The color comes from the row's status column rather than from this cell, so all cells in
        // a row share it.
        int status = ((Integer) table.getModel().getValueAt( row, BuildingTable.COL_STATUS)).intValue();
        
        label.setBackground( Color.white);
        label.setForeground( TableStatusValues.COLORS[status]);
        
        return label;
    }
}
