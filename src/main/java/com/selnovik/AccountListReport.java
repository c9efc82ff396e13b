/*
 * Supplies the account list report. createTableModel fetches a table from the TableSource service,
 * wraps it in a SortableTableModel and keeps it in sortableModel. The on-screen totals and the
 * printed report both read that field. createReport loads the AccountList.xml template and feeds
 * it copyModel of that model, so createTableModel has to run before createReport or
 * getTotalsModel.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class AccountListReport extends ReportDefinition

{
    private SortableTableModel sortableModel;
    public static final String title = "List all accounts";

    /**
     * A zero-row model built from an empty String[][]. The static field shares it across every
     * instance, and createDataModel returns it as the placeholder before real data exists.
     */
    private final static AccountTableModel emptyTableModel = new AccountTableModel(new String[][]{});


    public AccountListReport(ReportActionListener actionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext context)
    {
        super(actionListener, reportDocumentListener, reportPanel, context);

    }

    public TableModel createDataModel()
    {
        return emptyTableModel;
    }

    public String getReportName()
    {
        return title;
    }

    public TableModel getTotalsModel()
    {
        // Totals come from the same sortable model the table shows, so this returns null until
        // createTableModel has assigned it.
        return this.sortableModel;
    }

    public boolean isSortable()
    {
        return true;
    }

    protected String getTemplateName()
    {
        return "AccountList.xml";
    }

    public JFreeReport createReport()
    {
        JFreeReport report;
        report = ReportHelper.loadReport(getTemplateName());

        // The name "default" given to the TableDataFactory is the one setQuery selects on the next
        // line, so the two strings must stay equal.
        report.setDataFactory(new TableDataFactory("default", this.copyModel(this.sortableModel)));
        report.setQuery("default");

        ReportHelper.setReportLogo(report);

        applyTitle(report);

        return report;
    }


    public void configureTable(JTable reportTable)
    {
        setColumnWidth(reportTable, 0, 100);
        setColumnWidth(reportTable, 1, 250);
        setColumnWidth(reportTable, 2, 75);
        setColumnWidth(reportTable, 3, 100);
    }

    public TableModel createTableModel()
    {
        TableSource provider = ServiceLocator.current().getInstance(TableSource.class);
        // Rebuilt on every call and kept in the field, so a later createReport prints the latest
        // load.
        this.sortableModel = new SortableTableModel(provider.getTable());
        checkEmpty(this.sortableModel);
        return this.sortableModel;

    }
}
