/*
 * Builds the expenses-by-building report for one landlord, with amounts adjusted for the share
 * owned. buildTableModel fetches that landlord's expenses for the date range from
 * TransactionRepository, stores them with setEntries and turns them into a percent table model.
 * createPieChart later draws a building pie from those stored entries. The table is not sortable,
 * and the renderer, comparator and placeholder model are each built once per instance and returned
 * unchanged by their getters.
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

public class ExpensesByBuildingForLandlordPercentReport extends AbstractLandlordReport
{
    public static final String title = "Expenses grouped by building for one landlord (adjusted for % owned)";
    /**
     * A zero-row placeholder returned by createDataModel until real data is built. Unlike the list
     * reports it is a per-instance field, not a static one.
     */
    private final AccountEntryForLandlordWithPercentageOwnedTableModel emptyTableModel = new AccountEntryForLandlordWithPercentageOwnedTableModel(new String[][]{});
    private final SignedTotalCellRenderer cellRenderer = new SignedTotalCellRenderer(0);
    private final ColumnComparator comparator = new ColumnComparator(3, 0);


    public ExpensesByBuildingForLandlordPercentReport(ReportActionListener actionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext context)
    {
        super(actionListener, reportDocumentListener, reportPanel, context);
    }

    public TableCellRenderer getCellRenderer()
    {
        return this.cellRenderer;
    }

    public Comparator getComparator()
    {
        return comparator;
    }

    public TableModel createDataModel()
    {
        return emptyTableModel;
    }

    public String getReportName()
    {
        return title;
    }

    public void configureTable(JTable reportTable)
    {
        setColumnWidth(reportTable, 0, 75);
        setColumnWidth(reportTable, 1, 250);
        setColumnWidth(reportTable, 2, 100);

        // Seven columns, 0 to 6, are sized, with 4 set before 3. Columns 1 and 3 get the widest
        // setting, 250.
        setColumnWidth(reportTable, 4, 75);
        setColumnWidth(reportTable, 3, 250);
        setColumnWidth(reportTable, 5, 75);
        setColumnWidth(reportTable, 6, 75);
    }

    public boolean isSortable()
    {
        return false;
    }

    protected GenericTableModel buildTableModel()
    {
        TransactionRepository mapper = ServiceLocator.current().getInstance(TransactionRepository.class);
        // Entries are stored before the model is built because createPieChart reads the same
        // stored list.
        this.setEntries(mapper.getExpenseSortedByName(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createPercentModel(getEntries());
    }

    public String[] getGraphTypes()
    {
        return new String[]{"None", "Pie Chart"};
    }

    public String getDefaultGraphType()
    {
        // "Pie Chart" is the second of the two strings getGraphTypes offers, so the default is one
        // of the listed choices.
        return "Pie Chart";
    }

    public BufferedImage createPieChart()
    {
        // Differs from the unadjusted building report only in passing true as the last argument.
        return ChartReports.renderBuildingPieSeries(getEntries(), "Expenses", 0, true);
    }

    protected String getTemplateName()
    {
        return "AccountingExpensesByBuildingForOneLandlordWithPercentageOwned.xml";
    }
}
