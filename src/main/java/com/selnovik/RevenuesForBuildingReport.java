/*
 * Lists revenues for one building over a date range, and builds its own form with a building
 * selector, two date pickers and a chart-type selector. createTableModel loads the building's
 * income, builds the model, attaches the EntryColumnSorter and wraps the model in a
 * PaymentSortModel. The wrapper is what the table, getTotalsModel and createReport use, while
 * accountEntries feeds the three chart methods. Both fields stay null until createTableModel has
 * run. prepare reloads the building list each time it is called.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Building;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RevenuesForBuildingReport extends ReportDefinition {
    private static Logger logger = LoggerFactory.getLogger(RevenuesForBuildingReport.class);

    /**
     * Holds the PaymentSortModel wrapper, not the inner GenericTableModel; it is set only by
     * createTableModel.
     */
    private SortableTableModel sortableTableModel;
    /**
     * Set by createTableModel and read by the pie, bar and line chart methods.
     */
    private Vector<AccountEntry> accountEntries;
    public static final String title = "Revenues for a building";
    private final AccountEntryBasicTableModel basicTableModel = new AccountEntryBasicTableModel(new String[][]{});
    /**
     * Unlike the ColumnComparator used by the other reports here, this is an EntryColumnSorter,
     * and it is attached to the inner model before wrapping.
     */
    private EntryColumnSorter comparator = new EntryColumnSorter();
    private JPanel optionsPanel;
    private DatePickerField startDatePicker;
    private DatePickerField endDatePicker;
    private BuildingComboBox buildingSelector;
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();

    public RevenuesForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
        buildingSelector = new BuildingComboBox();
        startDatePicker = new DatePickerField(uiContext);
        endDatePicker = new DatePickerField(uiContext);

        startDatePicker.getDocument().addDocumentListener(documentListener);
        endDatePicker.getDocument().addDocumentListener(documentListener);
        // Changing the building or either date notifies the listeners supplied by the caller.
        buildingSelector.addActionListener(actionListener);

        final StyledFormPanel formPanel = new StyledFormPanel(0);

        formPanel.addLabeledField("Building", buildingSelector);
        formPanel.nextLine();
        formPanel.addLabeled("Start date", startDatePicker);
        formPanel.addLabeled("End date", endDatePicker);
        formPanel.nextLine();
        formPanel.addLabeledField("Chart Type", createGraphSelector(actionListener));
        optionsPanel = formPanel.getBuilder().getPanel();
    }

    @Override
    public TableModel createDataModel() {
        return basicTableModel;
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // Rows come from the wrapper with their last row removed, and "default" must match the
        // query name set next.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortableTableModel)));
        report.setQuery("default");
        // getSelectedItem returns Object, so the cast only works if the selected item is a
        // Building; with nothing selected, the null reaches getName and throws a
        // NullPointerException.
        Building building = (Building) buildingSelector.getSelectedItem();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        // City and state are joined with a comma and space, for example "Springfield, IL".
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());
        report.setProperty("report.startDate", startDatePicker.formatDate());
        report.setProperty("report.endDate", endDatePicker.formatDate());
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        applyGraph(report);
        return report;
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

    @Override
    public TableModel createTableModel() {
        // The selected building id goes straight to the query with no -1 check, unlike the
        // landlord category report.
        accountEntries = InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByUnitAndBuilding(buildingSelector.getSelectedBuildingId(), startDatePicker.getDate(), endDatePicker.getDate());
        GenericTableModel model = TableModelFactory.createForBuildingModel(accountEntries);
        checkEmpty(model);
        model.setComparator(comparator);
        // Wrapping comes last, so the comparator and the emptiness check apply to the inner model,
        // and callers get the sortable wrapper.
        sortableTableModel = new PaymentSortModel(model);
        return sortableTableModel;
    }

    @Override
    public boolean isSortable() {
        // The only report in these files that returns true here, which goes with the
        // PaymentSortModel wrapper.
        return true;
    }

    @Override
    public TableModel getTotalsModel() {
        return sortableTableModel;
    }

    @Override
    public void prepare() {
        // Buildings are reloaded before the graph type is restored, so the selector reflects the
        // current building list on each prepare.
        buildingSelector.loadBuildings();
        restoreGraphType();
    }

    @Override
    public void configureTable(JTable table) {
        // Seven columns, 0 through 6, with column 2 widest at 250.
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
        return ChartReports.renderCategoryPie(accountEntries, "Revenues", false, false);
    }

    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderEntriesChart(accountEntries, UiColors.revenueColor, false, false);
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderExpenseSeries(accountEntries, UiColors.revenueColor, false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesForOneBuilding.xml";
    }
}
