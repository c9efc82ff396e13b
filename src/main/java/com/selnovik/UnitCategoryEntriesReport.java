/*
 * Builds a report of accounting entries for one building unit over a date range, grouped by
 * category, with an optional pie chart. The constructor lays out an options panel of building and
 * unit combos, start and end date pickers and a chart-type selector, and wires their changes to
 * the supplied listeners. createTableModel checks the selection, fetches the entries from the
 * repository and keeps both the entries and the built model in fields. createReport,
 * getTotalsModel and createPieChart read those fields, so they depend on an earlier successful
 * createTableModel call.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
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
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnitCategoryEntriesReport extends ReportDefinition {

    private static Logger logger = LoggerFactory.getLogger(UnitCategoryEntriesReport.class);
    private GenericTableModel tableModel;
    public static final String DESCRIPTION = "Accounting entries grouped by category for one building unit";
    /**
     * Built from zero rows; it is returned before any data is loaded and whenever the building or
     * unit selection is missing.
     */
    private final AccountEntryBasicTableModel emptyTableModel = new AccountEntryBasicTableModel(new String[0][]);
    /**
     * Attached to every model that createTableModel loads.
     */
    private ColumnComparator rowComparator = new ColumnComparator(3, 0);
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();
    /**
     * Filled by loadTableModel and read by createPieChart, so the chart always shows the same
     * entries as the table; it stays null until the first load.
     */
    private Vector<AccountEntry> entries;
    private JPanel panel;
    private DatePickerField startDatePicker;
    private DatePickerField endDatePicker;
    private BuildingUnitSelector2 selector;

    public UnitCategoryEntriesReport(ReportActionListener ril, ReportDocumentListener rdl, ReportPanel rp, UiContext ui) {
        super(ril, rdl, rp, ui);
        startDatePicker = new DatePickerField(ui);
        endDatePicker = new DatePickerField(ui);
        selector = new BuildingUnitSelector2(1, ui);
        // Editing either date field notifies the document listener, and changing either combo
        // notifies the action listener, so the host can react to option changes.
        startDatePicker.getDocument().addDocumentListener(rdl);
        endDatePicker.getDocument().addDocumentListener(rdl);
        selector.getBuildingCombo().addActionListener(ril);
        selector.getUnitCombo().addActionListener(ril);
        StyledFormPanel builder = new StyledFormPanel(0);
        builder.addLabeledField("Building", selector.getBuildingCombo());
        builder.addLabeledField("Unit", selector.getUnitCombo());
        builder.nextLine();
        builder.addLabeledComponent("Start date", startDatePicker);
        builder.addLabeledComponent("End date", endDatePicker);
        builder.nextLine();
        builder.addLabeledField("Chart Type", createGraphSelector(ril));
        // Built once here and handed out unchanged by getOptionsPanel.
        panel = builder.getBuilder().getPanel();
    }

    @Override
    public TableModel createDataModel() {
        return emptyTableModel;
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public String getReportName() {
        return "Accounting entries grouped by category for one building unit";
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The cast relies on tableModel coming from TableModelFactory.createUnitCategoryModel, and
        // it is only assigned by a createTableModel call that passed the selection check; the
        // model goes through removeLastRow before the report engine sees it.
        report.setDataFactory(new TableDataFactory("default", removeLastRow((GenericTotalsTableModel)tableModel)));
        report.setQuery("default");
        report.setProperty("report.startDate", startDatePicker.formatDate());
        report.setProperty("report.endDate", endDatePicker.formatDate());
        applyGraph(report);
        // Building and unit details are read from the selector now, not from when the table was
        // loaded.
        Building building = selector.getSelectedBuilding();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());
        report.setProperty("report.unit.number", selector.getSelectedUnit().getName());
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
    }

    @Override
    public JPanel getOptionsPanel() {
        return panel;
    }

    protected int getSelectedUnitId() {
        return selector.getSelectedUnit().getID();
    }

    protected LocalDate getStartDate() {
        return startDatePicker.getDate();
    }

    protected LocalDate getEndDate() {
        return endDatePicker.getDate();
    }

    public Vector<AccountEntry> getEntries() {
        return entries;
    }

    public void setEntries(Vector<AccountEntry> entries) {
        this.entries = entries;
    }

    protected GenericTableModel loadTableModel() {
        // The query uses the unit id and both picker dates, and the result is stored so later
        // chart rendering reuses it.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getByUnitInRange(getSelectedUnitId(), startDatePicker.getDate(), endDatePicker.getDate()));
        return TableModelFactory.createUnitCategoryModel(getEntries());
    }

    @Override
    public TableModel createTableModel() {
        // An id of -1 means nothing is selected; prepare puts the selector into exactly that
        // state.
        if (selector.getSelectedBuildingId() == -1 || selector.getSelectedUnit().getID() == -1) {
            MessageDialogs.showReportError("A building and a unit must be selected before this report can be generated");
            setBusy(true);
            return emptyTableModel;
        }
        // The comparator is attached only after checkEmpty has run on the freshly loaded model.
        tableModel = loadTableModel();
        checkEmpty(tableModel);
        tableModel.setComparator(rowComparator);
        return tableModel;
    }

    @Override
    public void prepare() {
        // Clears both selections so each run starts with the user choosing a building and unit,
        // then restores the saved chart type.
        selector.selectBuildingAndUnit(-1, -1);
        restoreGraphType();
    }

    @Override
    public void configureTable(JTable table) {
        // Sets widths for columns 0 through 6; column 2 gets the most room at 250.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    public TableModel getTotalsModel() {
        return tableModel;
    }

    @Override
    public String[] getGraphTypes() {
        // Index 0 lets the user turn the chart off; the default stays "Pie Chart".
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
        // Draws from the entries kept by the last load, so it needs createTableModel to have run
        // first.
        return ChartReports.renderCategoryPieByFlag(getEntries(), false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesByCategoryForOneBuildingUnit.xml";
    }
}
