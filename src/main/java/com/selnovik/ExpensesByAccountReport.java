/*
 * Defines the expenses-by-account report on top of AccountEntryByAccountReport by giving its name,
 * template and data. loadEntries asks TransactionRepository for expenses between the start and end
 * dates, stores them with setEntries and builds the table model from them. createPieChart draws
 * from those stored entries, so the chart reflects whatever loadEntries last loaded.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class ExpensesByAccountReport extends AccountEntryByAccountReport
{
    public static final String title = "Expenses grouped by account";

    public ExpensesByAccountReport(ReportActionListener actionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext context)
    {
        super(actionListener, reportDocumentListener, reportPanel, context);
    }

    public String getReportName()
    {
        return title;
    }

    protected String templateName()
    {
        return "AccountingExpensesByAccount.xml";
    }

    protected GenericTableModel loadEntries()
    {
        TransactionRepository mapper = ServiceLocator.current().getInstance(TransactionRepository.class);
        this.setEntries(mapper.getExpensesByAccount(getStartDate(), getEndDate()));
        return TableModelFactory.createEntryModel(this.getEntries());
    }

    public BufferedImage createPieChart()
    {

        return ChartReports.renderAccountPieSeries(this.getEntries(), "Expenses", 0, false);
    }
}
