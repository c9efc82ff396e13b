/*
 * Builds a report of all entries between two dates grouped by tenant, with an optional pie chart.
 * The options panel holds only the two date pickers and the chart selector, wired to the listeners
 * passed in. createTableModel calls loadTableModel, which fetches the entries, keeps them and
 * builds the totals model. createReport, getTotalsModel and createPieChart then read the stored
 * model and entries. No comparator is set on the loaded model here.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByTenantTotalsBasicTableModel;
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

/**
 * Entries between two dates grouped by tenant, with an optional pie chart per tenant.
 */
public class TenantEntriesReport extends ReportDefinition {

    private GenericTableModel tableModel;
    public static final String DESCRIPTION = "Accounting entries grouped by tenant";
    /**
     * Zero-row model that createDataModel returns before any load.
     */
    private final AccountEntryByTenantTotalsBasicTableModel emptyTableModel = new AccountEntryByTenantTotalsBasicTableModel(new String[0][]);
    /**
     * Entries from the last load; null until loadTableModel runs.
     */
    private Vector<AccountEntry> entries;
    private JPanel panel;
    private DatePickerField startDatePicker;
    private DatePickerField endDatePicker;
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(8, 6, 7, 9);

    public TenantEntriesReport(ReportActionListener ril, ReportDocumentListener rdl, ReportPanel rp, UiContext ui) {
        super(ril, rdl, rp, ui);
        startDatePicker = new DatePickerField(ui);
        endDatePicker = new DatePickerField(ui);
        startDatePicker.getDocument().addDocumentListener(rdl);
        endDatePicker.getDocument().addDocumentListener(rdl);
        StyledFormPanel builder = new StyledFormPanel(0);
        builder.addLabeledComponent("Start date", startDatePicker);
        builder.addLabeledComponent("End date", endDatePicker);
        builder.nextLine();
        // Chart-type changes reach ril, and date edits reach rdl.
        builder.addLabeledField("Chart Type", createGraphSelector(ril));
        panel = builder.getBuilder().getPanel();
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public TableModel createDataModel() {
        return emptyTableModel;
    }

    public Vector<AccountEntry> getEntries() {
        return entries;
    }

    public void setEntries(Vector<AccountEntry> entries) {
        this.entries = entries;
    }

    @Override
    public String getReportName() {
        return "Accounting entries grouped by tenant";
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // Needs a prior createTableModel, because tableModel is set only there and must be a
        // GenericTotalsTableModel for the cast. The report gets the result of removeLastRow.
        report.setDataFactory(new TableDataFactory("default", removeLastRow((GenericTotalsTableModel)tableModel)));
        // Must match the "default" name registered with the data factory.
        report.setQuery("default");
        report.setProperty("report.startDate", startDatePicker.formatDate());
        report.setProperty("report.endDate", endDatePicker.formatDate());
        applyGraph(report);
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
    }

    @Override
    public JPanel getOptionsPanel() {
        return panel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    /**
     * Reads the picker on each call, so it reflects edits made after the last load.
     */
    protected LocalDate getStartDate() {
        return startDatePicker.getDate();
    }

    protected LocalDate getEndDate() {
        return endDatePicker.getDate();
    }

    /**
     * Entries are stored before the model is built, so the pie chart and the table share one data
     * set.
     */
    protected GenericTableModel loadTableModel() {
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getTenantEntriesSorted(startDatePicker.getDate(), endDatePicker.getDate()));
        return TableModelFactory.createTenantTotalsModel(getEntries());
    }

    @Override
    public TableModel createTableModel() {

        // Each call replaces the model with a fresh load built from the current dates.
        tableModel = loadTableModel();
        checkEmpty(tableModel);
        return tableModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return tableModel;
    }

    @Override
    public void configureTable(JTable table) {
        // Columns 0 to 9 are sized and column 10 is hidden, so the table needs at least eleven
        // columns.
        setColumnWidth(table, 0, 100);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 75);
        setColumnWidth(table, 3, 50);
        setColumnWidth(table, 4, 50);
        setColumnWidth(table, 5, 150);
        setColumnWidth(table, 6, 100);
        setColumnWidth(table, 7, 75);
        setColumnWidth(table, 8, 75);
        setColumnWidth(table, 9, 75);
        hideColumn(table, 10);
    }

    @Override
    public String[] getGraphTypes() {
        // A new array is built on each call; index 1 equals what getDefaultGraphType returns.
        String[] graphTypes = new String[2];
        graphTypes[0] = "None";
        graphTypes[1] = "Pie Chart";
        return graphTypes;
    }

    @Override
    public String getDefaultGraphType() {
        return "Pie Chart";
    }

    @Override
    public BufferedImage createPieChart() {
        // Charts the entries from the last load; this is null before any load.
        return ChartReports.renderTenantPie(getEntries(), false);
    }

    @Override
    public void prepare() {
        // Only the chart type is restored, since this report has no selection list to reload.
        restoreGraphType();
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesByTenant.xml";
    }
}
