/*
 * Runs the late-entries report grouped by tenant over all tenants, with no account or building to
 * pick. Its options panel holds only the chart type selector. createTableModel loads every late
 * tenant entry from AccountDataSource2 into entries and sets the LateTenantComparator on the
 * resulting model. It stores that model in tableModel and returns it unwrapped. createReport
 * prints from tableModel and createPieChart draws from entries, so both depend on createTableModel
 * having run.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByTenantTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class LateTenantAccountingReport extends LateEntriesReport
{
    /**
     * Unlike the other late reports' titles, this static field is not final.
     */
    public static String TITLE = "Late accounting entries grouped by tenant";

    private GenericTableModel tableModel;
    private JPanel optionsPanel;
    private Vector<AccountEntry> entries;
    private final LateAccountingEntriesByTenantTableModel emptyTableModel = new LateAccountingEntriesByTenantTableModel(new String[][]{});

    private LateTenantComparator comparator = new LateTenantComparator();
    /**
     * Takes the same arguments as the renderer in the account late report.
     */
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1, 2, 6, -1);

    public LateTenantAccountingReport(ReportActionListener actionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext context)
    {
        super(actionListener, reportDocumentListener, reportPanel, context);
        StyledFormPanel styledFormPanel = new StyledFormPanel(0);
        styledFormPanel.addLabeledField("Chart Type", this.createGraphSelector(actionListener));
        this.optionsPanel = styledFormPanel.getBuilder().getPanel();
    }


    public boolean hasChart()
    {
        return true;
    }

    public void prepare()
    {
        // Only the chart choice is restored, since there is no selection list to reload.
        restoreGraphType();
    }

    protected String getTemplateName()
    {
        return "LateAccountingEntriesByTenant.xml";
    }

    public boolean isSortable()
    {
        return false;
    }

    public JPanel getPanel2()
    {
        return optionsPanel;
    }

    public String getReportName()
    {
        return TITLE;
    }

    public JFreeReport createReport()
    {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());

        // There is no selection check here, unlike the account and building variants. tableModel
        // is assigned only in createTableModel, which must have run before this.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(tableModel)));
        report.setQuery("default");

        ReportHelper.setReportLogo(report);

        applyTitle(report);

        applyGraph(report);
        return report;
    }

    public TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }


    protected GenericTableModel loadTableModel()
    {
        AccountDataSource2 dataSource = ServiceLocator.current().getInstance(AccountDataSource2.class);
        entries = dataSource.getLateTenantEntries();
        return LateAccountingReports.lateTenantEntries(entries);
    }

    public TableModel createTableModel()
    {
        // There is no guard, so clearBusy runs at once and the full tenant list is always loaded.
        UiUtil.clearBusy();
        GenericTableModel dataModal;
        dataModal = loadTableModel();
        checkEmpty((TableModel) dataModal);
        // The comparator is set before the model is stored and returned. isSortable is false, so
        // this sets the row order.
        dataModal.setComparator(getComparator());
        this.tableModel = dataModal;
        UiUtil.restoreCursorIfIdle();
        return dataModal;
    }

    protected Comparator<Vector<?>> getComparator()
    {
        return comparator;
    }

    public TableModel createDataModel()
    {
        return this.emptyTableModel;
    }

    public void configureTable(JTable reportTable)
    {
        // Seven columns, 0 to 6, are sized, with column 2 set first. Columns 1, 3 and 4 share the
        // widest setting, 150.
        setColumnWidth(reportTable, 2, 100);
        setColumnWidth(reportTable, 0, 75);
        setColumnWidth(reportTable, 1, 150);
        setColumnWidth(reportTable, 3, 150);
        setColumnWidth(reportTable, 4, 150);
        setColumnWidth(reportTable, 5, 50);
        setColumnWidth(reportTable, 6, 75);
    }

    public BufferedImage createPieChart()
    {
        // Draws from the entries of the last createTableModel call.
        return ChartReports.renderTenantPie(entries, true);
    }

    public String getDefaultGraphType()
    {
        // Matches the second of the two choices getGraphTypes offers.
        return "Pie Chart";
    }

    public String[] getGraphTypes()
    {
        return new String[]{"None", "Pie Chart"};
    }
}
