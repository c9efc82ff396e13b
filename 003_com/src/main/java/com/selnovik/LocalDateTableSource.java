package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * The desktop's DateTableSource (the invoice lists): built in this process through the static
 * DateRangeTableService over the invoices of the date range.
 */
public class LocalDateTableSource implements DateTableSource {

    @Override
    public TableModel getAllInvoices(LocalDate start, LocalDate end) {
        return DateRangeTableService.buildDateRangeTable(start, end);
    }

    @Override
    public TableModel getLandlordInvoices(int landlordID, LocalDate start, LocalDate end) {
        return DateRangeTableService.buildDateRangeTableFor(landlordID, start, end);
    }

    @Override
    public TableModel getTenantInvoices(int tenantID, LocalDate start, LocalDate end) {
        return DateRangeTableService.buildDateRangeSummaryTable(tenantID, start, end);
    }
}
