/*
 * Renders table cells with a white background and black text, including selected cells. The two
 * columns given to the constructor are right aligned and the rest left aligned, while columns 0
 * and 1 are always shown as formatted dates.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class DateTableCellRenderer extends DefaultTableCellRenderer {
    private static final int firstColumn = 0;
    private static final int secondColumn = 1;
    private int rightColumnOne;
    private int rightColumnTwo;

    public DateTableCellRenderer(int rightColumnOne, int rightColumnTwo) {
        this.rightColumnOne = rightColumnOne;
        this.rightColumnTwo = rightColumnTwo;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // First let the base class handle it, then we'll change it as needed
        DefaultTableCellRenderer componentRenderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Set the background and foreground for all the cells
        componentRenderer.setBackground(Color.white);
        componentRenderer.setForeground(Color.black);

        // Check for any column that needs special formatting
        if(column == rightColumnOne || column == rightColumnTwo){
            componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
        } else {
            componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
        }
        if (firstColumn == column || secondColumn == column){
            // The cast is unconditional, so columns 0 and 1 must hold LocalDate values; any other
            // type throws ClassCastException. With new DateTableCellRenderer(3, 4), column 0 is a
            // left-aligned date and column 4 is right aligned.
            componentRenderer.setText(UserSession.formatDate((LocalDate) value));
        }

        return componentRenderer;
    }
}
