/*
 * Shows a building's expenses for a date range grouped by unit, as a table and a pie chart.
 * loadTableModel fetches the building's expenses using the building id and dates from the parent
 * class, stores them through setEntries and builds a unit-grouped table model. createPieChart
 * renders the same stored entries by unit.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.table.TableCellRenderer;

public class BuildingUnitExpensesReport extends BuildingUnitEntriesReport {
    private TotalAmountCellRenderer cellRenderer;

    public static final String DESCRIPTION = "Expenses grouped by unit for one building";

    public BuildingUnitExpensesReport(
            ReportActionListener actionListener, ReportDocumentListener documentListener,
            ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);
        // This renderer is built with five integer arguments, whereas most expense reports here
        // pass a single 0.
        cellRenderer = new TotalAmountCellRenderer(
                6, 4, 5, 7, 0);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public String getReportName() {
        return DESCRIPTION;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesByUnitForOneBuilding.xml";
    }

    @Override
    protected GenericTableModel loadTableModel() {
        TransactionRepository transactionRepository = ServiceLocator.getInjector()
                .getInstance(TransactionRepository.class);
        // The query is by building id; the grouping by unit comes from the table model built on
        // the next line.
        setEntries(transactionRepository.getExpensesByBuilding(
                getBuildingId(), getStartDate(), getEndDate()));
        return TableModelFactory.createUnitGroupedModel(getEntries());
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderUnitPieSeries(getEntries(), "Expenses", 0, false);
    }
}
