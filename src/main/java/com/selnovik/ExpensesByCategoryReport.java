/*
 * Reports expenses between two dates, grouped by category, with no building, landlord or tenant
 * filter and only a date range as input. The constructor builds an options panel holding the two
 * date fields and a chart selector limited to None or Pie Chart. createTableModel queries
 * TransactionRepository and keeps both the entries and the table model in fields. createReport,
 * getTotalsModel and createPieChart all read those fields, so createTableModel must run first.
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

public class ExpensesByCategoryReport extends ReportDefinition {
    private GenericTableModel reportModel;
    public static final String DESCRIPTION = "Expenses grouped by categories";

    /**
     * Zero-row placeholder returned by createDataModel before any query has run.
     */
    private final AccountEntryBasicTableModel emptyModel = new AccountEntryBasicTableModel(new String[0][]);
    /**
     * Applied to reportModel each time createTableModel rebuilds it.
     */
    private ColumnComparator sorter = new ColumnComparator(3, 0, 1);

    private Vector<AccountEntry> entries;

    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(0);

    public ExpensesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);

        startDateField = new DatePickerField(context);
        endDateField = new DatePickerField(context);
        // Edits to either date are reported to the shared document listener. There is no entity
        // selector, so the two dates are the only query inputs.
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);

        StyledFormPanel form = new StyledFormPanel(0);
        form.addLabeledComponent("Start date", startDateField);
        form.addLabeledComponent("End date", endDateField);
        form.nextLine();
        form.addLabeledField("Chart Type", createGraphSelector(actionListener));
        optionsPanel = form.getBuilder().getPanel();
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public TableModel createDataModel() {
        return emptyModel;
    }

    @Override
    public String getReportName() {
        return DESCRIPTION;
    }

    @Override
    public void prepare() {
        restoreGraphType();
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // reportModel comes from the latest createTableModel call and passes through removeLastRow
        // before it feeds the template's default query.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(reportModel)));
        report.setQuery("default");
        // These keys carry the report.category prefix, unlike the report.startDate and
        // report.endDate keys set by the building and landlord reports.
        report.setProperty("report.category.startDate", startDateField.formatDate());
        report.setProperty("report.category.endDate", endDateField.formatDate());
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        applyGraph(report);
        return report;
    }

    @Override
    public JPanel getOptionsPanel() {
        return optionsPanel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public TableModel createTableModel() {
        TransactionRepository transactionRepository = ServiceLocator.getInjector()
                .getInstance(TransactionRepository.class);
        entries = transactionRepository.getExpensesBetween(startDateField.getDate(), endDateField.getDate());
        reportModel = TableModelFactory.createCategoryModel(entries);
        checkEmpty(reportModel);
        // A fresh model is built on every call, so the comparator has to be set again each time.
        reportModel.setComparator(sorter);
        return reportModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return reportModel;
    }

    @Override
    public void configureTable(JTable table) {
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
        return ChartReports.renderCategoryPie(entries, "Expenses", false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesByCategory.xml";
    }
}
