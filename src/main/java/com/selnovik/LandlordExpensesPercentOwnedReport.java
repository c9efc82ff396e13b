/*
 * Lists one landlord's individual expenses between two dates, adjusted for the share the landlord
 * owns, with line, pie and bar charts. AbstractLandlordReport supplies the landlord id and the
 * dates. buildTableModel fetches the expenses, stores them through setEntries and builds a
 * percent-owned model, and createSortedModel wraps that model in a RecordSortModel for sorting.
 * All three chart methods read the stored entries and pass true as their last argument, where
 * LandlordExpensesReport passes false.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryForLandlordWithPercentageOwnedTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LandlordExpensesPercentOwnedReport extends AbstractLandlordReport {
    public static final String DESCRIPTION = "Expenses for a landlord (adjusted for % owned)";
    /**
     * Zero-row percent-owned model returned by createDataModel before any query has run.
     */
    private final AccountEntryForLandlordWithPercentageOwnedTableModel emptyModel = new AccountEntryForLandlordWithPercentageOwnedTableModel(new String[0][]);
    private final SignedTotalCellRenderer cellRenderer = new SignedTotalCellRenderer(0);

    public LandlordExpensesPercentOwnedReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public TableModel createDataModel() {
        return emptyModel;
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
        // Calls getExpenses rather than getExpenseSortedByCategory, which the grouped
        // percent-owned report uses.
        setEntries(entryDAO.getExpenses(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createLandlordPercentOwnedModel(getEntries());
    }

    @Override
    protected SortableTableModel createSortedModel(GenericTableModel model) {
        return new RecordSortModel(model);
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderExpenseSeries(getEntries(), Colors.EXPENSE, false, true);
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(getEntries(), "Expenses", false, true);
    }

    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderEntriesChart(getEntries(), Colors.EXPENSE, false, true);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesForLandlordWithPercentageOwned.xml";
    }
}
