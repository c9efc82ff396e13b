/*
 * Lists the accounting entries of one chosen building between two dates, as a sortable table, a
 * printed JFreeReport and pie, bar or line charts. prepare loads the building choices into the
 * combo. createTableModel rejects the id -1, then fetches that building's entries for the date
 * range through TransactionRepository, keeps them in entries, and wraps the model in a
 * PaymentSortModel held in tableModel. createReport prints that wrapper and adds the selected
 * building's name and address fields plus the date range as template properties. The building
 * combo reports changes to the action listener and the date fields report to the document
 * listener.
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

public class AccountEntriesForBuildingReport extends ReportDefinition {
    static private Logger log = LoggerFactory.getLogger(AccountEntriesForBuildingReport.class);
    private SortableTableModel tableModel;
    private Vector<AccountEntry> entries;
    public static final String reportTitle = "Accounting entries for a building";
    private final AccountEntryBasicTableModel emptyTableModel = new AccountEntryBasicTableModel(new String[0][]);
    private EntryColumnSorter sortState = new EntryColumnSorter();

    private JPanel panel;
    private DatePickerField startDate;
    private DatePickerField endDate;
    private BuildingComboBox buildingPicker;

    /**
     * The renderer is built once with these two arguments and returned for every table.
     */
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(5, 3);

    public AccountEntriesForBuildingReport(final ReportActionListener actionListener,
                                           final ReportDocumentListener documentListener,
                                           ReportPanel reportPanel, UiContext uiContext) {

        super(actionListener, documentListener, reportPanel, uiContext);

        buildingPicker = new BuildingComboBox();
        this.startDate = new DatePickerField(uiContext);
        this.endDate = new DatePickerField(uiContext);
        this.startDate.getDocument().addDocumentListener(documentListener);
        this.endDate.getDocument().addDocumentListener(documentListener);
        // The building combo shares the action listener with the chart selector created below.
        buildingPicker.addActionListener(actionListener);

        StyledFormPanel builder = new StyledFormPanel(0);
        builder.addLabeledField("Building", buildingPicker);
        builder.nextLine();
        builder.addLabeledComponent("Start date", this.startDate);
        builder.addLabeledComponent("End date", this.endDate);
        builder.nextLine();
        builder.addLabeledField("Chart Type", createGraphSelector(actionListener));
        panel = builder.getBuilder().getPanel();
    }

    @Override
    public TableModel createDataModel() {
        return emptyTableModel;
    }

    @Override
    public String getReportName() {
        return reportTitle;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The query name "default" must match in both setDataFactory and setQuery. The rows come
        // from the wrapper built by the last successful createTableModel.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(tableModel)));
        report.setQuery("default");
        // The cast assumes the combo's selected item is a Building. City and state are joined with
        // a comma and a space, so "Springfield" and "IL" become "Springfield, IL".
        Building selectedItem = (Building) buildingPicker.getSelectedItem();
        report.setProperty("report.building.name", selectedItem.getName());
        report.setProperty("report.building.address", selectedItem.getAddress());
        report.setProperty("report.building.cityAndState", selectedItem.getCity() + ", " + selectedItem.getState());
        report.setProperty("report.building.country", selectedItem.getCountry());
        report.setProperty("report.building.zip", selectedItem.getZip());
        report.setProperty("report.startDate", startDate.formatDate());
        report.setProperty("report.endDate", endDate.formatDate());
        applyGraph(report);
        applyTitle(report);

        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public JPanel getPanel2() {
        return panel;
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
        // An id of -1 means no building is picked. The user sees an error, the busy flag is set to
        // true, and the zero-row model is returned, leaving tableModel and entries from any
        // earlier run in place.
        if (buildingPicker.getSelectedBuildingId() == -1) {
            MessageDialogs.showReportError("A building must first be selected");
            setBusy(true);
            return emptyTableModel;
        }

        // The fetched entries go straight into the field; the three chart methods read that field
        // directly.
        entries = AppInjector.getInjector().getInstance(TransactionRepository.class).getByBuildingInRange(buildingPicker.getSelectedBuildingId(), startDate.getDate(), endDate.getDate());
        GenericTableModel model = TableModelFactory.createBuildingEntriesModel(entries);
        checkEmpty(model);
        // The sorter is attached before the wrap, and only the PaymentSortModel wrapper is kept
        // for printing and totals.
        model.setColumnSorter(sortState);
        tableModel = new PaymentSortModel(model);
        return tableModel;
    }

    @Override
    public BufferedImage createPieChart() {
        // The pie, bar and line charts draw from the same entries list, so each one shows the last
        // successful load.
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
    public void prepare() {
        // Buildings are reloaded before the chart type is restored, so the combo lists the
        // buildings as they stand at each preparation.
        buildingPicker.loadBuildings();
        restoreGraphType();
    }

    @Override
    public void configureTable(JTable table) {
        // Seven column widths are set, with column 2 the widest at 250.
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
    protected String getTemplateName() {
        return "AccountingEntriesForOneBuilding.xml";
    }
}
