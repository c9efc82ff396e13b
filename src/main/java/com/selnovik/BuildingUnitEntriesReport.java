/*
 * Builds a report of one building's accounting entries over a date range, grouped by unit, with an
 * optional pie chart. The constructor lays out a building combo, two date pickers and a chart
 * selector, and wires them to the listeners passed in. createTableModel fetches entries from
 * TransactionRepository into the entries field and builds a factory model into tableModel.
 * getTotalsModel, createPieChart and createReport then read those two fields, so createTableModel
 * must run before them. prepare reloads the buildings and restores the chart type before each use.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByUnitForBuildingTableModel;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entries for one building over a date range, grouped by unit, with a pie chart per unit.
 */
public class BuildingUnitEntriesReport extends ReportDefinition {

    private static Logger logger = LoggerFactory.getLogger(BuildingUnitEntriesReport.class);
    private GenericTableModel tableModel;
    public static final String DESCRIPTION = "Accounting entries grouped by unit for one building";
    /**
     * Zero-row model that createDataModel returns, built once and kept for the report's lifetime;
     * loaded data is never written into it.
     */
    private final AccountEntryByUnitForBuildingTableModel emptyTableModel = new AccountEntryByUnitForBuildingTableModel(new String[0][]);
    /**
     * Rows are ordered by UnitRowComparator rather than ReportRowComparator.
     */
    private ColumnComparator rowComparator = new ColumnComparator(0, 1, 2);
    private JPanel panel;
    private DatePickerField startDatePicker;
    private DatePickerField endDatePicker;
    private BuildingComboBox buildingSelector;
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(6, 4, 5, 7);
    /**
     * Entries from the most recent loadTableModel; null until the first load and replaced on every
     * later one.
     */
    private Vector<AccountEntry> entries;

    /**
     * Date edits go to rdl and building changes go to ril, so the listeners passed in see every
     * option change.
     */
    public BuildingUnitEntriesReport(ReportActionListener ril, ReportDocumentListener rdl, ReportPanel rp, UiContext ui) {
        super(ril, rdl, rp, ui);
        startDatePicker = new DatePickerField(ui);
        endDatePicker = new DatePickerField(ui);
        buildingSelector = new BuildingComboBox(1);
        startDatePicker.getDocument().addDocumentListener(rdl);
        endDatePicker.getDocument().addDocumentListener(rdl);
        buildingSelector.addActionListener(ril);
        StyledFormPanel builder = new StyledFormPanel(0);
        builder.addLabeledField("Building", buildingSelector);
        builder.nextLine();
        builder.addLabeledComponent("Start date", startDatePicker);
        builder.addLabeledComponent("End date", endDatePicker);
        builder.nextLine();
        // The chart selector is given ril, so a chart-type change reaches the same listener as a
        // building change.
        builder.addLabeledField("Chart Type", createGraphSelector(ril));
        // Only the finished panel is kept, and getOptionsPanel returns this same instance on every
        // call.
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
    public String getReportName() {
        return "Accounting entries grouped by unit for one building";
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The cast needs the factory model to be a GenericTotalsTableModel, or it throws
        // ClassCastException. tableModel is assigned only in createTableModel, so that must have
        // run first. The report gets the result of removeLastRow, not tableModel itself.
        report.setDataFactory(new TableDataFactory("default", removeLastRow((GenericTotalsTableModel)tableModel)));
        // Selects the data set registered just above under "default"; the two strings must stay
        // equal.
        report.setQuery("default");
        report.setProperty("report.startDate", startDatePicker.formatDate());
        report.setProperty("report.endDate", endDatePicker.formatDate());
        applyGraph(report);
        // The building is read at print time, so the header follows the current combo selection,
        // not the one used when the table was loaded.
        Building building = buildingSelector.getSelectedBuilding();
        // A building must be selected when this runs, because the Building returned above is
        // dereferenced with no null check.
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        // For example, city "Springfield" and state "IL" give "Springfield, IL".
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
    }

    @Override
    public JPanel getOptionsPanel() {
        return panel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    protected int getBuildingId() {
        return buildingSelector.getSelectedBuildingId();
    }

    public Vector<AccountEntry> getEntries() {
        return entries;
    }

    public void setEntries(Vector<AccountEntry> entries) {
        this.entries = entries;
    }

    protected LocalDate getStartDate() {
        return startDatePicker.getDate();
    }

    protected LocalDate getEndDate() {
        return endDatePicker.getDate();
    }

    /**
     * The selected building id is passed on unchecked; this report has no "nothing selected"
     * guard.
     */
    protected GenericTableModel loadTableModel() {
        // Entries are stored before the model is built so createPieChart charts the same set the
        // table shows.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getSortedByUnit(buildingSelector.getSelectedBuildingId(), startDatePicker.getDate(), endDatePicker.getDate()));
        return TableModelFactory.createUnitForBuildingModel(getEntries());
    }

    @Override
    public TableModel createTableModel() {

        // Each run replaces tableModel and entries, then attaches the unit comparator once
        // checkEmpty has run.
        tableModel = loadTableModel();
        checkEmpty(tableModel);
        // The same comparator instance is reused on every reload.
        tableModel.setComparator(rowComparator);
        return tableModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return tableModel;
    }

    @Override
    public void prepare() {
        // Refreshes the building list each time the report is prepared, before the chart type is
        // restored.
        buildingSelector.loadBuildings();
        restoreGraphType();
    }

    @Override
    public void configureTable(JTable table) {
        // Eight columns, 0 to 7, are sized here, and column 3 gets the widest setting.
        setColumnWidth(table, 0, 50);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 75);
        setColumnWidth(table, 3, 250);
        setColumnWidth(table, 4, 100);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
        setColumnWidth(table, 7, 75);
    }

    @Override
    public String[] getGraphTypes() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls. getDefaultGraphType must return one of these strings exactly.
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
        // Charts entries from the last load; null before the first createTableModel.
        return ChartReports.renderUnitPie(getEntries(), false);
    }

    @Override
    protected String getTemplateName() {
        // Template resource that createReport loads through ReportHelper.loadReport.
        return "AccountingEntriesByUnitForOneBuilding.xml";
    }
}
