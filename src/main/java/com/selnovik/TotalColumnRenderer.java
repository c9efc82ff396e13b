/*
 * Renders report cells that have one sum column. Ordinary cells get white and black unless
 * selected, right alignment only in totalColumn, and date formatting for LocalDate values. Any
 * cell holding a Total is drawn grey and right aligned whatever its selection.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class TotalColumnRenderer extends DefaultTableCellRenderer {
    private int totalColumn;

    public TotalColumnRenderer(int totalColumn) {
        this.totalColumn = totalColumn;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // First let the base class handle it, then we'll change it as needed
        DefaultTableCellRenderer componentRenderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Set the background and foreground for all the unselected cells
        if (!isSelected) {
            componentRenderer.setBackground(Color.white);
            componentRenderer.setForeground(Color.black);
        }

        // Alignment is set in both branches so none carries over from a previously painted cell.
        if(column != totalColumn){
            componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
        } else{
            componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
        }

        // If this is the custom row then format it differently
        if (!(value instanceof Total))
        {
            if(value instanceof LocalDate)
                componentRenderer.setText(UserSession.formatDate((LocalDate) value));
            return componentRenderer;
        }

        // Total cells turn grey even when selected, since these colours are set after the
        // selection check.
        componentRenderer.setBackground(Color.lightGray);
        componentRenderer.setForeground(Color.black);
        componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

        // With totalColumn 3, column 3 shows the formatted sum, column 2 shows "Total:" and other
        // cells are blank; with totalColumn 0, the label appears nowhere.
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
