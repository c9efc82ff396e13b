/*
 * Builds a report of every accounting entry between two chosen dates, shown as a table, as one of
 * three chart kinds or as a printed report. The constructor lays out two date pickers and a chart
 * selector, and sends their changes to the shared listeners. createTableModel loads the entries
 * through loadTableModel and keeps them in entries for the chart methods. It also wraps the table
 * model in a sorted model, which createReport and getTotalsModel both read. A report or chart
 * therefore reflects the most recent createTableModel call, not the dates as they stand now.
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

public class AllAccountingReport extends ReportDefinition {
    public static final String title = "All Accounting entries";
    private SortableTableModel sortedModel;

    /**
     * Built from a zero-length row array and handed out by createDataModel in place of loaded
     * data.
     */
    private final AccountEntryBasicTableModel emptyModel = new AccountEntryBasicTableModel(new String[0][]);
    /**
     * Set on each freshly loaded model in createTableModel before it is wrapped for sorting.
     */
    private EntryColumnSorter columnSorter = new EntryColumnSorter();
    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();
    /**
     * Entries from the last load. This stays null until createTableModel has run, and the three
     * chart methods read it directly.
     */
    private Vector<AccountEntry> entries;

    public AllAccountingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);

        startDateField = new DatePickerField(uiContext);
        endDateField = new DatePickerField(uiContext);

        // Each edit in either date field reaches the shared document listener.
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);

        StyledFormPanel spb = new StyledFormPanel(0);
        spb.addLabeledComponent("Start date", startDateField);
        spb.addLabeledComponent("End date", endDateField);
        spb.nextLine();
        // The chart selector goes on its own line below the dates and reports through the same
        // action listener.
        spb.addLabeledField("Chart Type", createGraphSelector(actionListener));
        optionsPanel = spb.getBuilder().getPanel();
    }

    @Override
    public TableModel createDataModel() {
        return emptyModel;
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntries.xml";
    }

    public Vector<AccountEntry> getEntries() {
        return entries;
    }

    public void setEntries(Vector<AccountEntry> entries) {
        this.entries = entries;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The data is sortedModel from the last createTableModel, passed through removeLastRow. It
        // is registered under the name "default", which the next line selects as the query.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
        report.setQuery("default");
        // The template gets both dates as formatted text from the pickers.
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
        applyGraph(report);
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
    }

    @Override
    public JPanel getPanel2() {
        return optionsPanel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    /**
     * Fetches the entries for the range and stores them through setEntries for the charts. It then
     * builds the table model from that same vector. The dates are passed as given, with no check
     * of their order.
     */
    protected GenericTableModel loadTableModel(LocalDate startDate, LocalDate endDate) {
        TransactionRepository transactionService = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        setEntries(transactionService.getTransactionsBetween(startDate, endDate));
        return TableModelFactory.createAllEntriesModel(getEntries());
    }

    @Override
    public TableModel getTotalsModel() {
        return sortedModel;
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public TableModel createTableModel() {
        // Both dates are read from the pickers at the moment the table is built.
        GenericTableModel model = loadTableModel(startDateField.getDate(), endDateField.getDate());
        checkEmpty(model);
        model.setColumnSorter(columnSorter);
        // Kept in a field so createReport and getTotalsModel reuse this exact model.
        sortedModel = new PaymentSortModel(model);
        return sortedModel;
    }

    @Override
    public void configureTable(JTable table) {
        // Sets widths for seven columns: 250 for column 2, 100 for column 3, and 75 for columns 0,
        // 1 and 4 to 6.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    public String getDefaultGraphType() {
        return "Bar Chart";
    }

    @Override
    public BufferedImage createPieChart() {
        // Each chart method passes the stored entries along with two false flags.
        return ChartReports.renderCategoryPieByFlag(entries, false, false);
    }

    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderBarChart(entries, false, false);
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderTimeSeriesChart(entries, false, false);
    }

    @Override
    public void prepare() {
        restoreGraphType();
    }
}
