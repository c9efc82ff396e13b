/*
 * Builds the expense report for a single building: an options panel to pick the building, a date
 * range and a chart type, a sortable on-screen table, charts, and a printable report from an XML
 * template. createTableModel reads the selected building and dates, queries TransactionRepository,
 * and keeps both the fetched entries and a sortable wrapper around the table model in fields.
 * createReport, getTotalsModel and the chart methods read those fields, so createTableModel must
 * run before any of them. prepare fills the building list and restores the saved chart type.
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

public class BuildingExpensesReport extends ReportDefinition {

    private static Logger logger = LoggerFactory.getLogger(BuildingExpensesReport.class);
    private SortableTableModel sortableModel;

    public static final String DESCRIPTION = "Expenses for a building";
    /**
     * Zero-row model returned by createDataModel, so the table has something to show before any
     * query has run.
     */
    private final AccountEntryBasicTableModel emptyModel = new AccountEntryBasicTableModel(new String[0][]);
    private EntryColumnSorter sorter = new EntryColumnSorter();

    /**
     * Entries from the last query; null until createTableModel runs, and replaced on each run.
     */
    private Vector<AccountEntry> entries;

    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private BuildingComboBox buildingSelector;
    private TotalAmountCellRenderer cellRenderer;

    public BuildingExpensesReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
                  ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);

        cellRenderer = new TotalAmountCellRenderer(0);
        buildingSelector = new BuildingComboBox();
        startDateField = new DatePickerField(context);
        endDateField = new DatePickerField(context);
        // Typing in either date field or changing the building notifies the shared listeners
        // passed to the constructor.
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        buildingSelector.addActionListener(actionListener);

        StyledFormPanel form = new StyledFormPanel(0);
        form.addLabeledField("Building", buildingSelector);
        form.nextLine();
        form.addLabeledComponent("Start date", startDateField);
        form.addLabeledComponent("End date", endDateField);
        form.nextLine();
        form.addLabeledField("Chart Type", createGraphSelector(actionListener));
        optionsPanel = form.getBuilder().getPanel();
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
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The template's data comes from sortableModel, the wrapper built by createTableModel,
        // passed through removeLastRow. That field is assigned only in createTableModel, so it is
        // null if that method has not run.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortableModel)));
        report.setQuery("default");
        // A building must be selected here, since a null selection would throw at getName. City
        // and state are joined with a comma, so city Austin and state TX give Austin, TX.
        Building building = (Building)buildingSelector.getSelectedItem();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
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
    public JPanel getOptionsPanel() {
        return optionsPanel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public TableModel createTableModel() {
        TransactionRepository transactionRepository = ServiceLocator.getInjector()
                .getInstance(TransactionRepository.class);
        entries = transactionRepository.getExpensesByBuilding(
                buildingSelector.getSelectedBuildingId(),
                startDateField.getDate(), endDateField.getDate());
        GenericTableModel model = TableModelFactory.createBuildingEntriesModel(entries);
        checkEmpty(model);
        // The comparator goes on the inner model, and the model is then wrapped in
        // PaymentSortModel. The wrapper is returned for display and also kept for createReport and
        // getTotalsModel.
        model.setComparator(sorter);
        sortableModel = new PaymentSortModel(model);
        return sortableModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return sortableModel;
    }

    @Override
    public void prepare() {
        // Reloads the building list each time the report is prepared, so the selector is current
        // before the user picks options.
        buildingSelector.loadBuildings();
        restoreGraphType();
    }

    @Override
    public void configureTable(JTable table) {
        // Widths for seven columns are set by index 0 to 6, so any change to the columns of the
        // building entries model needs matching changes here.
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
        // All three charts draw from the entries field, so they reflect the latest
        // createTableModel call and depend on it having run.
        return ChartReports.renderCategoryPie(entries, "Expenses", false, false);
    }

    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderEntriesChart(entries, Colors.EXPENSE, false, false);
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderExpenseSeries(entries, Colors.EXPENSE, false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesForOneBuilding.xml";
    }
}
