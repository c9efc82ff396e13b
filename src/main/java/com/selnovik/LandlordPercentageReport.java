/*
 * Shows one landlord's accounting entries adjusted for the percentage owned, on the same
 * AbstractLandlordReport base as the plain landlord report. It replaces the cell renderer, the row
 * comparator, the empty model, the column widths and the sorted-model wrapper. It also passes true
 * as the final flag to all three chart methods, where the other accounting reports pass false.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryForLandlordWithPercentageOwnedTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LandlordPercentageReport extends AbstractLandlordReport {

    public static final String title = "Accounting entries for a landlord (adjusted for % owned)";

    private final AccountEntryForLandlordWithPercentageOwnedTableModel emptyModel = new AccountEntryForLandlordWithPercentageOwnedTableModel(new String[0][]);
    private final SignedTotalCellRenderer cellRenderer = new SignedTotalCellRenderer();
    /**
     * Exposed through getComparator rather than set on the table model, as the other accounting
     * reports do.
     */
    private EntryColumnSorter rowComparator = new EntryColumnSorter();

    public LandlordPercentageReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public Comparator<Vector<?>> getComparator() {
        return rowComparator;
    }

    @Override
    public TableModel createDataModel() {
        return emptyModel;
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    public void configureTable(JTable table) {
        // Columns 1 and 3 are the wide ones at 250, column 2 gets 100, and the rest get 75. The
        // calls are not in index order, which has no effect because each sets a separate column.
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
        TransactionRepository transactionService = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        // Queries getSortedByDate with the landlord id and the superclass's dates. The vector is
        // stored before the table model is built from it.
        setEntries(transactionService.getSortedByDate(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createLandlordPercentageModel(getEntries());
    }

    @Override
    protected SortableTableModel createSortedModel(GenericTableModel model) {
        // Replaces the superclass's sorted wrapper with a RecordSortModel around the freshly built
        // model.
        return new RecordSortModel(model);
    }

    @Override
    public BufferedImage createLineGraph() {
        // The last argument is true here, and likewise in the pie and bar charts below.
        return ChartReports.renderTimeSeriesChart(getEntries(), false, true);
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPieByFlag(getEntries(), false, true);
    }

    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderBarChart(getEntries(), false, true);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesForLandlordWithPercentageOwned.xml";
    }
}
