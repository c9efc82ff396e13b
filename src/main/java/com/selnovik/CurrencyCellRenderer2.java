package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

/**
 * Displays the currency column formatted and right aligned; all other
 * columns are left aligned, with dates formatted.
 */

public class CurrencyCellRenderer2 extends DefaultTableCellRenderer
{
    /**
     * Column 4 is the default when the no-arg constructor is used.
     */
    private int currencyColumn = 4;

    public CurrencyCellRenderer2()
    {

    }
    public CurrencyCellRenderer2(int currencyColumn)
    {
        this.currencyColumn = currencyColumn;
    }
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // First let the base class handle it, then we'll change it as needed
        DefaultTableCellRenderer componentRenderer = (DefaultTableCellRenderer) 
                                            super.getTableCellRendererComponent(table,
                                                                                value, 
                                                                                isSelected, 
                                                                                hasFocus, 
                                                                                row, 
                                                                                column);

        // Total rows are left to subclasses
        if (value instanceof Total) return componentRenderer;

        // Colours are reset on every call because one component draws every cell and would
        // otherwise keep earlier styling; a selected cell keeps the selection colours.
        if (!isSelected) {
            componentRenderer.setBackground(Color.white);
            componentRenderer.setForeground(Color.black);
        }


        // Check for any column that needs special formatting
        if(column != currencyColumn){
            // Cells outside the currency column are left aligned, and LocalDate values are
            // formatted as dates.
            componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
            if(value instanceof LocalDate)
                componentRenderer.setText(UserSession.formatDate((LocalDate) value));
            return componentRenderer;
        }

        // Values in the currency column must be Double. Any other non-null type throws
        // ClassCastException.
        componentRenderer.setText(MoneyUtils.formatAmount((Double)value));
        componentRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

        return componentRenderer;
    }

    /**
     * A change takes effect the next time cells are painted. TotalsCellRenderer also uses this
     * column to place its totals.
     */
    public void setCurrencyColumn(int currencyColumn)
    {
        this.currencyColumn = currencyColumn;
    }

    public int getCurrencyColumn()
    {
        return currencyColumn;
    }
}
