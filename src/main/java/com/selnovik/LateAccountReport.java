/*
 * Runs the late-entries report for one chosen account. The constructor builds an options panel
 * with an account selector and a chart-type selector, both wired to the action listener.
 * createTableModel checks that an account is selected, loads its late entries from
 * AccountDataSource2 into the entries field and sets the comparator. It then wraps the model in a
 * ReceiptSortModel kept in sortableModel. The printed report reads sortableModel and the pie, bar
 * and line charts read entries, so createTableModel has to run first. prepare reloads the account
 * list and restores the chart choice.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesForAccountTableModel;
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

public class LateAccountReport extends LateEntriesReport
{
    public static final String TITLE = "Late accounting entries for an account";
    private AccountSelectorPanel accountSelector;
    private JPanel optionsPanel;
    private SortableTableModel sortableModel;
    private TransactionAccountComparator comparator = new TransactionAccountComparator(0);
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1, 2, 6, -1);
    private final LateAccountingEntriesForAccountTableModel emptyTableModel = new LateAccountingEntriesForAccountTableModel(new String[][]{});
    /**
     * Filled by loadTableModel and read by all three chart methods. It stays null until a table
     * has been loaded.
     */
    private Vector<AccountEntry> entries;

    public LateAccountReport(ReportActionListener actionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext context)
    {
        super(actionListener, reportDocumentListener, reportPanel, context);
        accountSelector = new AccountSelectorPanel(context);
        // Registering the report's action listener on the selector lets account changes reach that
        // listener.
        accountSelector.addAccountListener(actionListener);

        StyledFormPanel styledFormPanel = new StyledFormPanel(0);
        styledFormPanel.addLabeledField("Select Account", accountSelector);
        styledFormPanel.nextLine();
        styledFormPanel.addLabeledField("Chart Type", this.createGraphSelector(actionListener));
        // The options panel holds two rows, the account selector then the chart type selector.
        // getPanel2 returns it.
        optionsPanel = styledFormPanel.getBuilder().getPanel();
    }

    public boolean hasChart()
    {
        return true;
    }

    protected Comparator<Vector<?>> getComparator()
    {
        return this.comparator;
    }

    public TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }

    public TableModel createDataModel()
    {
        return this.emptyTableModel;
    }

    private void reloadAccounts()
    {
        accountSelector.loadAccounts();
    }

    public JFreeReport createReport()
    {
        // An id of -1 means no account is selected. In that case an error dialog appears and null
        // is returned instead of a report, so callers must handle a null result.
        if (accountSelector.getSelectedAccountId() == -1)
        {
            MessageDialogs.showError("An account must first be selected", "Error Printing Report");
            return null;
        }
        JFreeReport report;
        report = ReportHelper.loadReport(getTemplateName());

        // Prints from sortableModel, the ReceiptSortModel built by the last createTableModel call,
        // passed through removeLastRow.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortableModel)));
        report.setQuery("default");

        // The selected account's name reaches the template as the report.account.name property.
        report.setProperty("report.account.name", accountSelector.getSelectedAccount().getName());

        ReportHelper.setReportLogo(report);

        applyTitle(report);

        applyGraph(report);
        return report;
    }

    protected String getTemplateName()
    {
        return "LateAccountingEntriesForOneAccount.xml";
    }

    public void prepare()
    {
        // reload the account list while keeping the current selection
        int beforeId = this.accountSelector.getSelectedAccountId();
        reloadAccounts();
        accountSelector.selectAccountById(beforeId);
        restoreGraphType();
    }

    public boolean isSortable()
    {
        return true;
    }

    protected GenericTableModel loadTableModel()
    {
        AccountDataSource2 dataSource = ServiceLocator.current().getInstance(AccountDataSource2.class);
        entries = dataSource.getLateAccountEntries(accountSelector.getSelectedAccountId());
        return LateAccountingReports.lateForAccountEntries(entries);
    }

    public TableModel createTableModel()
    {
        // With no selection, the error is shown, setBusy(true) is called and the zero-row
        // placeholder is returned, so nothing is loaded and sortableModel keeps its previous
        // value.
        if (accountSelector.getSelectedAccountId() == -1)
        {
            MessageDialogs.showError("An Account must first be selected", "Error Printing Report");
            setBusy(true);
            return createDataModel();
        }
        UiUtil.clearBusy();
        GenericTableModel dataModal = loadTableModel();
        // checkEmpty sees the raw loaded model, before the comparator is set and before it is
        // wrapped.
        checkEmpty((TableModel) dataModal);
        dataModal.setComparator(getComparator());
        // Stored so createReport prints from the same wrapped model the table shows.
        sortableModel = new ReceiptSortModel(dataModal);
        UiUtil.restoreCursorIfIdle();
        return sortableModel;
    }

    public JPanel getPanel2()
    {
        return optionsPanel;
    }

    public String getReportName()
    {
        return TITLE;
    }

    public void configureTable(JTable reportTable)
    {
        // Seven columns, 0 to 6, are sized. Column 1 is widest at 200 and column 5 narrowest at
        // 50.
        setColumnWidth(reportTable, 0, 75);
        setColumnWidth(reportTable, 1, 200);
        setColumnWidth(reportTable, 2, 150);
        setColumnWidth(reportTable, 3, 150);
        setColumnWidth(reportTable, 4, 150);
        setColumnWidth(reportTable, 5, 50);
        setColumnWidth(reportTable, 6, 75);
    }

    public BufferedImage createPieChart()
    {
        // The pie, bar and line charts all draw from the entries of the last load and pass the
        // same true, false flags.
        return ChartReports.renderCategoryPieByFlag(entries, true, false);
    }

    public BufferedImage createBarChart()
    {
        return ChartReports.renderBarChart(entries, true, false);
    }

    public BufferedImage createLineGraph()
    {
        return ChartReports.renderTimeSeriesChart(entries, true, false);
    }
}
