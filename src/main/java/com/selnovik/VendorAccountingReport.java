/*
 * Produces the accounting entries for one vendor over a date range. The form has a vendor combo,
 * two date pickers and a chart selector, all wired to the shared listeners, and prepare reloads
 * the vendor list. createTableModel rejects an unselected vendor (id -1). Otherwise it passes the
 * id and the dates to loadTableModel, which keeps the fetched entries for the charts and returns a
 * table model. That model gets the column sorter and is wrapped in a sorted model. createReport
 * and getTotalsModel both read that sorted model, and createReport adds the vendor's contact and
 * address details as template properties.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Vendor;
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
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VendorAccountingReport extends ReportDefinition {

    private static Logger logger = LoggerFactory.getLogger(VendorAccountingReport.class);

    public static final String title = "Accounting entries for a vendor";

    private SortableTableModel sortedModel;

    private Vector<AccountEntry> entries;

    /**
     * Returned when no vendor is chosen, and always by createDataModel.
     */
    private final AccountEntryBasicTableModel emptyModel = new AccountEntryBasicTableModel(new String[0][]);
    private EntryColumnSorter columnSorter = new EntryColumnSorter();
    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    /**
     * Its selected id is -1 when no vendor is chosen, which the guard in createTableModel checks.
     */
    private VendorComboBox vendorBox;
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();

    public VendorAccountingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);

        vendorBox = new VendorComboBox();
        startDateField = new DatePickerField(uiContext);
        endDateField = new DatePickerField(uiContext);

        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        vendorBox.addActionListener(actionListener);

        StyledFormPanel spb = new StyledFormPanel(0);
        spb.addLabeledField("Vendor", vendorBox);
        spb.nextLine();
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
    protected String getTemplateName() {
        return "AccountingEntriesForOneVendor.xml";
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // Uses the sorted model from the last successful createTableModel. After a rejected load
        // it still holds whatever an earlier load produced.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
        report.setQuery("default");

        // Reads the vendor from the combo at print time. There is no selection check here, so a
        // vendor must be chosen before printing.
        Vendor vendor = vendorBox.getSelectedVendor();
        report.setProperty("report.vendor.name", vendor.getName());
        report.setProperty("report.vendor.contact", vendor.getContactName());
        report.setProperty("report.vendor.phone", vendor.getPhone());
        report.setProperty("report.vendor.address", vendor.getAddress());
        // City and state are joined with a comma. For example, "Denver" and "CO" give "Denver,
        // CO".
        report.setProperty("report.vendor.cityAndState", vendor.getCity() + ", " + vendor.getState());
        report.setProperty("report.vendor.country", vendor.getCountry());
        report.setProperty("report.vendor.zip", vendor.getZip());

        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
        applyGraph(report);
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
        return optionsPanel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    /**
     * Takes the id and dates as arguments instead of reading the form. It stores the fetched
     * entries in the field for the chart methods and returns a table model built from the same
     * vector.
     */
    protected GenericTableModel loadTableModel(int vendorId, LocalDate start, LocalDate end) {
        TransactionRepository transactionService = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        entries = transactionService.getByVendorBetween(vendorId, start, end);
        return TableModelFactory.createVendorModel(entries);
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public TableModel createTableModel() {
        // The error is shown and emptyModel is returned, and entries and sortedModel keep their
        // earlier values.
        if (vendorBox.getSelectedId() == -1) {
            MessageDialogs.showReportError("A vendor must first be selected before generating this report");
            setBusy(true);
            return emptyModel;
        }

        // The id is read from the combo a second time for the query, with both dates taken from
        // the pickers now.
        GenericTableModel model = loadTableModel(vendorBox.getSelectedId(), startDateField.getDate(), endDateField.getDate());
        checkEmpty(model);
        model.setColumnSorter(columnSorter);
        sortedModel = new PaymentSortModel(model);
        return sortedModel;
    }

    @Override
    public TableModel getTotalsModel() {
        return sortedModel;
    }

    @Override
    public void prepare() {
        // Reloads the vendor combo's items on every prepare, before the stored chart type is
        // restored.
        vendorBox.loadItems();
        restoreGraphType();
    }

    @Override
    public void configureTable(JTable table) {
        // Column 1 is set before column 0, which has no effect. Column 2 gets 250, column 3 gets
        // 100, and the rest get 75.
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    public BufferedImage createPieChart() {
        // The three charts draw from the entries of the last successful load, with both flags
        // false.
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

}
