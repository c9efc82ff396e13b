/*
 * Lists one landlord's expenses between two dates, grouped by category and adjusted for the share
 * the landlord owns, with None or Pie Chart as the chart choices. The landlord id and dates come
 * from AbstractLandlordReport. buildTableModel fetches the category-sorted expenses, stores them
 * through setEntries and builds a percent-owned table model. Users cannot sort the rows; the
 * ordering is supplied through getComparator instead.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryForLandlordWithPercentageOwnedTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LandlordExpensesByCategoryPercentOwnedReport extends AbstractLandlordReport {
    public static final String DESCRIPTION = "Expenses grouped by category for one landlord (adjusted for % owned)";
    /**
     * Zero-row percent-owned model returned by createDataModel before any landlord query has run.
     */
    private final AccountEntryForLandlordWithPercentageOwnedTableModel emptyModel = new AccountEntryForLandlordWithPercentageOwnedTableModel(new String[0][]);
    /**
     * SignedTotalCellRenderer is used here, as in the other percent-owned report, while the
     * unadjusted expense reports use TotalAmountCellRenderer.
     */
    private final SignedTotalCellRenderer cellRenderer = new SignedTotalCellRenderer(0);
    /**
     * The comparator orders by columns 2 and 0 and is handed out through getComparator.
     */
    private final ColumnComparator rowComparator = new ColumnComparator(2, 0);

    public LandlordExpensesByCategoryPercentOwnedReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public Comparator getComparator() {
        return rowComparator;
    }

    @Override
    public TableModel createDataModel() {
        return emptyModel;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public String getReportName() {
        return DESCRIPTION;
    }

    @Override
    public void configureTable(JTable table) {
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 250);
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 3, 250);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    protected GenericTableModel buildTableModel() {
        TransactionRepository entryDAO = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        // getExpenseSortedByCategory is used here, and its result is read by both the grouped
        // model and the pie chart through getEntries.
        setEntries(entryDAO.getExpenseSortedByCategory(getLandlordId(),
                getStartDate(), getEndDate()));
        return TableModelFactory.createLandlordCategoryPercentOwnedModel(getEntries());
    }

    @Override
    public String getDefaultGraphType() {
        return "Pie Chart";
    }

    @Override
    public String[] getGraphTypes() {
        return new String[]{"None", "Pie Chart"};
    }

    @Override
    public BufferedImage createPieChart() {
        // The final true argument is the only difference from the pie call in
        // LandlordExpensesByCategoryReport, which passes false.
        return ChartReports.renderCategoryPie(getEntries(), "Expenses", false, true);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesByCategoryForOneLandlordWithPercentageOwned.xml";
    }
}
