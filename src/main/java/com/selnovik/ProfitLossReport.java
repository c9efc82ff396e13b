/*
 * Profit-and-loss report over a date range, and also the base for selector-scoped variants. The
 * constructor builds a form with an optional selector row followed by start and end date fields.
 * Subclasses provide the selector, its label and the selection check by overriding createSelector,
 * getSelectorLabel and hasSelection, and they provide the data through fetchData. createTableModel
 * builds the table from fetchData's list and keeps it. That kept model is then both the totals
 * model and the report's data when createReport fills the template with the dates and any extra
 * properties.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.ProfitAndLossTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class ProfitLossReport extends ReportDefinition {

  // Null until createTableModel succeeds. createReport casts it to GenericTotalsTableModel, so the
  // model that buildTableModel returns must be of that type.
  private GenericTableModel tableModel;
  public static final String TITLE = "Profit & loss";
  // Model with zero rows, used as the initial data model and returned when hasSelection fails.
  private final ProfitAndLossTableModel emptyTableModel = new ProfitAndLossTableModel(new Object[0][]);
  private List<ProfitAndLossData> data;
  private JPanel formPanel;
  private DatePickerField startDateField;
  private DatePickerField endDateField;
  private JLabel selectorLabel;
  private ReportCellRenderer2 cellRenderer = new ReportCellRenderer2();

  public ProfitLossReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);
    startDateField = new DatePickerField(context);
    endDateField = new DatePickerField(context);
    startDateField.getDocument().addDocumentListener(documentListener);
    endDateField.getDocument().addDocumentListener(documentListener);
    // These overridable methods run during construction, before any subclass field initializers.
    // Subclasses therefore store the selector in a field that has no initializer, so the value
    // survives.
    JComboBox selector = createSelector();
    String label = getSelectorLabel();
    // The base methods return null, so the plain report registers no listener, adds no selector
    // row and leaves selectorLabel null.
    if (selector != null) {
      selector.addActionListener(actionListener);
    }
    StyledFormPanel builder = new StyledFormPanel(0);
    if (selector != null) {
      // The label component is kept so that subclasses can reach it through
      // getSelectorLabelComponent.
      selectorLabel = builder.addLabeledField(label, selector);
      builder.nextLine();
    }
    builder.addLabeledComponent("Start date", startDateField);
    builder.addLabeledComponent("End date", endDateField);
    builder.nextLine();
    formPanel = builder.getBuilder().getPanel();
  }

  protected JLabel getSelectorLabelComponent() {
    return selectorLabel;
  }

  protected String getSelectorLabel() {
    return null;
  }

  protected JComboBox<?> createSelector() {
    return null;
  }

  @Override
  public TableModel createDataModel() {
    return emptyTableModel;
  }

  public List<ProfitAndLossData> getData() {
    return data;
  }

  public void setData(List<ProfitAndLossData> data) {
    this.data = data;
  }

  @Override
  public String getReportName() {
    return TITLE;
  }

  @Override
  public JFreeReport createReport() {
    JFreeReport report = ReportHelper.loadReport(getTemplateName());
    // Reading and casting tableModel here requires a prior successful createTableModel.
    TableDataFactory dataFactory = new TableDataFactory("default", removeLastRow((GenericTotalsTableModel) this.tableModel));
    report.setDataFactory(dataFactory);
    report.setQuery("default");
    this.addExtraProperties(report);

    //assign dates
    report.setProperty("report.startDate", startDateField.formatDate());
    report.setProperty("report.endDate", endDateField.formatDate());

    //assign the graph
    applyGraph(report);
    ReportHelper.setReportLogo(report);
    applyTitle(report);
    return report;
  }

  protected void addExtraProperties(JFreeReport report) {
    //do nothing..
  }

  @Override
  public JPanel getPanel2() {
    return formPanel;
  }

  @Override
  public TableCellRenderer getCellRenderer() {
    return cellRenderer;
  }

  protected LocalDate getStartDate() {
    return startDateField.getDate();
  }

  protected LocalDate getEndDate() {
    return endDateField.getDate();
  }

  protected List<ProfitAndLossData> fetchData() {
    return Services.getInjector().getInstance(ProfitLossSource.class).getProfitAndLoss(startDateField.getDate(), endDateField.getDate());
  }

  protected GenericTableModel buildTableModel() {
    // The fetched list is stored with setData before the table is built, so getData returns the
    // rows behind the current table.
    setData(fetchData());
    return ProfitAndLossTables.buildProfitAndLossTable(getData());
  }

  protected boolean hasSelection() {
    return true;
  }

  @Override
  public TableModel createTableModel() {
    //a selector entry must be chosen first
    if (!hasSelection()) {
      // For example, a subclass whose getSelectorLabel returns "Building" shows "A Building must
      // first be selected". The base class never reaches this line because its hasSelection always
      // returns true.
      MessageDialogs.showReportError("A " + getSelectorLabel() + " must first be selected");
      setBusy(true);
      // tableModel is left unchanged, so getTotalsModel still returns the previous table.
      return this.emptyTableModel;
    }
    tableModel = buildTableModel();
    checkEmpty(tableModel);
    return this.tableModel;
  }

  @Override
  public TableModel getTotalsModel() {
    return tableModel;
  }

  @Override
  public void configureTable(JTable table) {
    // Only the first two columns are visible, at widths 500 and 100. Columns 2 and 3 stay in the
    // model but are hidden from the table.
    setColumnWidth(table, 0, 500);
    setColumnWidth(table, 1, 100);
    //hide these columns..
    hideColumns(table, new int[]{2, 3});
  }

  @Override
  protected String getTemplateName() {
    return "ProfitAndLoss.xml";
  }
}
