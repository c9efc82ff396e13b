/*
 * Reports revenues for one account grouped by category, with the form and table handling inherited
 * from AccountCategoryEntriesReport. loadEntries passes getFilterId to the repository as the
 * account id, stores the result with setEntries, and builds the category model. createPieChart
 * reuses those stored entries, so the chart matches the last load.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class RevenuesByCategoryForAccountReport extends AccountCategoryEntriesReport {
    public static final String title = "Revenues grouped by category for one account";

    public RevenuesByCategoryForAccountReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByCategoryForOneAccount.xml";
    }

    @Override
    protected GenericTableModel loadEntries() {
        // The same repository query feeds RevenuesForAccountReport; only the factory method that
        // groups the rows differs.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByAccountInRange(getFilterId(), getStartDate(), getEndDate()));
        return TableModelFactory.createByCategoryForAccountModel(getEntries());
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public BufferedImage createPieChart() {
        // The fourth argument is false in every category pie here except the percentage-owned
        // landlord report.
        return ChartReports.renderCategoryPie(getEntries(), "Revenues", false, false);
    }
}
