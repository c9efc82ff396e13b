/*
 * Watches a combo box and calls markDirty on a ReceiptEditPanel when the selection changes. It
 * does nothing when the listener is in BAR mode, when the selection is null, or when the item
 * equals the previous one. The refresher may be swapped through setRefresher or left null, in
 * which case nothing is marked.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class ChartTypeComboListener implements ActionListener {
    public static final int NONE = 0;
    public static final int BAR = 1;

    private ReceiptEditPanel refresher;
    private int chartType=NONE;
    private Object lastSelected;

    public ChartTypeComboListener(ReceiptEditPanel refresher) {
        this.refresher = refresher;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public int getChartType() {
        return chartType;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JComboBox source = (JComboBox) e.getSource();
        Object selected = source.getSelectedItem();
        if (selected == null) {
            return;
        }
        // The comparison with the last non-null item happens before the BAR check, so items picked
        // in BAR mode still count as seen. For example, picking A in BAR mode, switching to NONE,
        // then picking A again gives no refresh.
        boolean skipRefresh = selected.equals(lastSelected);
        lastSelected = selected;
        // In BAR mode selection changes never trigger a refresh
        if (chartType == BAR) {
            return;
        }

        if (!skipRefresh && refresher != null) {
            refresher.markDirty();
        }
    }

    public void setRefresher(ReceiptEditPanel refresher) {
        this.refresher = refresher;
    }
}
