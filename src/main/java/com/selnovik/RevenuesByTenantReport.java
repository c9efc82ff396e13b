/*
 * Reports revenues grouped by tenant over a date range, with the form and table handling inherited
 * from TenantEntriesReport. loadTableModel fetches income with only the two dates as filters,
 * stores it, and builds the tenant model. createPieChart draws a tenant pie from the same stored
 * entries.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class RevenuesByTenantReport extends TenantEntriesReport {
    public static final String title = "Revenues grouped by tenant";

    public RevenuesByTenantReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByTenant.xml";
    }

    @Override
    protected GenericTableModel loadTableModel() {
        // Stored before the factory call, because the factory and createPieChart read the entries
        // back through getEntries.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByTenant(getStartDate(), getEndDate()));
        return TableModelFactory.createByTenantModel(getEntries());
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderTenantPieSeries(getEntries(), "Revenues", 1, false);
    }
}
