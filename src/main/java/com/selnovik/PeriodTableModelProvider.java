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
    public TableModel getReceiptsForLandlord(int tenantId, LocalDate startDate, LocalDate endDate) {
        return DateRangeReportFacade.getReportForDatesById(tenantId, startDate, endDate);
    }

    /**
     * The int here is a property id, while getReceiptsForLandlord, with the same parameter types,
     * takes a tenant id.
     */
    @Override
    public TableModel getReceiptsForTenant(int propertyId, LocalDate startDate, LocalDate endDate) {
        return DateRangeReportFacade.getSummaryForDates(propertyId, startDate, endDate);
    }
}
