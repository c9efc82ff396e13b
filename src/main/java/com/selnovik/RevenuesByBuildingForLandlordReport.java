/*
 * Builds the landlord revenue report grouped by building, without the percentage-owned adjustment.
 * AbstractLandlordReport calls buildTableModel, which fetches the landlord's income for the date
 * range, stores it with setEntries and builds the grouped model. createPieChart draws the building
 * pie from those stored entries. The renderer, comparator and placeholder model are created once
 * per instance and returned by their getters.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByBuildingForLandlordTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class RevenuesByBuildingForLandlordReport extends AbstractLandlordReport {
    public static final String title = "Revenues grouped by building for one landlord";
    private final AccountEntryByBuildingForLandlordTableModel tableModel =
            new AccountEntryByBuildingForLandlordTableModel(new String[][]{});
    private ColumnComparator comparator = new ColumnComparator();
    /**
     * Unlike the percentage-owned reports, which use SignedTotalCellRenderer, this report uses a
     * TotalAmountCellRenderer built with four integers.
     */
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(6, 4, 5, 7);

    public RevenuesByBuildingForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public Comparator getComparator() {
        return comparator;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public TableModel createDataModel() {
        return tableModel;
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    public boolean isSortable() {
        // Returns false, so the table is not offered as sortable even though getComparator still
        // returns comparator.
        return false;
    }

    @Override
    public void configureTable(JTable table) {
        // Only indexes 0, 2, 3, 4 and 6 are given widths here, so columns 1 and 5 keep the width
        // the table assigns them.
        setColumnWidth(table, 0, 150);
        setColumnWidth(table, 2, 75);
        setColumnWidth(table, 3, 250);
        setColumnWidth(table, 4, 100);
        setColumnWidth(table, 6, 75);
    }

    @Override
    protected GenericTableModel buildTableModel() {
        // setEntries must run before the factory call, since the factory reads the entries through
        // getEntries.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByLandlordSorted(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createByBuildingForLandlordModel(getEntries());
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
        // Passing false here and true in the percentage-owned report is the only difference
        // between the two pie calls.
        return ChartReports.renderBuildingPieSeries(getEntries(),
                "Revenues", 1, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByBuildingForOneLandlord.xml";
    }
}
