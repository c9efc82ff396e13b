/*
 * Lists revenues for one landlord over a date range, with the form, renderer and table handling
 * inherited from AbstractLandlordReport. buildTableModel fetches the landlord's income, stores it
 * with setEntries, and builds the landlord model. The bar and pie charts read those stored
 * entries.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class RevenuesForLandlordReport extends AbstractLandlordReport {
    public static final String title = "Revenues for a landlord";

    public RevenuesForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    protected GenericTableModel buildTableModel() {
        // Unlike the by-building landlord report, this uses the getIncomeByLandlord query and an
        // ungrouped landlord model.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByLandlord(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createForLandlordModel(getEntries());
    }

    @Override
    public BufferedImage createBarChart() {
        // The bar chart uses renderChartWithColorIndex with index 1, where the account and
        // building reports use renderEntriesChart with UiColors.revenueColor.
        return ChartReports.renderChartWithColorIndex(getEntries(), 1, false, false);
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(getEntries(), "Revenues", false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesForOneLandlord.xml";
    }
}
