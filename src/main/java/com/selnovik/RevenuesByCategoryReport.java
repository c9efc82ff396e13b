/*
 * Reports all revenues in a date range grouped by category, with no landlord, building or account
 * filter. The constructor builds a form with only the two date pickers and the chart-type
 * selector. createTableModel fetches the income, keeps both the raw entries and the built model in
 * fields, and attaches the comparator. createReport, getTotalsModel and createPieChart read those
 * fields. Both fields are null until createTableModel has run once.
 */
package com.selnovik;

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

public class RevenuesByCategoryReport extends ReportDefinition {
    /**
     * Set only by createTableModel; createReport and getTotalsModel both read it.
     */
    private GenericTableModel tableModel;
    public static final String title = "Revenues grouped by categories";
    /**
     * Empty placeholder returned by createDataModel before any data is loaded.
     */
    private final AccountEntryBasicTableModel basicTableModel = new AccountEntryBasicTableModel(new String[][]{});
    private ColumnComparator comparator = new ColumnComparator(3, 0, 1);
    /**
     * Filled by createTableModel and drawn by createPieChart.
     */
    private Vector<AccountEntry> accountEntries;
    private JPanel optionsPanel;
    private DatePickerField startDatePicker;
    private DatePickerField endDatePicker;
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();

    public RevenuesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
        startDatePicker = new DatePickerField(uiContext);
        endDatePicker = new DatePickerField(uiContext);
        // Editing either date notifies the caller's document listener; there is no selector to
        // wire up.
        startDatePicker.getDocument().addDocumentListener(documentListener);
        endDatePicker.getDocument().addDocumentListener(documentListener);

        final StyledFormPanel formPanel = new StyledFormPanel(0);

        formPanel.addLabeled("Start date", startDatePicker);
        formPanel.addLabeled("End date", endDatePicker);
        formPanel.nextLine();

        formPanel.addLabeledField("Chart Type", createGraphSelector(actionListener));
        optionsPanel = formPanel.getBuilder().getPanel();
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public TableModel createDataModel() {
        return basicTableModel;
    }

    @Override
    public void prepare() {
        // Only the graph type is restored here; the landlord category report also calls
        // graphTypeKey.
        restoreGraphType();
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The printed report receives tableModel with its last row removed, and "default" must
        // match the query set on the next line.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(tableModel)));
        report.setQuery("default");
        // The title is set as a plain property here before applyTitle runs.
        report.setProperty("report.title", "Accounting Revenues by Category");
        // These keys use a report.category prefix, unlike the report.startDate keys in the
        // landlord and building reports, so they have to match this report's own template.
        report.setProperty("report.category.startDate", startDatePicker.formatDate());
        report.setProperty("report.category.endDate", endDatePicker.formatDate());
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        applyGraph(report);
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

    @Override
    public TableModel createTableModel() {
        // Every income entry between the two picked dates is loaded, with no entity filter.
        accountEntries = InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeBetween(startDatePicker.getDate(), endDatePicker.getDate());
        tableModel = TableModelFactory.createByCategoryModel(accountEntries);
        // The emptiness check runs before the comparator is attached, and the same model is then
        // kept for totals and printing.
        checkEmpty(tableModel);
        tableModel.setComparator(comparator);
        return tableModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return tableModel;
    }

    @Override
    public void configureTable(JTable table) {
        // Six columns, 0 through 5, are sized here, one fewer than in the landlord category
        // report.
        setColumnWidth(table, 0, 50);
        setColumnWidth(table, 1, 50);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
    }

    @Override
    public String[] getGraphTypes() {
        return new String[]{"None", "Pie Chart"};
    }

    @Override
    public String getDefaultGraphType() {
        return "Pie Chart";
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(accountEntries, "Revenues", false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByCategory.xml";
    }
}
