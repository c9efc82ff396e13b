/*
 * Renders ordinary table cells in black on white and left-aligned, with LocalDate values in the
 * session's date format. The amount column is shown as right-aligned money text. Total cells get
 * only the default rendering, so their look is left to a subclass.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class FormattedCellRenderer extends DefaultTableCellRenderer {

    /**
     * Defaults to column 4. Either the int constructor or the setter can choose which column is
     * treated as money.
     */
    private int amountColumn = 4;

    public FormattedCellRenderer () { }

    public FormattedCellRenderer (int amountColumn) { this.amountColumn =
            amountColumn; }

    public Component getTableCellRendererComponent (JTable table, Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus, int row,
                                                    int column) {
        final DefaultTableCellRenderer
                component = (DefaultTableCellRenderer) super
                .getTableCellRendererComponent (table, value, isSelected,
                        hasFocus, row, column);
        // Returned before any colour or alignment is set, so the caller decides how a Total cell
        // looks.
        if (value instanceof Total)
            return component;
        // Set on every call because one component renders many cells. This also means selected
        // rows get no highlight colour.
        component.setBackground (Color.white);
        component.setForeground (Color.black);

        if (column != amountColumn) {
            component.setHorizontalAlignment (SwingConstants.LEFT);
            if (value instanceof LocalDate)
                component.setText (UserSession
                        .formatDate ((LocalDate) value));
        } else {
            // Every cell in the amount column must hold a non-null Double, or this cast fails.
            component.setText (MoneyUtils.format (((Double) value)
                    .doubleValue ()));
            component.setHorizontalAlignment (SwingConstants.RIGHT);
        }
        return component;
    }

    public void setAmountColumn (int amountColumn) { this.amountColumn =
            amountColumn; }

    public int getAmountColumn () { return amountColumn; }

}
