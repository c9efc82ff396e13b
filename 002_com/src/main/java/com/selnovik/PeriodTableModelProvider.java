package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Forwards every call unchanged to DateRangeReportFacade.
 */
public class PeriodTableModelProvider implements PeriodTableSource {

    @Override
    public TableModel createTableModel(LocalDate startDate, LocalDate endDate) {
        return DateRangeReportFacade.getReportForDates(startDate, endDate);
    }

    @Override
    public TableModel createTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return DateRangeReportFacade.getReportForDatesById(tenantId, startDate, endDate);
    }

    /**
     * The int here is a property id, while createTableModel, with the same parameter types, takes
     * a tenant id.
     */
    @Override
    public TableModel createAlternateTableModel(int propertyId, LocalDate startDate, LocalDate endDate) {
        return DateRangeReportFacade.getSummaryForDates(propertyId, startDate, endDate);
    }
}
