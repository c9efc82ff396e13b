/*
 * Builds the expenses-by-building report for one landlord, without ownership adjustment.
 * buildTableModel loads that landlord's expenses for the selected date range from
 * TransactionRepository, stores them with setEntries and wraps them in a building table model.
 * createPieChart draws from those stored entries, so it follows the last build. The table is not
 * sortable. The getters hand out one comparator, one cell renderer and one zero-row placeholder
 * held per instance.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByBuildingForLandlordTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ExpensesByBuildingForLandlordReport extends AbstractLandlordReport
{

    public static final String title = "Expenses grouped by building for one landlord";
    private final AccountEntryByBuildingForLandlordTableModel emptyTableModel = new AccountEntryByBuildingForLandlordTableModel(new String[][]{});
    /**
     * Built with three column indices and returned by getComparator.
     */
    private ColumnComparator comparator = new ColumnComparator(0, 1, 2);
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(6, 4, 5, 7, 0);


    public ExpensesByBuildingForLandlordReport(ReportActionListener actionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext context)
    {
        super(actionListener, reportDocumentListener, reportPanel, context);
    }

    /**
     * Typed as Comparator<Vector<?>>, so it compares rows held as Vectors.
     */
    public Comparator<Vector<?>> getComparator()
    {
        return this.comparator;
    }

    public boolean isSortable()
    {
        return false;
    }

    public TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }

    public TableModel createDataModel()
    {
        return emptyTableModel;
    }

    public String getReportName()
    {
        return title;
    }

    /**
     * Eight columns, 0 to 7, are sized. Column 3 is widest at 250, and column 0 gets 150, twice
     * the width of columns 1 and 2.
     */
    public void configureTable(JTable reportTable)
    {
        setColumnWidth(reportTable, 0, 150);
        setColumnWidth(reportTable, 1, 75);
        setColumnWidth(reportTable, 2, 75);
        setColumnWidth(reportTable, 3, 250);

        setColumnWidth(reportTable, 4, 100);
        setColumnWidth(reportTable, 5, 75);
        setColumnWidth(reportTable, 6, 75);
        setColumnWidth(reportTable, 7, 75);

    }

    protected GenericTableModel buildTableModel()
    {
        TransactionRepository mapper = ServiceLocator.current().getInstance(TransactionRepository.class);
        // The entries must be stored here first, because createPieChart draws from getEntries
        // rather than from the table model.
        this.setEntries(mapper.getExpensesByLandlordSorted(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createBuildingModel(getEntries());
    }

    public String[] getGraphTypes()
    {
        return new String[]{"None", "Pie Chart"};
    }

    public String getDefaultGraphType()
    {
        return "Pie Chart";
    }

    public BufferedImage createPieChart()
    {
        // Passes false as the last argument, where the percent-adjusted variant passes true.
        return ChartReports.renderBuildingPieSeries(getEntries(), "Expenses", 0, false);
    }

    protected String getTemplateName()
    {
        return "AccountingExpensesByBuildingForOneLandlord.xml";
    }
}
