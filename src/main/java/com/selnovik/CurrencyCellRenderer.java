/*
 * Renders report cells with fixed layout: columns 4, 5 and 6 hold values and column 2 holds the
 * row's Category. Dates anywhere are shown through the session format and left-aligned. Columns 4
 * and 6 are formatted with MoneyUtils and coloured red for expense or green for revenue. Column 5
 * is only right-aligned, and Total values keep the default look.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class CurrencyCellRenderer extends DefaultTableCellRenderer {

    private static final Color greenColor = new Color(59, 133, 39);

    private static final int firstValueColumn = 4;
    private static final int secondValueColumn = 5;
    private static final int thirdValueColumn = 6;
    private static final int categoryColumn = 2;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // The single renderer component is reused for every cell, so colours and alignment from
        // the previous cell are reset first.
        setBackground(null);
        setForeground(null);
        setHorizontalAlignment(SwingConstants.LEADING);

        // Returning before the white/black setting leaves totals with the table's default colours.
        if (value instanceof Total) {
             return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                     column);
        }
        // Setting these before the super call makes them the unselected colours, so selected cells
        // still get the selection colours.
        setBackground(Color.white);
        setForeground(Color.black);

        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);

        renderer.setHorizontalAlignment(SwingConstants.LEFT);

        if (value instanceof LocalDate) {
            renderer.setText(UserSession.formatDate((LocalDate) value));
            return renderer;
        }

        if (column == firstValueColumn || column == secondValueColumn || column == thirdValueColumn) {
            
            renderer.setHorizontalAlignment(SwingConstants.RIGHT);
            
            // Column 5 skips money formatting and colouring. The second super call resets the text
            // but keeps the right alignment set above.
            if (column == secondValueColumn) {
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                        column);
            }
            
            renderer.setText(MoneyUtils.formatAmount(value.toString()));

            // Column 2 of every row that reaches here must hold a Category, or the cast fails.
            Category category = (Category) table.getModel().getValueAt(row, categoryColumn);

            // A category that is neither expense nor revenue keeps the black (or selection)
            // foreground.
            if (category.isExpense()) {
                renderer.setForeground(Color.RED);
            } else if (category.isRevenue()) {
                renderer.setForeground(greenColor);
            }

            renderer.setHorizontalAlignment(SwingConstants.RIGHT);


            return renderer;
        }

        // Other columns get plain default text and stay left-aligned from the setting above.
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
