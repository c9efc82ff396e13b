/*
 * Lists one landlord's expenses between two dates, grouped by category, with None or Pie Chart as
 * the chart choices, and fills a printable template with the landlord's name and address. The
 * constructor builds the landlord selector, the date fields and the chart selector, and passes the
 * selector to the parent through setField and setLabel. createTableModel will not query while no
 * landlord is chosen. Otherwise loadTableModel fetches entries into the entries field, and the
 * resulting model is kept for createReport, getTotalsModel and the pie chart, which all need a
 * successful createTableModel first.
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

public class LandlordExpensesByCategoryReport extends ReceiptFieldPanel {

    private static Logger logger = LoggerFactory.getLogger(LandlordExpensesByCategoryReport.class);
    private GenericTableModel reportModel;
    public static final String DESCRIPTION = "Expenses grouped by category for one landlord";

    /**
     * Zero-row model, also returned when no landlord is selected.
     */
    private final AccountEntryBasicTableModel emptyModel = new AccountEntryBasicTableModel(new String[0][]);
    private ColumnComparator sorter = new ColumnComparator(3, 0, 1);
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(0);

    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    /**
     * createTableModel treats a selected id of -1 as no landlord chosen and skips the query.
     */
    private SortedFilterComboBox landlordSelector;

    public LandlordExpensesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);

        startDateField = new DatePickerField(context);
        endDateField = new DatePickerField(context);
        landlordSelector = new SortedFilterComboBox();
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        landlordSelector.addActionListener(actionListener);
        // The selector, and below it its label, are passed to the parent class through setField
        // and setLabel.
        setField(landlordSelector);


        StyledFormPanel form = new StyledFormPanel(0);
        setLabel(form.addLabeledField("Landlord", landlordSelector));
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
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public String getReportName() {
        return DESCRIPTION;
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // reportModel must come from a successful createTableModel; the no-landlord branch does
        // not assign it, so it keeps its earlier value, which may be null.
        report.setDataFactory(new TableDataFactory("default", removeLastRow(reportModel)));
        report.setQuery("default");
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
        applyGraph(report);

        // The selected landlord supplies five address properties. City and state are joined with a
        // comma, so city Austin and state TX give Austin, TX.
        Landlord landlord = landlordSelector.getSelectedEntry();
        report.setProperty("report.landlord.name", landlord.getName());
        report.setProperty("report.landlord.address", landlord.getAddress());
        report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
        report.setProperty("report.landlord.country", landlord.getCountry());
        report.setProperty("report.landlord.zip", landlord.getZip());
        ReportHelper.setReportLogo(report);

        applyTitle(report);

        return report;
    }

    @Override
    public JPanel getOptionsPanel() {
        return optionsPanel;
    }

    /**
     * These three accessors expose the current selections to subclasses and the package;
     * loadTableModel reads the fields directly instead.
     */
    protected int getLandlordId() {
        return landlordSelector.getSelectedId();
    }

    protected LocalDate getStartDate() {
        return startDateField.getDate();
    }

    protected LocalDate getEndDate() {
        return endDateField.getDate();
    }

    protected GenericTableModel loadTableModel() {
        TransactionRepository transactionRepository = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        // Fills the entries field that createPieChart reads, then builds the grouped model from
        // the same vector.
        entries = transactionRepository.getExpensesForLandlord(landlordSelector.getSelectedId(), startDateField.getDate(),
                endDateField.getDate());
        return TableModelFactory.createLandlordCategoryModel(entries);
    }

    @Override
    public TableModel createTableModel() {
        // With no landlord chosen, an error dialog is shown, setBusy(true) is called and the
        // zero-row model is returned without a query; reportModel is left unchanged.
        if (landlordSelector.getSelectedId() == -1) {
            MessageDialogs.showReportError("A landlord must first be selected before generating this report");
            setBusy(true);
            return createDataModel();
        } else {
            reportModel = loadTableModel();
            checkEmpty(reportModel);
            // A new model is built on each successful run, so the comparator is set again every
            // time.
            reportModel.setComparator(sorter);
            return reportModel;
        }
    }

    @Override
    public TableModel getTotalsModel() {
        return reportModel;
    }

    @Override
    public void prepare() {
        // The saved chart type is restored, then graphTypeKey reloads the landlord list and keeps
        // the chosen landlord.
        restoreGraphType();
        graphTypeKey();
    }

    @Override
    public void configureTable(JTable table) {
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
        return ChartReports.renderCategoryPie(entries, "Expenses", false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesByCategoryForOneLandlord.xml";
    }

    /**
     * Declared last but shared by loadTableModel and createPieChart; it stays null until the first
     * successful createTableModel.
     */
    private Vector<AccountEntry> entries;
}
