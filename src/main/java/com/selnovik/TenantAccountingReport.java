/*
 * Produces the accounting entries for one tenant over a date range. The form has a tenant combo,
 * two date pickers and a chart selector, all wired to the shared listeners. prepare reloads the
 * tenant list before restoring the chart type. While no tenant is chosen (id -1), createTableModel
 * shows an error and returns an empty model. Otherwise loadTableModel fetches the entries and
 * stores them through setEntries, and the table and the charts read them back through
 * graphTypeKey. The sorted model from that load feeds both getTotalsModel and createReport, which
 * also prints the selected tenant's name and address.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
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

public class TenantAccountingReport extends ReportDefinition {
    private static Logger logger = LoggerFactory.getLogger(TenantAccountingReport.class);
    public static final String title = "Accounting entries for a tenant";
    private SortableTableModel sortedModel;
    private Vector<AccountEntry> entries;
    /**
     * Returned when no tenant is chosen, and always by createDataModel.
     */
    private final AccountEntryBasicTableModel emptyModel = new AccountEntryBasicTableModel(new String[0][]);
    private EntryColumnSorter columnSorter = new EntryColumnSorter();
    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    /**
     * Its selected id, which is -1 when nothing is chosen, drives both the guard and the query in
     * createTableModel.
     */
    private TenantComboBox tenantBox;
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();

    public TenantAccountingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);

        tenantBox = new TenantComboBox();
        startDateField = new DatePickerField(uiContext);
        endDateField = new DatePickerField(uiContext);

        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        tenantBox.addActionListener(actionListener);

        StyledFormPanel spb = new StyledFormPanel(0);
        spb.addLabeledField("Tenant", tenantBox);
        spb.nextLine();
        spb.addLabeledComponent("Start date", startDateField);
        spb.addLabeledComponent("End date", endDateField);
        spb.nextLine();
        spb.addLabeledField("Chart Type", createGraphSelector(actionListener));
        optionsPanel = spb.getBuilder().getPanel();
    }

    @Override
    public TableModel createDataModel() {
        return emptyModel;
    }


    @Override
    public String getReportName() {
        return title;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesForOneTenant.xml";
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // Reads the sorted model from the last successful createTableModel. If a failed guard came
        // after it, that model still holds the earlier rows.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
        report.setQuery("default");

        // Casts the current selection to Tenant. There is no selection check here, so a tenant
        // must be selected when printing.
        Tenant tenant = (Tenant) tenantBox.getSelectedItem();
        report.setProperty("report.tenant.fullname", tenant.getFullName());
        report.setProperty("report.tenant.address", tenant.getAddress());
        // City and state are joined with a comma. For example, "Austin" and "TX" give "Austin,
        // TX".
        report.setProperty("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
        report.setProperty("report.tenant.country", tenant.getCountry());
        report.setProperty("report.tenant.zip", tenant.getZip());

        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
        applyGraph(report);
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
    }

    /**
     * Returns the entries stored by setEntries, or null before the first load. The table model and
     * all three charts read them through this method.
     */
    public Vector<AccountEntry> graphTypeKey() {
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
        return optionsPanel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    /**
     * These accessors read and write the form directly. createTableModel and loadTableModel use
     * tenantBox and the date fields themselves rather than going through them.
     */
    protected int getTenantId() {
        return tenantBox.getSelectedId();
    }

    protected LocalDate getStartDate() {
        return startDateField.getDate();
    }

    protected void setStartDate(LocalDate date) {
        startDateField.setDate(date);
    }

    protected LocalDate getEndDate() {
        return endDateField.getDate();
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
        // The error is shown and emptyModel returned, and entries and sortedModel keep their
        // earlier values.
        if (tenantBox.getSelectedId() == -1) {
            MessageDialogs.showReportError("A tenant must first be selected before generating this report");
            setBusy(true);
            return emptyModel;
        }

        GenericTableModel model = loadTableModel();
        checkEmpty(model);
        model.setColumnSorter(columnSorter);
        sortedModel = new PaymentSortModel(model);
        return sortedModel;
    }

    /**
     * Reads the tenant id and both dates at call time, so the stored entries match the form as it
     * stands when the table is built.
     */
    protected GenericTableModel loadTableModel() {
        TransactionRepository transactionService = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        setEntries(transactionService.getByTenantInRange(tenantBox.getSelectedId(), startDateField.getDate(), endDateField.getDate()));
        return TableModelFactory.createTenantModel(graphTypeKey());
    }

    @Override
    public void prepare() {
        // Reloads the tenant combo's items on every prepare, before the stored chart type is
        // restored.
        tenantBox.loadItems();
        restoreGraphType();
    }

    @Override
    public void configureTable(JTable table) {
        // Sets seven column widths: 250 for column 2, 100 for column 3, and 75 for the others.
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
        // The charts draw from the entries of the last successful load, with both flags false.
        return ChartReports.renderCategoryPieByFlag(graphTypeKey(), false, false);
    }


    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderBarChart(graphTypeKey(), false, false);
    }


    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderTimeSeriesChart(graphTypeKey(), false, false);
    }


}
