/*
 * Lists the accounting entries of one chosen account between two dates, as a sortable table, a
 * printed JFreeReport and pie, bar or line charts. prepare loads the account choices.
 * createTableModel checks that an account is picked, fetches that account's entries in the date
 * range through TransactionRepository, and wraps the resulting model in a PaymentSortModel kept in
 * tableModel. createReport and getTotalsModel read that wrapper, and the chart methods read the
 * stored entries. The account combo reports its changes to the action listener and the date fields
 * report theirs to the document listener, both passed to the constructor.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryBasicTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountEntriesForAccountReport extends ReportDefinition {
    static private Logger log = LoggerFactory.getLogger(AccountEntriesForAccountReport.class);
    public static final String reportTitle = "Accounting entries for an account";
    /**
     * Sortable wrapper from the last createTableModel call that passed the account check.
     * createReport and getTotalsModel read it, and a failed check leaves it as it was.
     */
    private SortableTableModel tableModel;
    private Vector<AccountEntry> entries;
    private final AccountEntryBasicTableModel emptyTableModel = new AccountEntryBasicTableModel(new String[0][]);
    /**
     * The same sorter object is attached to every model this report loads, rather than a new one
     * per run.
     */
    private EntryColumnSorter sortState = new EntryColumnSorter();

    private JPanel panel;
    private DatePickerField startDate;
    private DatePickerField endDate;
    private AccountSelectorPanel accountPicker;

    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();

    public AccountEntriesForAccountReport(final ReportActionListener actionListener,
                                          final ReportDocumentListener documentListener,
                                          ReportPanel reportPanel, UiContext uiContext) {

        super(actionListener, documentListener, reportPanel, uiContext);

        accountPicker = new AccountSelectorPanel(uiContext);
        this.startDate = new DatePickerField(uiContext);
        this.endDate = new DatePickerField(uiContext);
        this.startDate.getDocument().addDocumentListener(documentListener);
        this.endDate.getDocument().addDocumentListener(documentListener);
        // Account selection changes go to the same action listener that is handed to the chart
        // selector below.
        accountPicker.addAccountListener(actionListener);

        // Account takes the first row, the two dates share the second, and the chart selector
        // takes the third.
        StyledFormPanel builder = new StyledFormPanel(0);
        builder.addLabeledField("Account", accountPicker.getAccountCombo());
        builder.nextLine();
        builder.addLabeledComponent("Start date", this.startDate);
        builder.addLabeledComponent("End date", this.endDate);
        builder.nextLine();
        builder.addLabeledField("Chart Type", createGraphSelector(actionListener));
        panel = builder.getBuilder().getPanel();
    }

    @Override
    public TableModel createDataModel() {
        return emptyTableModel;
    }

    @Override
    public String getReportName() {
        return reportTitle;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesForOneAccount.xml";
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The query name "default" links the data factory to setQuery. The account name is read
        // from the picker at print time; it is not stored alongside the table.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(tableModel)));
        report.setQuery("default");
        report.setProperty("report.account.name", accountPicker.getSelectedAccount().getAccountName());
        report.setProperty("report.startDate", startDate.formatDate());
        report.setProperty("report.endDate", endDate.formatDate());
        applyGraph(report);
        ReportHelper.setReportLogo(report);

        applyTitle(report);
        return report;
    }

    public Vector<AccountEntry> getEntries() {
        return entries;
    }

    public void setEntries(Vector<AccountEntry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public JPanel getPanel2() {
        return panel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    protected int getSelectedAccountId() {
        return accountPicker.getSelectedAccountId();
    }

    protected LocalDate getStartDate() {
        return startDate.getDate();
    }

    protected LocalDate getEndDate() {
        return endDate.getDate();
    }

    @Override
    public TableModel getTotalsModel() {
        return tableModel;
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public TableModel createTableModel() {
        // An id of -1 means no account is picked. In that case the user sees an error, the busy
        // flag is set to true, and the zero-row model is returned without changing tableModel or
        // entries.
        if (accountPicker.getSelectedAccountId() == -1) {
            MessageDialogs.showReportError("An Account must first be selected before generating this report");
            setBusy(true);
            return emptyTableModel;
        }

        GenericTableModel model = loadTableModel();
        checkEmpty(model);
        // The sorter is attached to the base model before PaymentSortModel wraps it. tableModel
        // keeps the wrapper, not the base model.
        model.setColumnSorter(sortState);
        tableModel = new PaymentSortModel(model);
        return tableModel;
    }

    protected GenericTableModel loadTableModel() {
        // Stores the fetched entries first, because the three chart methods read getEntries rather
        // than the table model.
        setEntries(
                AppInjector.getInjector().getInstance(TransactionRepository.class)
                        .getByAccountInRange(accountPicker.getSelectedAccountId(), startDate.getDate(), endDate.getDate()));
        return TableModelFactory.createAccountEntriesModel(getEntries());
    }

    @Override
    public void prepare() {

        // Accounts are reloaded before the chart type is restored, so the combo lists the accounts
        // as they stand at each preparation.
        accountPicker.loadAccounts();
        restoreGraphType();
    }

    @Override
    public void configureTable(JTable table) {
        // Seven column widths are set, and column 2 gets the widest setting at 250.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    public BufferedImage createPieChart() {
        // The pie, bar and line charts all draw from the same stored entries, so each one reflects
        // the last successful load.
        return ChartReports.renderCategoryPieByFlag(getEntries(), false, false);
    }

    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderBarChart(getEntries(), false, false);
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderTimeSeriesChart(getEntries(), false, false);
    }
}
