/*
 * Builds the landlord revenue report that groups income by building, with amounts adjusted for the
 * percentage owned. AbstractLandlordReport drives it through the overridden hooks. buildTableModel
 * queries the repository for the selected landlord and date range, stores the entries with
 * setEntries and turns them into the displayed model. createPieChart later draws from those same
 * stored entries.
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

public class RevenuesByBuildingForLandlordPctOwnedReport extends AbstractLandlordReport {
    public static final String title = "Revenues grouped by building for one landlord (adjusted for % owned)";
    /**
     * Starts with an empty String[][] and is what createDataModel returns; the rows shown come
     * from the separate model that buildTableModel returns.
     */
    private final AccountEntryForLandlordWithPercentageOwnedTableModel tableModel =
            new AccountEntryForLandlordWithPercentageOwnedTableModel(new String[][]{});
    private final SignedTotalCellRenderer cellRenderer =
            new SignedTotalCellRenderer();
    /**
     * Built from column indexes 3 and 0; the category variant of this report passes 2 and 0
     * instead.
     */
    private final ColumnComparator comparator =
            new ColumnComparator(3, 0);

    public RevenuesByBuildingForLandlordPctOwnedReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public Comparator getComparator() {
        return comparator;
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
    public void configureTable(JTable table) {
        // Every index from 0 through 6 gets a width, and columns 1 and 3 are the widest at 250.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 250);
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 3, 250);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    protected GenericTableModel buildTableModel() {
        // Entries are stored first because both the factory call on the next line and
        // createPieChart read them back through getEntries.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeSortedByName(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createByBuildingForLandlordPercentOwnedModel(getEntries());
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
        // The final true is the only argument that differs from
        // RevenuesByBuildingForLandlordReport, which passes false here.
        return ChartReports.renderBuildingPieSeries(getEntries(),
                "Revenues", 1, true);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByBuildingForOneLandlordWithPercentageOwned.xml";
    }
}
