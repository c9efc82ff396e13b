/*
 * Builds the report of accounting entries grouped by vendor. Two date pickers and a chart selector
 * make up the input panel. createTableModel queries the vendor entries between the picked dates
 * and turns them into a totals table model, and createReport feeds that same model into a
 * JFreeReport template with the date range set as properties. reportModel is assigned only in
 * createTableModel and entries are filled by loadTableModel, so createTableModel has to run before
 * createReport, getTotalsModel or createPieChart can see any data.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByVendorTotalsBasicTableModel;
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

public class AccountEntriesByVendorReport extends ReportDefinition {

    /**
     * Holds the model from the last createTableModel call. It is null until then, and both
     * createReport and getTotalsModel read it.
     */
    private GenericTableModel reportModel;
    public static final String reportTitle = "Accounting entries grouped by vendor";
    /**
     * Zero-row model built once per report instance from an empty row array and returned by every
     * createDataModel call.
     */
    private final AccountEntryByVendorTotalsBasicTableModel emptyTableModel = new AccountEntryByVendorTotalsBasicTableModel(new String[0][]);
    private Vector<AccountEntry> entries;

    private JPanel panel;
    private DatePickerField startDate;
    private DatePickerField endDate;

    /**
     * One renderer instance serves every table this report configures, so any state it keeps is
     * shared between them.
     */
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(6, 4, 5, 7);

    public AccountEntriesByVendorReport(final ReportActionListener actionListener,
                                        final ReportDocumentListener documentListener,
                                        ReportPanel reportPanel, UiContext uiContext) {

        super(actionListener, documentListener, reportPanel, uiContext);

        startDate = new DatePickerField(uiContext);
        endDate = new DatePickerField(uiContext);
        // Both date fields notify the same document listener, so an edit to either date reaches
        // whoever supplied documentListener.
        startDate.getDocument().addDocumentListener(documentListener);
        endDate.getDocument().addDocumentListener(documentListener);

        // The two date fields share the first row, and nextLine moves the chart selector onto a
        // row of its own.
        StyledFormPanel builder = new StyledFormPanel(0);
        builder.addLabeledComponent("Start date", startDate);
        builder.addLabeledComponent("End date", endDate);
        builder.nextLine();
        builder.addLabeledField("Chart Type", createGraphSelector(actionListener));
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
        return reportTitle;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The data factory registers the table under the query name "default", and setQuery
        // selects that same name, so the two strings must match. The cast assumes loadTableModel
        // produced a GenericTotalsTableModel; any other GenericTableModel would throw a
        // ClassCastException here.
        report.setDataFactory(
                new TableDataFactory("default", removeLastRow(
                        (GenericTotalsTableModel) reportModel)));
        report.setQuery("default");
        report.setProperty("report.startDate", startDate.formatDate());
        report.setProperty("report.endDate", endDate.formatDate());
        applyGraph(report);

        ReportHelper.setReportLogo(report);

        applyTitle(report);
        return report;
    }

    @Override
    public JPanel getPanel2() {
        return panel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }


    protected LocalDate getStartDate() {
        return startDate.getDate();
    }

    protected LocalDate getEndDate() {
        return endDate.getDate();
    }

    protected GenericTableModel loadTableModel() {
        // Fetches vendor entries between the two picked dates from the injector's
        // TransactionRepository. It stores them for createPieChart and then returns a vendor
        // totals model built from the same entries.
        setEntries(AppInjector.getInjector().getInstance(TransactionRepository.class).getVendorEntries(startDate.getDate(), endDate.getDate()));
        return TableModelFactory.createVendorTotalsModel(getEntries());
    }
    @Override
    public TableModel createTableModel() {
        // reportModel is stored before checkEmpty runs, so the field holds the new model even when
        // that model has no rows.
        reportModel = loadTableModel();
        checkEmpty(reportModel);
        return reportModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return reportModel;
    }

    @Override
    public void configureTable(JTable table) {
        // Columns 0 to 7 get fixed widths and column 8 is handed to hideColumn instead, so the
        // table is expected to have at least nine columns.
        setColumnWidth(table, 0, 100);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 75);
        setColumnWidth(table, 3, 150);
        setColumnWidth(table, 4, 100);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
        setColumnWidth(table, 7, 75);
        hideColumn(table, 8);
    }

    @Override
    public String[] getGraphTypes() {
        // Only these two labels are offered, and getDefaultGraphType picks "Pie Chart" from them.
        return new String[]{"None", "Pie Chart"};
    }

    @Override
    public String getDefaultGraphType() {
        return "Pie Chart";
    }

    @Override
    public BufferedImage createPieChart() {
        // Draws from the entries kept by the last load, so the chart and the table show the same
        // data only once createTableModel has run.
        return ChartReports.renderVendorPie(getEntries(), false);
    }

    @Override
    public void prepare() {

        // This report has no account, building or other list to reload, so restoring the chart
        // type is the only preparation it does.
        restoreGraphType();
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesByVendor.xml";
    }
}
