/*
 * Supplies the category list report. createTableModel gets a table from the TableProvider service,
 * wraps it in a SortableTableModel and stores it in sortableModel. getTotalsModel returns that
 * same model. createReport loads CategoryList.xml, hands it copyModel of that model under the
 * query "default", then adds the logo and title. Because sortableModel is assigned only in
 * createTableModel, that call has to come first.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.CategoryTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class CategoryListReport extends ReportDefinition
{
    private SortableTableModel sortableModel;
    public static final String title = "List all categories";
    /**
     * A shared zero-row placeholder built from an empty String[][]. createDataModel returns it
     * while no data is loaded.
     */
    private final static CategoryTableModel emptyTableModel = new CategoryTableModel(new String[][]{});


    public CategoryListReport(ReportActionListener actionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext context)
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
        return this.sortableModel;
    }

    public boolean isSortable()
    {
        return true;
    }

    protected String getTemplateName()
    {
        return "CategoryList.xml";
    }

    public JFreeReport createReport()
    {
        JFreeReport report;
        report = ReportHelper.loadReport(getTemplateName());

        // The data factory's table name and the query set on the next line are the same string,
        // which is how the report finds its rows.
        report.setDataFactory(new TableDataFactory("default", this.copyModel(this.sortableModel)));
        report.setQuery("default");

        ReportHelper.setReportLogo(report);

        applyTitle(report);

        return report;
    }


    public void configureTable(JTable reportTable)
    {
        // Three columns are sized, 0 to 2. Column 1 gets the most room at 250 and column 2 the
        // least at 10.
        setColumnWidth(reportTable, 0, 75);
        setColumnWidth(reportTable, 1, 250);
        setColumnWidth(reportTable, 2, 10);

    }

    public TableModel createTableModel()
    {
        TableProvider provider = ServiceLocator.current().getInstance(TableProvider.class);
        this.sortableModel = new SortableTableModel(provider.getTable());
        checkEmpty(this.sortableModel);
        return this.sortableModel;

    }
}
