/*
 * Lists the entries booked to one category for one landlord between two dates, with a sortable
 * table, a printed JFreeReport and bar or line charts. The landlord combo is the inherited field;
 * it is created here and passed to setField. createTableModel and createReport each require a
 * selected category and a selected landlord whose ids are not -1. The table path loads the
 * matching entries through TransactionRepository into a LeaseSortModel held in tableModel, and
 * createReport prints that model. A CategoryLandlordListener on the category combo passes each new
 * selection to the shared cell renderer.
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

public class AccountEntriesForCategoryLandlordReport extends ReceiptFieldPanel {
    static private Logger log = LoggerFactory.getLogger(AccountEntriesForCategoryLandlordReport.class);

    private SortableTableModel tableModel;
    private JPanel panel;
    /**
     * Package-private so CategoryLandlordListener can read the current category.
     */
    CategoryPanel categoryPicker;
    private DatePickerField startDate;
    private DatePickerField endDate;

    /**
     * Package-private so CategoryLandlordListener can hand it the selected category.
     */
    SummaryCellRenderer cellRenderer = new SummaryCellRenderer();

    public static final String reportTitle = "Accounting entries for a category for a landlord";
    private Vector<AccountEntry> entries;

    public AccountEntriesForCategoryLandlordReport(final ReportActionListener actionListener, final ReportDocumentListener documentListener, ReportPanel reportPanel,
                                                   UiContext uiContext) {

        super(actionListener, documentListener, reportPanel, uiContext);
        // The inherited field is assigned before any listener is added to it, and only then is it
        // passed to setField.
        field = new SortedFilterComboBox();
        categoryPicker = new CategoryPanel(false, uiContext);
        startDate = new DatePickerField(uiContext);
        endDate = new DatePickerField(uiContext);
        categoryPicker.getCategoryCombo().addActionListener(actionListener);
        startDate.getDocument().addDocumentListener(documentListener);
        endDate.getDocument().addDocumentListener(documentListener);
        field.addActionListener(actionListener);
        setField(field);

        StyledFormPanel builder = new StyledFormPanel(0);
        // Whatever addLabeledField returns for the landlord row is handed to setLabel.
        setLabel(builder.addLabeledField("Landlord", field));
        builder.nextLine();
        builder.addLabeledField("Category", categoryPicker);
        builder.nextLine();
        builder.addLabeledComponent("Start date", startDate);
        builder.addLabeledComponent("End date", endDate);
        builder.nextLine();
        // The chart choices are passed as an explicit list without a pie chart, matching the bar
        // and line chart methods this class overrides.
        builder.addLabeledField("Chart Type", createGraphSelector(actionListener, new String[]{"None", "Bar Chart", "Graph"}, uiContext));
        panel = builder.getBuilder().getPanel();

        // setParent needs the finished panel, so it runs after getPanel. The listener added next
        // updates the cell renderer each time the category combo fires an action.
        categoryPicker.setParent(panel);
        categoryPicker.addComboListener(new CategoryLandlordListener(this));
    }


    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public String getReportName() {
        return reportTitle;
    }

    private void resetSelections() {

        categoryPicker.reloadCategories();

        restoreGraphType();

    }

    @Override
    public JFreeReport createReport() {

        // Printing stops with an error dialog and a null report when the category is missing or
        // has id -1, and then the landlord is checked the same way. Unlike createTableModel, this
        // path does not call setBusy.
        if (categoryPicker.getSelectedCategory() == null ||
                categoryPicker.getSelectedCategory().getID() == -1) {
            MessageDialogs.showError("A category must first be selected", "Error Printing Report");
            return null;
        }

        if (field.getSelectedEntry() == null || field.getSelectedId() == -1) {
            MessageDialogs.showError("A landlord must first be selected", "Error Printing Report");
            return null;
        }

        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // Rows come from the model built by the last createTableModel call, while the category and
        // landlord properties are read from the pickers at print time.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(tableModel)));
        report.setQuery("default");

        Category category = categoryPicker.getSelectedCategory();
        report.setProperty("report.category.name", category.getName());
        report.setProperty("report.category.description", category.getDescription());
        report.setProperty("report.category.type", category.getTypeString());


        Landlord landlord = field.getSelectedEntry();
        report.setProperty("report.landlord.name", landlord.getDisplayName());
        report.setProperty("report.landlord.address", landlord.getAddress());
        // The city and state are joined with a comma and a space, the same way the other reports
        // here join them.
        report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
        report.setProperty("report.landlord.country", landlord.getCountry());
        report.setProperty("report.landlord.zip", landlord.getZip());
        report.setProperty("report.startDate", startDate.formatDate());
        report.setProperty("report.endDate", endDate.formatDate());

        applyGraph(report);
        ReportHelper.setReportLogo(report);
        applyTitle(report);


        return report;
    }


    @Override
    public BufferedImage createBarChart() {
        // Bars are drawn with the selected category's color index, so a category has to be
        // selected before this runs.
        return ChartReports.renderChartWithColorIndex(entries, categoryPicker.getSelectedCategory().getColorIndex(), false, false);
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
        // The current category is saved before reloadCategories and set back afterwards, so the
        // reload does not drop the user's choice.
        final Object selectedItem = categoryPicker.getCategoryCombo().getSelectedItem();
        categoryPicker.reloadCategories();
        categoryPicker.getCategoryCombo().setSelectedItem(selectedItem);
        restoreGraphType();
        // graphTypeKey runs after restoreGraphType; its result, if it has one, is not kept.
        graphTypeKey();
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public JPanel getPanel2() {

        return panel;
    }

    @Override
    public void configureTable(JTable table) {
        // Six column widths are set, with column 2 the widest at 250.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 75);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
    }

    @Override
    public TableModel createTableModel() {

        // These are the same category and landlord checks as in createReport, but here the busy
        // flag is set to true and the shared empty model is returned. tableModel and entries keep
        // their earlier values.
        if (categoryPicker.getSelectedCategory() == null ||
                categoryPicker.getSelectedCategory().getID() == -1) {
            MessageDialogs.showError("A category must first be selected", "Error Printing Report");
            setBusy(true);
            return emptyTableModel;
        }

        if (field.getSelectedEntry() == null || field.getSelectedId() == -1) {
            MessageDialogs.showError("A landlord must first be selected", "Error Printing Report");
            setBusy(true);
            return emptyTableModel;
        }

        // Entries are fetched by category id, landlord id and the date range, and the same list
        // feeds both the table and the charts.
        entries = AppInjector.getInjector().getInstance(TransactionRepository.class).getByCategoryAndLandlord(categoryPicker.getSelectedId(),
                field.getSelectedId(), startDate.getDate(),
                endDate.getDate());

        AccountEntryWithoutCategoryTableModel model = TableModelFactory.createWithoutCategoryModel(entries);
        checkEmpty(model);
        // No column sorter is attached on this path; the base model goes straight into a
        // LeaseSortModel.
        tableModel = new LeaseSortModel(model);
        return tableModel;
    }


    @Override
    public TableModel getTotalsModel() {
        return tableModel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    /**
     * Static, so one zero-row model is shared by every instance of this report.
     */
    private static final AccountEntryWithoutCategoryTableModel
            emptyTableModel = new AccountEntryWithoutCategoryTableModel(new String[0][]);

    @Override
    public TableModel createDataModel() {
        return emptyTableModel;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesListForOneCategoryForOneLandlord.xml";
    }

}
