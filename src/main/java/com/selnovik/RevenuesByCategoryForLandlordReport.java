/*
 * Reports revenues for one landlord grouped by category, and builds its own option form instead of
 * relying on a landlord base class. The constructor wires the landlord selector and date pickers
 * to the shared listeners and lays out the form returned by getPanel2. createTableModel loads the
 * data into reportData and accountEntries, which createReport, getTotalsModel and createPieChart
 * then read. Those two fields stay null until createTableModel has run with a landlord selected.
 */
package com.selnovik;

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

public class RevenuesByCategoryForLandlordReport extends ReceiptFieldPanel {
    private static Logger logger = LoggerFactory.getLogger(RevenuesByCategoryForLandlordReport.class);

    private GenericTableModel reportData;
    public static final String title = "Revenues grouped by category for one landlord";
    private final AccountEntryBasicTableModel tableModel = new AccountEntryBasicTableModel(new String[][]{});
    /**
     * Built from three column indexes, 3, 0 and 1, the same as RevenuesByCategoryReport;
     * createTableModel attaches it to each freshly built model.
     */
    private ColumnComparator comparator = new ColumnComparator(3, 0, 1);
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();
    private JPanel optionsPanel;
    private DatePickerField startDatePicker;
    private DatePickerField endDatePicker;
    private SortedFilterComboBox landlordSelector;
    /**
     * Written only by buildLandlordTableModel and read by createPieChart.
     */
    private Vector<AccountEntry> accountEntries;

    public RevenuesByCategoryForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
        startDatePicker = new DatePickerField(uiContext);
        endDatePicker = new DatePickerField(uiContext);
        landlordSelector = new SortedFilterComboBox();
        // Typing in either date field and choosing a landlord both notify the listeners supplied
        // by the caller.
        startDatePicker.getDocument().addDocumentListener(documentListener);
        endDatePicker.getDocument().addDocumentListener(documentListener);
        landlordSelector.addActionListener(actionListener);
        setField(landlordSelector);

        final StyledFormPanel formPanel = new StyledFormPanel(0);

        // The label created for the landlord field is handed to setLabel.
        setLabel(formPanel.addLabeledField("Landlord", landlordSelector));
        formPanel.nextLine();
        formPanel.addLabeled("Start date", startDatePicker);
        formPanel.addLabeled("End date", endDatePicker);
        formPanel.nextLine();

        formPanel.addLabeledField("Chart Type", createGraphSelector(actionListener));
        // Built once in the constructor; getPanel2 returns this same panel every time.
        optionsPanel = formPanel.getBuilder().getPanel();
    }

    @Override
    public TableModel createDataModel() {
        return tableModel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The printed report gets reportData with its last row removed.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(reportData)));
        // The query name has to match the "default" name given to TableDataFactory on the line
        // above.
        report.setQuery("default");

        report.setProperty("report.startDate", startDatePicker.formatDate());
        report.setProperty("report.endDate", endDatePicker.formatDate());
        final Landlord landlord = landlordSelector.getSelectedEntry();
        report.setProperty("report.landlord.name", landlord.getName());
        report.setProperty("report.landlord.address", landlord.getAddress());
        // City and state are joined with a comma and space, so "Springfield" and "IL" become
        // "Springfield, IL".
        report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
        report.setProperty("report.landlord.country", landlord.getCountry());
        report.setProperty("report.landlord.zip", landlord.getZip());
        ReportHelper.setReportLogo(report);
        // Title and chart are applied after all the landlord and date properties are set.
        applyTitle(report);
        applyGraph(report);
        return report;
    }

    @Override
    public JPanel getPanel2() {
        return optionsPanel;
    }

    protected int getLandlordId() {
        // Returns the same id that buildLandlordTableModel and createTableModel read directly from
        // the selector.
        return landlordSelector.getSelectedId();
    }

    protected LocalDate getStartDate() {
        return startDatePicker.getDate();
    }

    protected LocalDate getEndDate() {
        return endDatePicker.getDate();
    }

    protected GenericTableModel buildLandlordTableModel() {
        // Reads the selector and pickers directly rather than through getLandlordId, getStartDate
        // and getEndDate, which return the same values.
        accountEntries = InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeByLandlordBuilding(landlordSelector.getSelectedId(), startDatePicker.getDate(), endDatePicker.getDate());
        return TableModelFactory.createByCategoryForLandlordModel(accountEntries);
    }

    @Override
    public TableModel createTableModel() {
        // The value -1 means no landlord is chosen; the error is shown, the report is marked
        // empty, and the empty placeholder is returned. reportData and accountEntries keep
        // whatever the previous run left in them, so getTotalsModel and createPieChart still see
        // the previous data.
        if (landlordSelector.getSelectedId() == -1) {
            MessageDialogs.showReportError("A landlord must first be selected before generating this report");
            setEmpty(true);
            return createDataModel();
        }
        reportData = buildLandlordTableModel();
        // The emptiness check runs on the fresh model before the comparator is attached.
        checkEmpty(reportData);
        reportData.setComparator(comparator);
        return reportData;
    }

    @Override
    public TableModel getTotalsModel() {
        return reportData;
    }

    @Override
    public void prepare() {
        // Unlike RevenuesByCategoryReport.prepare, this also calls graphTypeKey after restoring
        // the graph type.
        restoreGraphType();
        graphTypeKey();
    }

    @Override
    public void configureTable(JTable table) {
        // Seven columns, 0 through 6, compared with six in RevenuesByCategoryReport.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    public String[] getGraphTypes() {
        return new String[]{"None", "Pie Chart"};
    }

    @Override
    public String getDefaultGraphType() {
        return "Pie Chart";
    }

    @Override
    public BufferedImage createPieChart() {
        // Uses the accountEntries field rather than getEntries, so the chart follows the last
        // successful buildLandlordTableModel.
        return ChartReports.renderCategoryPie(accountEntries, "Revenues", false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByCategoryForOneLandlord.xml";
    }
}
