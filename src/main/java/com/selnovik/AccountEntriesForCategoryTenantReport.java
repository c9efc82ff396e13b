/*
 * Lists the entries booked to one category for one tenant between two dates, with a sortable
 * table, a printed JFreeReport and bar or line charts. The category picker, tenant combo and date
 * fields feed createTableModel. That method requires a category and a tenant whose ids are not -1,
 * then loads the matching entries through TransactionRepository into a LeaseSortModel held in
 * tableModel. createReport repeats both checks and prints that model with the category, tenant and
 * date properties. A CategoryTenantListener on the category combo passes each selection to the
 * shared cell renderer. getGraphType keeps a stored pie choice from reaching the chart code.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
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

public class AccountEntriesForCategoryTenantReport extends ReportDefinition {
    static private Logger log = LoggerFactory.getLogger(AccountEntriesForCategoryTenantReport.class);

    private SortableTableModel tableModel;
    private JPanel panel;
    /**
     * Package-private so CategoryTenantListener can read the current category.
     */
    CategoryPanel categoryPicker;
    private DatePickerField startDate;
    private DatePickerField endDate;

    private TenantComboBox tenantPicker;

    /**
     * Package-private so CategoryTenantListener can hand it the selected category.
     */
    SummaryCellRenderer cellRenderer = new SummaryCellRenderer();

    public static final String reportTitle = "Accounting entries for a category for a tenant";
    private Vector<AccountEntry> entries;

    public AccountEntriesForCategoryTenantReport(final ReportActionListener actionListener, final ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {

        super(actionListener, documentListener, reportPanel, uiContext);
        this.tenantPicker = new TenantComboBox();
        categoryPicker = new CategoryPanel(false, uiContext);
        startDate = new DatePickerField(uiContext);
        endDate = new DatePickerField(uiContext);
        categoryPicker.getCategoryCombo().addActionListener(actionListener);
        startDate.getDocument().addDocumentListener(documentListener);
        endDate.getDocument().addDocumentListener(documentListener);
        // The tenant combo and the category combo both report to the same action listener as the
        // chart selector.
        tenantPicker.addActionListener(actionListener);

        StyledFormPanel builder = new StyledFormPanel(0);
        builder.addLabeledField("Category", categoryPicker);
        builder.nextLine();
        builder.addLabeledField("Tenant", tenantPicker);
        builder.nextLine();
        builder.addLabeledComponent("Start date", startDate);
        builder.addLabeledComponent("End date", endDate);
        builder.nextLine();
        builder.addLabeledField("Chart Type", createGraphSelector(actionListener));
        builder.nextLine();
        panel = builder.getBuilder().getPanel();
        // setParent needs the finished panel, so it runs after getPanel. The listener added next
        // keeps the cell renderer's category in line with the combo.
        categoryPicker.setParent(panel);
        categoryPicker.addComboListener(new CategoryTenantListener(this));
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

        // Reloads both pickers and restores the chart type. prepare calls this between saving and
        // restoring the category selection.
        categoryPicker.reloadCategories();
        tenantPicker.loadItems();
        restoreGraphType();

    }

    // Pie charts are not offered for this report; fall back to the default chart type.
    @Override
    public String getGraphType() {
        String s = super.getGraphType();
        // For example, a stored "Pie Chart" comes back as "Bar Chart", while "Graph" or "None"
        // pass through unchanged.
        return "Pie Chart".equals(s) ? getDefaultGraphType() : s;
    }

    @Override
    public JFreeReport createReport() {

        // Printing stops with an error dialog and a null report when the category is missing or
        // has id -1, and then the tenant is checked the same way. setBusy is not called on this
        // path.
        if (categoryPicker.getSelectedCategory() == null ||
                categoryPicker.getSelectedCategory().getID() == -1) {
            MessageDialogs.showError("A category must first be selected", "Error Printing Report");
            return null;
        }

        if (tenantPicker.getSelectedTenant() == null || tenantPicker.getSelectedTenant().getID() == -1) {
            MessageDialogs.showError("A tenant must first be selected", "Error Printing Report");
            return null;
        }

        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The query name "default" must match in both setDataFactory and setQuery. The rows come
        // from the last createTableModel run, while the properties come from the pickers at print
        // time.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(tableModel)));
        report.setQuery("default");

        Category category = categoryPicker.getSelectedCategory();
        report.setProperty("report.category.name", category.getName());
        report.setProperty("report.category.description", category.getDescription());
        report.setProperty("report.category.type", category.getTypeString());

        // The cast assumes the combo's selected item is a Tenant. City and state are joined with a
        // comma and a space, so "Springfield" and "IL" become "Springfield, IL".
        Tenant selectedItem = (Tenant) tenantPicker.getSelectedItem();
        report.setProperty("report.tenant.fullname", selectedItem.getFullName());
        report.setProperty("report.tenant.address", selectedItem.getAddress());
        report.setProperty("report.tenant.cityAndState", selectedItem.getCity() + ", " + selectedItem.getState());
        report.setProperty("report.tenant.country", selectedItem.getCountry());
        report.setProperty("report.tenant.zip", selectedItem.getZip());
        report.setProperty("report.startDate", startDate.formatDate());
        report.setProperty("report.endDate", endDate.formatDate());

        applyGraph(report);
        ReportHelper.setReportLogo(report);
        applyTitle(report);


        return report;
    }

    @Override
    public String[] getGraphTypes() {
        // These three labels cover every value getGraphType can return once a pie choice has been
        // swapped out, and the default "Bar Chart" is one of them.
        return new String[]{"None", "Bar Chart", "Graph"};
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
        // Only the category selection is saved before resetSelections reloads the lists and set
        // back afterwards. restoreGraphType then runs a second time, after that selection is
        // restored.
        final Object selectedItem = categoryPicker.getCategoryCombo().getSelectedItem();
        resetSelections();
        categoryPicker.getCategoryCombo().setSelectedItem(selectedItem);
        restoreGraphType();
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

        // These are the same category and tenant checks as in createReport, but here the busy flag
        // is set to true and the shared empty model is returned. tableModel and entries keep their
        // earlier values.
        if (categoryPicker.getSelectedCategory() == null ||
                categoryPicker.getSelectedCategory().getID() == -1) {
            MessageDialogs.showError("A category must first be selected", "Error Printing Report");
            setBusy(true);
            return emptyTableModel;
        }

        if (tenantPicker.getSelectedTenant() == null || tenantPicker.getSelectedTenant().getID() == -1) {
            MessageDialogs.showError("A tenant must first be selected", "Error Printing Report");
            setBusy(true);
            return emptyTableModel;
        }

        // Entries are fetched by category id, tenant id and the date range, and the same list
        // feeds both the table and the charts.
        entries = AppInjector.getInjector().getInstance(TransactionRepository.class).getByCategoryAndTenant(categoryPicker.getSelectedId(),
                tenantPicker.getSelectedId(), startDate.getDate(),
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
        return "AccountingEntriesListForOneCategoryForOneTenant.xml";
    }

}
