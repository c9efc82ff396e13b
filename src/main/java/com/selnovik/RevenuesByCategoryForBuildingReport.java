/*
 * Reports revenues for one building grouped by category, with the form and table handling
 * inherited from BuildingCategoryEntriesReport. loadEntries passes getFilterId to the repository
 * as the building id, stores the result, and builds the category model. createPieChart draws from
 * the same stored entries.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class RevenuesByCategoryForBuildingReport extends BuildingCategoryEntriesReport {
    public static final String title = "Revenues grouped by category for one building";

    public RevenuesByCategoryForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByCategoryForOneBuilding.xml";
    }

    @Override
    protected GenericTableModel loadEntries() {
        // RevenuesForBuildingReport and RevenuesByUnitForBuildingReport call this same query; each
        // groups the rows through a different factory method.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByUnitAndBuilding(getFilterId(), getStartDate(), getEndDate()));
        return TableModelFactory.createByCategoryForBuildingModel(getEntries());
    }

    @Override
    public boolean isSortable() {
        // Sorting is turned off, as in the account variant of this report.
        return false;
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(getEntries(), "Revenues", false, false);
    }
}
