/*
 * Lists expenses for one building unit over a date range, grouped by category, with a pie chart
 * option. The unit id and the dates come from the parent class. loadTableModel queries
 * TransactionRepository, stores the entries through setEntries and builds a unit-category table
 * model from them. createPieChart draws from those same stored entries.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.table.TableCellRenderer;

public class BuildingUnitExpensesByCategoryReport extends UnitCategoryEntriesReport {
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(0);

    public BuildingUnitExpensesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
                 ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);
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
        return "AccountingExpensesByCategoryForOneBuildingUnit.xml";
    }

    @Override
    protected GenericTableModel loadTableModel() {
        // The repository is looked up from the injector on each load rather than held in a field.
        TransactionRepository entryDAO = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        setEntries(entryDAO.getExpensesByUnit(
                getSelectedUnitId(), getStartDate(), getEndDate()));
        return TableModelFactory.createUnitCategoryModel(getEntries());
    }

    public static final String DESCRIPTION = "Expenses grouped by category for one building unit";

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(getEntries(), "Expenses", false, false);
    }
}
