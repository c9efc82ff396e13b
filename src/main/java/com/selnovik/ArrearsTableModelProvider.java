package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Forwards each call unchanged to DateRangeTableService. Both three-argument methods take a tenant
 * id, so only the name selects the variant.
 */
public class ArrearsTableModelProvider implements ArrearsTableSource {

    @Override
    public TableModel getAllInvoices(LocalDate startDate, LocalDate endDate) {
        return DateRangeTableService.buildDateRangeTable(startDate, endDate);
    }

    @Override
    public TableModel getLandlordInvoices(int tenantId, LocalDate startDate, LocalDate endDate) {
        return DateRangeTableService.buildDateRangeTableFor(tenantId, startDate, endDate);
    }

    @Override
    public TableModel getTenantInvoices(int tenantId, LocalDate startDate, LocalDate endDate) {
        return DateRangeTableService.buildDateRangeSummaryTable(tenantId, startDate, endDate);
    }
}
