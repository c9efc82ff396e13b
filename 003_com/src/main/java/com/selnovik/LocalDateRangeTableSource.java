package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * The desktop's DateRangeTableSource (the receipt lists): built in this process through the static
 * DateRangeReportFacade over the receipts of the date range.
 */
public class LocalDateRangeTableSource implements DateRangeTableSource {

    @Override
    public TableModel getAllReceipts(LocalDate start, LocalDate end) {
        return DateRangeReportFacade.getReportForDates(start, end);
    }

    @Override
    public TableModel getReceiptsForLandlord(int landlordID, LocalDate start, LocalDate end) {
        return DateRangeReportFacade.getReportForDatesById(landlordID, start, end);
    }

    @Override
    public TableModel getReceiptsForTenant(int tenantID, LocalDate start, LocalDate end) {
        return DateRangeReportFacade.getSummaryForDates(tenantID, start, end);
    }
}
