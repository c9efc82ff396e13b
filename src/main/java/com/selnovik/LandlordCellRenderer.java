/*
 * Table renderer that colours every cell of a landlord row by that row's status, and shows the
 * status name instead of its index in the status column.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LandlordCellRenderer extends DefaultTableCellRenderer {

    final LandlordListPanel landlordList;
    public LandlordCellRenderer(LandlordListPanel landlordList) {
        this.landlordList = landlordList;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {

        // DefaultTableCellRenderer returns itself, so one component is reused for every cell. Both
        // colours are therefore set on each call, so the previous cell's colours never carry over.
        DefaultTableCellRenderer label = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table,
                                                                                                        value,
                                                                                                        isSelected,
                                                                                                        hasFocus,
                                                                                                        row, column);

        // column 4 holds the status index
        int index = ((Integer) table.getModel().getValueAt(row, 4)).intValue();

        // The index read from column 4 drives the colour of every column, but only the status
        // column has its text replaced. For example, index 2 shows STATUS_NAMES[2] drawn in
        // STATUS_COLORS[2].
        if (column == 4) {
            label.setText(ColorChoiceLists.STATUS_NAMES[index]);
        }

        // Selected rows are drawn white on the selection background, which overrides the status
        // colour.
        if (table.isRowSelected(row)) {
            label.setForeground(Color.white);
            label.setBackground(UiColors.SELECTION_BACKGROUND);
        } else {
            label.setBackground(Color.white);
            label.setForeground(ColorChoiceLists.STATUS_COLORS[index]);
        }

        return label;

    }
}
