/*
 * Table and pie chart of one landlord's accounting entries by building, with amounts adjusted for
 * the share of each building owned. The landlord and dates come from the AbstractLandlordReport
 * getters. buildTableModel loads the entries, stores them with setEntries and builds a
 * percent-owned model from them. A renderer for signed totals formats the cells, and
 * createPieChart draws from the stored entries, so it reflects the last build.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryForLandlordWithPercentageOwnedTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LandlordBuildingPercentEntriesReport extends AbstractLandlordReport {
    public static final String TITLE = "Accounting entries grouped by building for one landlord (adjusted for % owned)";

    /**
     * Empty model with no rows, returned by createDataModel.
     */
    private final AccountEntryForLandlordWithPercentageOwnedTableModel model = new AccountEntryForLandlordWithPercentageOwnedTableModel(new String[][]{});
    private final SignedTotalCellRenderer renderer = new SignedTotalCellRenderer();
    /**
     * Comparator built from 3 and 0; returned by getComparator although isSortable reports false.
     */
    private final ColumnComparator comparator = new ColumnComparator(3, 0);


    public LandlordBuildingPercentEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel panel, UiContext context) {
        super(actionListener, documentListener, panel, context);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    @Override
    public Comparator<Vector<?>> getComparator() {
        return comparator;
    }

    @Override
    public TableModel createDataModel() {
        return model;
    }

    @Override
    public String getReportName() {
        return TITLE;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public void configureTable(JTable table) {
        // Each of the columns 0 to 6 is set once, so the order of these calls does not change the
        // result.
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
        TransactionRepository repository = ServiceLocator.instance().getInstance(TransactionRepository.class);
        // Stores the query result through setEntries so createPieChart later reads the same
        // entries the percent-owned model was built from.
        setEntries(repository.getSortedByName(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createPercentOwnedModel(getEntries());
    }

    @Override
    public String[] getGraphTypes() {
        return new String[]{"None", "Pie Chart"};
    }

    @Override
    public String getDefaultGraphType() {
        return "Pie Chart";
    }

    @Override
    public BufferedImage createPieChart() {
        // Uses the same building pie as the by-building report, fed with this report's entries.
        return ChartReports.renderBuildingPie(getEntries(), false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesByBuildingForOneLandlordWithPercentageOwned.xml";
    }

}
