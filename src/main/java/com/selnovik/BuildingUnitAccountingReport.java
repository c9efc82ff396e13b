/*
 * Produces the accounting entries for one building unit over a date range. The constructor builds
 * a building-and-unit selector and two date pickers, wires both combos and both dates to the
 * shared listeners, and lays them out with the chart selector. createTableModel refuses to load
 * until a unit is chosen. It then queries the entries for that unit's id and keeps both the
 * entries, for the charts, and a sorted model, for the totals and the printed report. createReport
 * adds the currently selected building's and unit's details and the two dates as template
 * properties.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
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

public class BuildingUnitAccountingReport extends ReportDefinition {
    private static Logger logger = LoggerFactory.getLogger(BuildingUnitAccountingReport.class);

    private SortableTableModel sortedModel;
    public static final String title = "Accounting entries for a building unit";

    /**
     * Returned when no unit is selected, and always by createDataModel.
     */
    private final AccountEntryBasicTableModel emptyModel = new AccountEntryBasicTableModel(new String[0][]);
    private EntryColumnSorter columnSorter = new EntryColumnSorter();

    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    /**
     * Its building and unit combos are placed as separate labelled fields in the form.
     */
    private BuildingUnitSelector2 unitSelector;

    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();
    private Vector<AccountEntry> entries;

    public BuildingUnitAccountingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);

        unitSelector = new BuildingUnitSelector2(1, uiContext);
        startDateField = new DatePickerField(uiContext);
        endDateField = new DatePickerField(uiContext);

        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        // Changing either the building or the unit fires the shared action listener, just as the
        // chart selector does.
        unitSelector.getBuildingCombo().addActionListener(actionListener);
        unitSelector.getUnitCombo().addActionListener(actionListener);

        StyledFormPanel spb = new StyledFormPanel(0);
        spb.addLabeledField("Building", unitSelector.getBuildingCombo());
        spb.addLabeledField("Unit", unitSelector.getUnitCombo());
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
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // sortedModel comes from the last successful createTableModel. After a failed unit check
        // it still holds whatever an earlier load produced.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
        report.setQuery("default");

        // Both selections are read again here rather than taken from the table load, so the header
        // shows what is selected at print time.
        Building building = unitSelector.getSelectedBuilding();
        BuildingUnit unit = unitSelector.getSelectedUnit();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        // City and state are joined with a comma. For example, city "Springfield" and state "IL"
        // give "Springfield, IL".
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());

        report.setProperty("report.unit.name", unit.getName());
        report.setProperty("report.unit.description", unit.getDescription());

        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
        applyGraph(report);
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
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPieByFlag(entries, false, false);
    }

    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderBarChart(entries, false, false);
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderTimeSeriesChart(entries, false, false);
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
    public boolean isSortable() {
        return true;
    }

    @Override
    public TableModel createTableModel() {
        // The selector marks "no unit" with ID -1. In that case an error is shown and emptyModel
        // is returned, and entries and sortedModel keep their earlier values.
        if (unitSelector.getSelectedUnit().getID() == -1) {
            MessageDialogs.showReportError("A building unit must first be selected");
            setBusy(true);
            return emptyModel;
        }

        TransactionRepository transactionService = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        // The unit id is read from the selector once more for the query. The result is kept in
        // entries for the three chart methods.
        entries = transactionService.getByUnitInRange(unitSelector.getSelectedUnit().getID(), startDateField.getDate(), endDateField.getDate());
        GenericTableModel model = TableModelFactory.createBuildingUnitModel(entries);
        checkEmpty(model);
        model.setColumnSorter(columnSorter);
        // Stored so createReport and getTotalsModel use the same sorted rows the table shows.
        sortedModel = new PaymentSortModel(model);
        return sortedModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return sortedModel;
    }

    @Override
    public void prepare() {
        // Passes -1 to selectBuilding on every prepare, before the stored chart type is restored.
        unitSelector.selectBuilding(-1);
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
    protected String getTemplateName() {
        return "AccountingEntriesForOneBuildingUnit.xml";
    }
}
