/*
 * Lists the accounting entries booked to one category over a date range, as a table, a bar chart
 * or a time-series graph, and as a printed report. The form holds a category panel, two date
 * pickers and a chart selector limited to three choices. Category changes also go to a
 * CategoryActionListener, which passes the new category to the cell renderer. createTableModel and
 * createReport each stop with an error when the selected category is null or has ID -1. Otherwise
 * the table load fills entries and sortedModel, which the charts and the printed report then read.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryWithoutCategoryTableModel;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoryAccountingReport extends ReportDefinition {
    private static Logger logger = LoggerFactory.getLogger(CategoryAccountingReport.class);

    private SortableTableModel sortedModel;

    private JPanel optionsPanel;
    /**
     * Package-visible, like cellRenderer, so CategoryActionListener can read the selection and
     * update the renderer.
     */
    CategoryPanel categoryBox;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    SummaryCellRenderer cellRenderer = new SummaryCellRenderer();

    /**
     * Static, so every instance of this report shares one empty model.
     */
    private static final AccountEntryWithoutCategoryTableModel emptyModel = new AccountEntryWithoutCategoryTableModel(new String[0][]);
    public static final String title = "Accounting entries for a category";

    private Vector<AccountEntry> entries;

    public CategoryAccountingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);

        categoryBox = new CategoryPanel(false, uiContext);
        startDateField = new DatePickerField(uiContext);
        endDateField = new DatePickerField(uiContext);

        categoryBox.getCategoryCombo().addActionListener(actionListener);
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);

        StyledFormPanel spb = new StyledFormPanel(0);
        spb.addLabeledField("Category", categoryBox);
        spb.nextLine();
        spb.addLabeledComponent("Start date", startDateField);
        spb.addLabeledComponent("End date", endDateField);
        spb.nextLine();
        // Unlike the other accounting reports, this selector gets an explicit list of three
        // choices plus the UI context.
        spb.addLabeledField("Chart Type", createGraphSelector(actionListener, new String[]{"None", "Bar Chart", "Graph"}, uiContext));
        optionsPanel = spb.getBuilder().getPanel();
        categoryBox.setParent(optionsPanel);
        // Besides the shared action listener added above, this registers a CategoryActionListener
        // so category changes reach cellRenderer.
        categoryBox.addComboListener(new CategoryActionListener(this));
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public String getReportName() {
        return title;
    }

    private void reloadCategories() {
        categoryBox.reloadCategories();
    }

    @Override
    public JFreeReport createReport() {
        // Returns null instead of a report when no category is chosen. The null test comes first,
        // so getID is never called on a null selection.
        if (categoryBox.getSelectedCategory() == null || categoryBox.getSelectedCategory().getID() == -1) {
            MessageDialogs.showError("A category must first be selected", "Error Printing Report");
            return null;
        }

        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // Uses the sorted model from the last successful createTableModel, so the table should be
        // built for the chosen category first.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
        report.setQuery("default");

        Category category = categoryBox.getSelectedCategory();
        report.setProperty("report.category.name", category.getName());
        report.setProperty("report.category.description", category.getDescription());
        // The category type is sent as text. The date properties below use the report.category
        // prefix, unlike the other accounting reports.
        report.setProperty("report.category.type", category.getTypeString());

        report.setProperty("report.category.startDate", startDateField.formatDate());
        report.setProperty("report.category.endDate", endDateField.formatDate());

        applyGraph(report);
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
    }

    @Override
    public BufferedImage createBarChart() {
        // Colours the bars by the type of the category selected at draw time. It calls getType on
        // that selection, so a category must be selected when this runs.
        return ChartReports.renderChartWithColorIndex(entries, categoryBox.getSelectedCategory().getType(), false, false);
    }

    @Override
    public String getDefaultGraphType() {
        return "Bar Chart";
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderTimeSeriesChart(entries, false, false);
    }

    @Override
    public void prepare() {
        // The reload in reloadCategories can change the combo's selection, so the item is saved first
        // and put back afterwards.
        Object item = categoryBox.getCategoryCombo().getSelectedItem();
        reloadCategories();
        categoryBox.getCategoryCombo().setSelectedItem(item);
        restoreGraphType();
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public JPanel getPanel2() {
        return optionsPanel;
    }

    @Override
    public void configureTable(JTable table) {
        // Sets six column widths: 250 for column 2 and 75 for the other five.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 75);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
    }

    @Override
    public TableModel createTableModel() {
        // Same guard as createReport. Here the error leads to emptyModel, and entries and
        // sortedModel are left unchanged.
        if (categoryBox.getSelectedCategory() == null || categoryBox.getSelectedCategory().getID() == -1) {
            MessageDialogs.showError("A category must first be selected", "Error Printing Report");
            setBusy(true);
            return emptyModel;
        }

        TransactionRepository transactionService = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        // Queries by the panel's selected id and both picker dates, and keeps the entries for the
        // two chart methods.
        entries = transactionService.getByCategoryBetween(categoryBox.getSelectedId(), startDateField.getDate(), endDateField.getDate());
        AccountEntryWithoutCategoryTableModel model = TableModelFactory.createWithoutCategoryModel(entries);
        checkEmpty(model);
        // Unlike the other accounting reports, no column sorter is set on this model, and it is
        // wrapped in a LeaseSortModel.
        sortedModel = new LeaseSortModel(model);
        return sortedModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return sortedModel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public TableModel createDataModel() {
        return emptyModel;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesListForOneCategory.xml";
    }
}
