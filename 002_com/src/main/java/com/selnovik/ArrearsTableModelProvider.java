package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Forwards each call unchanged to ArrearsTableModels. Both three-argument methods take a tenant
 * id, so only the name selects the variant.
 */
public class ArrearsTableModelProvider implements ArrearsTableSource {

    @Override
    public TableModel createTableModel(LocalDate startDate, LocalDate endDate) {
        return ArrearsTableModels.createTableModel(startDate, endDate);
    }

    @Override
    public TableModel createTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ArrearsTableModels.createTableModel(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createAlternateTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ArrearsTableModels.createAlternateTableModel(tenantId, startDate, endDate);
    }
}
