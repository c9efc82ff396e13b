/*
 * Lists revenues for one account over a date range, with the form and table handling inherited
 * from AccountEntriesForAccountReport. loadTableModel runs the same query as the
 * category-by-account report, stores the entries, and builds an ungrouped account model. The pie,
 * bar and line charts all draw from those stored entries, so they match the last load.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class RevenuesForAccountReport extends AccountEntriesForAccountReport {
    public static final String title = "Revenues for an account";

    public RevenuesForAccountReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesForOneAccount.xml";
    }

    @Override
    protected GenericTableModel loadTableModel() {
        // The entries are stored before the factory reads them back through getEntries.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByAccountInRange(getSelectedAccountId(), getStartDate(), getEndDate()));
        return TableModelFactory.createForAccountModel(getEntries());
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(getEntries(), "Revenues", false, false);
    }

    @Override
    public BufferedImage createBarChart() {
        // The bar and line charts take UiColors.revenueColor, while the pie chart is labelled
        // "Revenues".
        return ChartReports.renderEntriesChart(getEntries(), UiColors.revenueColor, false, false);
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderExpenseSeries(getEntries(), UiColors.revenueColor, false, false);
    }
}
