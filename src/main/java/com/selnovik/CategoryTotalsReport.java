/*
 * Builds a report of category totals for every transaction between two dates, with an optional pie
 * chart. The options panel holds only the two date pickers and the chart selector, and their
 * changes go to the listeners passed in. createTableModel fetches entries from
 * TransactionRepository, builds the totals model from them and stores both in fields.
 * createReport, getTotalsModel and createPieChart read those fields afterwards. prepare only
 * restores the chart type, since there is no selector list to reload.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByCategoryTotalsBasicTableModel;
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

/**
 * Category totals for all transactions between two dates. There is no building or landlord filter,
 * so no selection check is needed before loading.
 */
public class CategoryTotalsReport extends ReportDefinition {

    private GenericTableModel tableModel;
    public static final String DESCRIPTION = "Accounting entries grouped by categories";
    /**
     * Zero-row model shown before any load; it is never replaced.
     */
    private final AccountEntryByCategoryTotalsBasicTableModel emptyTableModel = new AccountEntryByCategoryTotalsBasicTableModel(new String[0][]);
    /**
     * Attached to each freshly loaded model in createTableModel.
     */
    private ColumnComparator rowComparator = new ColumnComparator(3, 0);
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(5, 3);
    /**
     * Set only by createTableModel; it is null before the first load, and createPieChart passes it
     * on unchanged.
     */
    private Vector<AccountEntry> entries;
    private JPanel panel;
    private DatePickerField startDatePicker;
    private DatePickerField endDatePicker;

    public CategoryTotalsReport(ReportActionListener ril, ReportDocumentListener rdl, ReportPanel rp, UiContext ui) {
        super(ril, rdl, rp, ui);
        startDatePicker = new DatePickerField(ui);
        endDatePicker = new DatePickerField(ui);
        startDatePicker.getDocument().addDocumentListener(rdl);
        endDatePicker.getDocument().addDocumentListener(rdl);
        StyledFormPanel builder = new StyledFormPanel(0);
        builder.addLabeledComponent("Start date", startDatePicker);
        builder.addLabeledComponent("End date", endDatePicker);
        builder.nextLine();
        // The chart selector sends its changes to ril, while the date fields send theirs to rdl.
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

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public String getReportName() {
        return "Accounting entries grouped by categories";
    }

    @Override
    public void prepare() {
        restoreGraphType();
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The cast needs createTableModel to have run and produced a GenericTotalsTableModel. The
        // report receives the result of removeLastRow instead of tableModel.
        report.setDataFactory(new TableDataFactory("default", removeLastRow((GenericTotalsTableModel)tableModel)));
        // Query name must equal the one given to the TableDataFactory.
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
    public TableModel createTableModel() {
        // Each call reloads using the current dates and overwrites the previous entries.
        entries = InjectorHolder.getInjector().getInstance(TransactionRepository.class).getAllSortedByCategory(startDatePicker.getDate(), endDatePicker.getDate());
        tableModel = TableModelFactory.createCategoryTotalsModel(entries);
        checkEmpty(tableModel);
        // The comparator is set on each new model after checkEmpty has seen it.
        tableModel.setComparator(rowComparator);
        return tableModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return tableModel;
    }

    @Override
    public void configureTable(JTable table) {
        // Seven columns, 0 to 6, are sized here, and column 2 is the widest.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    public String[] getGraphTypes() {
        // A new array is built on each call; "Pie Chart" here must match what getDefaultGraphType
        // returns.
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
        // Charts the entries from the last createTableModel.
        return ChartReports.renderCategoryPieByFlag(entries, false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesByCategory.xml";
    }
}
