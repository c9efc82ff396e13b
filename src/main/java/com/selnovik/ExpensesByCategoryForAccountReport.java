/*
 * Builds the expenses-by-category report for one account on top of AccountCategoryEntriesReport.
 * loadEntries asks TransactionRepository for the expenses of the account given by getFilterId
 * within the start and end dates. It stores them with setEntries and builds a category table model
 * from them. createPieChart then draws a category pie from the same stored entries. The table is
 * not sortable.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.table.TableCellRenderer;

public class ExpensesByCategoryForAccountReport extends AccountCategoryEntriesReport
{

    public static final String title = "Expenses grouped by category for one account";
    /**
     * One renderer instance per report, handed out unchanged by getCellRenderer.
     */
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(0);

    public ExpensesByCategoryForAccountReport(ReportActionListener actionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext context)
    {
        super(actionListener, reportDocumentListener, reportPanel, context);
    }

    public TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }

    public String getReportName()
    {
        return title;
    }

    protected String getTemplateName()
    {
        return "AccountingExpensesByCategoryForOneAccount.xml";
    }

    public boolean isSortable()
    {
        return false;
    }

    protected GenericTableModel loadEntries()
    {
        TransactionRepository mapper = ServiceLocator.current().getInstance(TransactionRepository.class);
        // The filter id selects the account, and the date range bounds the entries. The stored
        // list is what createPieChart later reads.
        this.setEntries(mapper.getExpensesByAccountInRange(getFilterId(), getStartDate(), getEndDate()));
        return TableModelFactory.createCategoryModel(this.getEntries());
    }

    public BufferedImage createPieChart()
    {
        return ChartReports.renderCategoryPie(this.getEntries(), "Expenses", false, false);
    }
}
