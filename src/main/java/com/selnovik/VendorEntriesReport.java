/*
 * Builds a report of one landlord's entries over a date range, grouped by vendor, with an optional
 * pie chart. The constructor lays out a landlord combo, two date pickers and a chart selector, and
 * keeps the landlord label for later updates. prepare loads the landlords, restores the chart type
 * and then calls bindSelector to match the label to the combo. createTableModel refuses to load
 * while the landlord id is -1. Otherwise it stores the fetched entries and model, which
 * getTotalsModel, createPieChart and createReport read later.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByVendorTotalsBasicTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;

/**
 * Entries for one landlord over a date range, grouped by vendor, with a pie chart per vendor.
 */
public class VendorEntriesReport extends ReportDefinition {

    private GenericTableModel tableModel;
    public static final String DESCRIPTION = "Accounting entries grouped by vendor for one landlord";
    /**
     * Zero-row model; createTableModel also returns it when no landlord is chosen.
     */
    private final AccountEntryByVendorTotalsBasicTableModel emptyTableModel = new AccountEntryByVendorTotalsBasicTableModel(new String[0][]);
    /**
     * Entries from the last successful load; a rejected load leaves them unchanged.
     */
    private Vector<AccountEntry> entries;
    private JPanel panel;
    private DatePickerField startDatePicker;
    private DatePickerField endDatePicker;
    private JLabel landlordLabel;
    private SortedFilterComboBox landlordSelector;
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(6, 4, 5, 7);

    public VendorEntriesReport(ReportActionListener ril, ReportDocumentListener rdl, ReportPanel rp, UiContext ui) {
        super(ril, rdl, rp, ui);
        startDatePicker = new DatePickerField(ui);
        endDatePicker = new DatePickerField(ui);
        landlordSelector = new SortedFilterComboBox();
        startDatePicker.getDocument().addDocumentListener(rdl);
        endDatePicker.getDocument().addDocumentListener(rdl);
        // Landlord changes go to ril, the same listener the chart selector uses.
        landlordSelector.addActionListener(ril);
        StyledFormPanel builder = new StyledFormPanel(0);
        // The label is kept so bindSelector can update it together with the combo.
        landlordLabel = builder.addLabeledField("Landlord", landlordSelector);
        builder.nextLine();
        builder.addLabeledComponent("Start date", startDatePicker);
        builder.addLabeledComponent("End date", endDatePicker);
        builder.nextLine();
        builder.addLabeledField("Chart Type", createGraphSelector(ril));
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

    public Vector<AccountEntry> getEntries() {
        return entries;
    }

    public void setEntries(Vector<AccountEntry> entries) {
        this.entries = entries;
    }

    @Override
    public String getReportName() {
        return "Accounting entries grouped by vendor for one landlord";
    }

    @Override
    public String getLabel() {
        // The label is the report name with its landlord suffix stripped by LandlordReportNames,
        // so it follows any change to getReportName.
        return LandlordReportNames.stripLandlordSuffix(getReportName());
    }

    protected void bindSelector() {
        // Updates the combo and the label together; prepare calls this after loadItems.
        LandlordReportNames.updateLandlordSelection(landlordSelector, landlordLabel);
    }

    @Override
    public JFreeReport createReport() {
        // Needs a prior successful createTableModel, because tableModel is set only there. The
        // last row is left out of the printed data.
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The cast throws ClassCastException unless the loaded model is a GenericTotalsTableModel.
        report.setDataFactory(new TableDataFactory("default", removeLastRow((GenericTotalsTableModel)tableModel)));
        // Must match the "default" name registered with the data factory.
        report.setQuery("default");
        report.setProperty("report.startDate", startDatePicker.formatDate());
        report.setProperty("report.endDate", endDatePicker.formatDate());
        applyGraph(report);
        // The landlord is read at print time, so the header follows the current selection even if
        // it changed after loading.
        Landlord landlord = landlordSelector.getSelectedEntry();
        // A landlord must be selected here, because the entry returned above is dereferenced with
        // no null check.
        report.setProperty("report.landlord.name", landlord.getName());
        report.setProperty("report.landlord.address", landlord.getAddress());
        // For example, "Springfield" and "IL" give "Springfield, IL".
        report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
        report.setProperty("report.landlord.country", landlord.getCountry());
        report.setProperty("report.landlord.zip", landlord.getZip());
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

    protected LocalDate getStartDate() {
        return startDatePicker.getDate();
    }

    protected LocalDate getEndDate() {
        return endDatePicker.getDate();
    }

    /**
     * Entries are kept so createPieChart uses the same set as the table.
     */
    protected GenericTableModel loadTableModel() {
        // Uses the selected id as it stands now; createTableModel has already rejected -1 before
        // calling this.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getVendorEntriesForLandlord(landlordSelector.getSelectedId(), startDatePicker.getDate(), endDatePicker.getDate()));
        return TableModelFactory.createVendorTotalsModel(getEntries());
    }

    @Override
    public TableModel createTableModel() {

        // An id of -1 is the value treated as no landlord selected.
        if (landlordSelector.getSelectedId() == -1) {
            MessageDialogs.showReportError("A landlord must first be selected before generating this report");
            setBusy(true);
            // Returns the shared empty model. tableModel and entries keep the previous load, so
            // getTotalsModel and createReport still see the old data.
            return createDataModel();
        }
        tableModel = loadTableModel();
        // No comparator is attached to the loaded model here.
        checkEmpty(tableModel);
        return tableModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return tableModel;
    }

    @Override
    public void configureTable(JTable table) {
        // Columns 0 to 7 are sized and column 8 is hidden, so the table needs at least nine
        // columns.
        setColumnWidth(table, 0, 100);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 75);
        setColumnWidth(table, 3, 150);
        setColumnWidth(table, 4, 100);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
        setColumnWidth(table, 7, 75);
        hideColumn(table, 8);
    }

    @Override
    public String[] getGraphTypes() {
        // A new array is built on each call; "Pie Chart" matches what getDefaultGraphType returns.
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
        // Charts the entries from the last successful load; this is null before one.
        return ChartReports.renderVendorPie(getEntries(), false);
    }

    @Override
    public void prepare() {
        // Landlords are loaded before bindSelector runs, since bindSelector updates the label from
        // the combo.
        landlordSelector.loadItems();
        restoreGraphType();
        bindSelector();
    }

    @Override
    protected String getTemplateName() {
        // Template resource that createReport loads through ReportHelper.loadReport.
        return "AccountingEntriesByVendorForOneLandlord.xml";
    }
}
