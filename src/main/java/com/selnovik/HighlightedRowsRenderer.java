/*
 * Builds on RightAlignColumnRenderer: ordinary cells in its right-aligned columns keep the
 * parent's rendering untouched. Other ordinary cells get white, black, left alignment and date
 * formatting, and a cell holding a Total is drawn grey with a sum or a label.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class HighlightedRowsRenderer extends RightAlignColumnRenderer {
    private int totalColumn = -1;

    public HighlightedRowsRenderer(int[] alignedColumns, int totalColumn) {
        super(alignedColumns);
        this.totalColumn = totalColumn;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // First let the base class handle it, then we'll change it as needed
        DefaultTableCellRenderer componentRenderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Check for any column that needs special formatting
        int[] rightColumns = getRightAlignedColumns();
        for(int i=0; i < rightColumns.length; i++){
            // A Total in a right-aligned column does not return here, so totals cells always fall
            // through to the grey styling below.
            if(rightColumns[i] == column && !(value instanceof Total))
                return componentRenderer;
        }
        componentRenderer.setBackground(Color.white);
        componentRenderer.setForeground(Color.black);
        componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
        if (!(value instanceof Total))
        {
            if(value instanceof LocalDate)
                componentRenderer.setText(UserSession.formatDate((LocalDate) value));
            return componentRenderer;
        }

        componentRenderer.setBackground(Color.lightGray);
        componentRenderer.setForeground(Color.black);
        componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

        // With totalColumn 5, column 5 shows the formatted sum, column 4 shows "Total:" and every
        // other cell of the row is blank; if totalColumn is 0, no column gets the label.
        if(column == totalColumn)
        {
            Total sum = (Total) value;
            componentRenderer.setText(sum.getFormattedAmount());
        }
        else if(column == totalColumn - 1)
            componentRenderer.setText("Total:");
        else
            componentRenderer.setText("");

        return componentRenderer;
    }
}
