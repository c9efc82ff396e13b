/*
 * Base for landlord-scoped reports. The constructor builds a form with a landlord selector, start
 * and end date fields and a chart-type selector, and wires the date fields to the document
 * listener and the selector to the action listener. createTableModel refuses to run until a
 * landlord is chosen. Otherwise it takes rows from the subclass's buildTableModel, attaches the
 * column comparator and wraps them in a sortable model. That sortable model is kept in a field and
 * serves as the totals model and as the data source when createReport fills the template with the
 * dates and the landlord's details. Charts read the entry list that subclasses store through
 * setEntries.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryBasicTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Comparator;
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

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public abstract class AbstractLandlordReport extends  ReceiptFieldPanel {

  private static Logger logger = LoggerFactory.getLogger(AbstractLandlordReport.class);
  // Null until createTableModel succeeds. createReport and getTotalsModel both read it, so a table
  // must be built before either is used.
  private SortableTableModel sortedModel;
  // Model with zero rows, returned by createDataModel and handed back whenever no landlord is
  // selected.
  private final AccountEntryBasicTableModel entryTableModel = new AccountEntryBasicTableModel(new String[0][]);
  private EntryColumnSorter comparator = new EntryColumnSorter();
  private JPanel formPanel;
  private DatePickerField startDateField;
  private DatePickerField endDateField;
  private SortedFilterComboBox landlordSelector;
  private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(5, 3);
  // Filled only by subclasses through setEntries and read by all three chart methods, so it is
  // null until a subclass stores a list.
  private Vector<AccountEntry> entries;

  public AbstractLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);

    //create date fields
    startDateField = new DatePickerField(context);
    endDateField = new DatePickerField(context);

    //create landlord selector
    landlordSelector = new SortedFilterComboBox();
    setField(landlordSelector);

    //register listeners
    startDateField.getDocument().addDocumentListener(documentListener);
    endDateField.getDocument().addDocumentListener(documentListener);
    landlordSelector.addActionListener(actionListener);

    StyledFormPanel builder = new StyledFormPanel(0);
    setLabel(builder.addLabeledField("Landlord", landlordSelector));
    builder.nextLine();
    builder.addLabeledComponent("Start date", startDateField);
    builder.addLabeledComponent("End date", endDateField);
    builder.nextLine();
    builder.addLabeledField("Chart Type", createGraphSelector(actionListener));
    formPanel = builder.getBuilder().getPanel();
  }

  @Override
  public boolean hasChart() {
    return true;
  }

  @Override
  public TableModel createDataModel() {
    return entryTableModel;
  }

  @Override
  public TableModel getTotalsModel() {
    return this.sortedModel;
  }

  @Override
  public JFreeReport createReport() {
    JFreeReport report = ReportHelper.loadReport(getTemplateName());
    // This reads sortedModel, so a successful createTableModel must come first. The model reaches
    // the report through removeLastRow under the query name "default", which setQuery selects just
    // below.
    TableDataFactory dataFactory = new TableDataFactory("default", removeLastRow(sortedModel));
    report.setDataFactory(dataFactory);
    report.setQuery("default");

    //add properties for the report dates
    report.setProperty("report.startDate", startDateField.formatDate());
    report.setProperty("report.endDate", endDateField.formatDate());

    //set landlord properties
    Landlord landlord = landlordSelector.getSelectedEntry();
    report.setProperty("report.landlord.name", landlord.getName());
    report.setProperty("report.landlord.address", landlord.getAddress());
    // City and state are joined with a comma and space, so Springfield and IL give "Springfield,
    // IL".
    report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
    report.setProperty("report.landlord.country", landlord.getCountry());
    report.setProperty("report.landlord.zip", landlord.getZip());
    applyGraph(report);
    ReportHelper.setReportLogo(report);
    applyTitle(report);
    return report;
  }

  protected Landlord getLandlord() {
    return landlordSelector.getSelectedEntry();
  }

  @Override
  public String getDefaultGraphType() {
    return "Bar Chart";
  }

  @Override
  public JPanel getPanel2() {
    return formPanel;
  }

  @Override
  public TableCellRenderer getCellRenderer() {
    return cellRenderer;
  }

  protected int getLandlordId() {
    return landlordSelector.getSelectedId();
  }

  protected LocalDate getStartDate() {
    return startDateField.getDate();
  }

  @Override
  public boolean isSortable() {
    return true;
  }

  protected LocalDate getEndDate() {
    return endDateField.getDate();
  }

  @Override
  public TableModel createTableModel() {
    //do not allow the landlord to be -1
    if (landlordSelector.getSelectedId() == -1) {
      MessageDialogs.showReportError("A landlord must first be selected before generating this report");
      setBusy(true);
      return createDataModel();
    }
    GenericTableModel model = buildTableModel();
    checkEmpty(model);
    // The comparator comes from getComparator, so a subclass can supply its own ordering by
    // overriding that method. It is attached to the raw model before wrapping.
    model.setComparator(getComparator());
    // Stored so that getTotalsModel and createReport use this same instance.
    sortedModel = createSortedModel(model);
    return sortedModel;
  }

  // Called by createTableModel only once the selected landlord id is not -1. The protected getters
  // expose that id and the date range to implementations.
  protected abstract GenericTableModel buildTableModel();

  // Override point for the sortable wrapper. By default the model is wrapped in PaymentSortModel.
  protected SortableTableModel createSortedModel(GenericTableModel model) {
    return new PaymentSortModel(model);
  }

  public Comparator<Vector<?>> getComparator() {
    return comparator;
  }

  @Override
  public void prepare() {
    restoreGraphType();
    graphTypeKey();
  }

  @Override
  public void configureTable(JTable table) {
    // Seven columns, indexes 0 to 6. Column 2 is widest at 250, column 3 gets 100 and the rest get
    // 75.
    setColumnWidth(table, 0, 75);
    setColumnWidth(table, 1, 75);
    setColumnWidth(table, 2, 250);
    setColumnWidth(table, 3, 100);
    setColumnWidth(table, 4, 75);
    setColumnWidth(table, 5, 75);
    setColumnWidth(table, 6, 75);
  }

  @Override
  public BufferedImage createLineGraph() {
    // All three chart methods read the list from getEntries, which stays null until a subclass
    // calls setEntries.
    return ChartReports.renderTimeSeriesChart(getEntries(), false, false);
  }

  @Override
  public BufferedImage createPieChart() {
    return ChartReports.renderCategoryPieByFlag(getEntries(), false, false);
  }

  @Override
  public BufferedImage createBarChart() {
    return ChartReports.renderBarChart(getEntries(), false, false);
  }

  protected void setEntries(Vector<AccountEntry> entries) {
    this.entries = entries;
  }

  protected Vector<AccountEntry> getEntries() {
    return entries;
  }
}
