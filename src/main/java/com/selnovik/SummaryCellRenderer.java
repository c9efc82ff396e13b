/*
 * Renders summary rows whose columns 0 and 1 hold dates and columns 3 to 5 hold amounts. Total
 * values are drawn on light grey, with the formatted amount from column 3 onward and "Total:" in
 * column 2. Amount colours come from the one Category given through setCategory, not from the row,
 * so every row and total share one colour.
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

/**
 * responsible for rendering a summary row cell, showing totals.
 */
public class SummaryCellRenderer extends DefaultTableCellRenderer {
    private final Color greenColor = new Color(59, 133, 39);

    /**
     * Applies to all rows until setCategory replaces it. Until then colouring follows what the
     * default Category reports for expense and revenue.
     */
    private Category category = new Category();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table,
                value, isSelected, hasFocus, row, column);

        // use regular colors

        renderer.setBackground(Color.white);
        // Set after the super call, so these colours also replace the selection highlight on
        // selected cells.
        renderer.setForeground(Color.black);
        renderer.setHorizontalAlignment(SwingConstants.LEFT);

        if (value instanceof Total) {

            renderer.setBackground(Color.lightGray);
            renderer.setForeground(Color.black);
            renderer.setHorizontalAlignment(SwingConstants.RIGHT);

            // Every column from 3 onward, not just 3 to 5, shows the total amount.
            if (column >= 3) {
                // columns from 3 on hold the total amounts
                renderer.setText(((Total) value).getFormattedAmount());

                if (category.isExpense()) {
                    renderer.setForeground(Color.RED);
                } else if (category.isRevenue()) {
                    renderer.setForeground(greenColor);
                }

            } else if (column == 2) {
                renderer.setText("Total:");
            } else {
                renderer.setText("");
            }

            return renderer;
        }

        if (column == 0 || column == 1) {
            // Non-Total values in columns 0 and 1 must be LocalDate, or the cast fails.
            renderer.setText(UserSession.formatDate((LocalDate) value));
            return renderer;
        }

        if (column == 3 || column == 4 || column == 5) {

            // right justify
            renderer.setText(value.toString());

            // colour numbers
            if (category.isExpense()) {
                renderer.setForeground(Color.RED);
            } else if (category.isRevenue()) {
                renderer.setForeground(greenColor);
            }

            renderer.setHorizontalAlignment(SwingConstants.RIGHT);
            return renderer;
        }

        // The super call keeps the left alignment. It now uses white/black as the unselected
        // colours because of the settings above.
        return super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
    }

    public void setCategory(Category category) {
        this.category = category;
    }

}
