/*
 * Reports revenues for one building grouped by unit, with the form and table handling inherited
 * from BuildingUnitEntriesReport. loadTableModel runs the same building query as the building
 * category and building revenue reports, but groups the rows by unit. createPieChart draws a unit
 * pie from the stored entries.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class RevenuesByUnitForBuildingReport extends BuildingUnitEntriesReport {
    public static final String title = "Revenues grouped by unit for one building";

    public RevenuesByUnitForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByUnitForOneBuilding.xml";
    }

    @Override
    protected GenericTableModel loadTableModel() {
        // Entries are stored first so that both the next line and createPieChart can read them
        // through getEntries.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByUnitAndBuilding(getBuildingId(), getStartDate(), getEndDate()));
        return TableModelFactory.createByUnitForBuildingModel(getEntries());
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderUnitPieSeries(getEntries(), "Revenues", 1, false);
    }
}
