package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Forwards every call unchanged to DateRangeReportFacade.
 */
public class PeriodTableModelProvider implements PeriodTableSource {

    @Override
    public TableModel getAllReceipts(LocalDate startDate, LocalDate endDate) {
        return DateRangeReportFacade.getReportForDates(startDate, endDate);
    }

    @Override
    public TableModel getReceiptsForLandlord(int landlordId, LocalDate startDate, LocalDate endDate) {
        return DateRangeReportFacade.getReportForDatesById(landlordId, startDate, endDate);
    }

    /**
     * The int here is a tenant id, while getReceiptsForLandlord, with the same parameter types,
     * takes a landlord id.
     */
    @Override
    public TableModel getReceiptsForTenant(int tenantId, LocalDate startDate, LocalDate endDate) {
        return DateRangeReportFacade.getSummaryForDates(tenantId, startDate, endDate);
    }
}
