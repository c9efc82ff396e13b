/*
 * Lists a building's expenses over a date range, grouped by category, and can draw them as a pie
 * chart. The parent class supplies the building filter id and the dates. loadEntries queries
 * TransactionRepository, keeps the result through setEntries and turns getEntries into a
 * building-category table model. createPieChart reuses the stored entries, so it shows the data of
 * the latest loadEntries call.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.table.TableCellRenderer;

public class BuildingExpensesByCategoryReport extends BuildingCategoryEntriesReport {
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(0);

    public BuildingExpensesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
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
        return "AccountingExpensesByCategoryForOneBuilding.xml";
    }

    @Override
    public boolean isSortable() {
        // Sorting is switched off, so the grouped rows keep the order in which the table model
        // builds them.
        return false;
    }

    @Override
    protected GenericTableModel loadEntries() {
        TransactionRepository transactionRepository = ServiceLocator.getInjector()
                .getInstance(TransactionRepository.class);
        setEntries(transactionRepository.getExpensesByBuilding(getFilterId(),
                getStartDate(), getEndDate()));
        return TableModelFactory
                .createBuildingCategoryModel(getEntries());
    }

    public static final String DESCRIPTION = "Expenses grouped by category for one building";

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(getEntries(), "Expenses", false, false);
    }
}
