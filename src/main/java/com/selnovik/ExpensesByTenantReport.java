package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

/**
 * Expenses grouped by tenant. Tenant selection and date range come from TenantEntriesReport.
 */
public class ExpensesByTenantReport extends TenantEntriesReport {
    public ExpensesByTenantReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
                                  ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);
    }

    @Override
    public String getReportName() {
        return DESCRIPTION;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesByTenant.xml";
    }

    @Override
    protected GenericTableModel loadTableModel() {
        TransactionRepository transactionRepository = ServiceLocator.getInjector()
                .getInstance(TransactionRepository.class);
        // The query result for the chosen dates is stored with setEntries before the grouped model
        // is created.
        setEntries(transactionRepository.getExpensesByTenant(
                getStartDate(), getEndDate()));
        return TableModelFactory.createTenantGroupedModel(getEntries());
    }

    public static final String DESCRIPTION = "Expenses grouped by tenant";

    @Override
    public BufferedImage createPieChart() {
        // The arguments 0 and false are passed to the tenant pie series as shown.
        return ChartReports.renderTenantPieSeries(getEntries(), "Expenses", 0, false);
    }
}
