/*
 * Reports revenues for one building unit grouped by category, with the form and table handling
 * inherited from UnitCategoryEntriesReport. loadTableModel fetches income for the selected unit
 * and date range, stores it, and builds the category model. createPieChart reads the same stored
 * entries.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class RevenuesByCategoryForBuildingUnitReport extends UnitCategoryEntriesReport {
    public static final String title = "Revenues grouped by category for one building unit";

    public RevenuesByCategoryForBuildingUnitReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByCategoryForOneBuildingUnit.xml";
    }

    /**
     * This class does not override isSortable, unlike the account and building variants, so
     * sortability comes from UnitCategoryEntriesReport.
     */
    @Override
    protected GenericTableModel loadTableModel() {
        // Stored before the factory call, which reads the entries back through getEntries.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByUnit(getSelectedUnitId(), getStartDate(), getEndDate()));
        return TableModelFactory.createByCategoryForUnitModel(getEntries());
    }


    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(getEntries(), "Revenues", false, false);
    }
}
