/*
 * Expense report for one unit of a building. The constructor builds a form with building and unit
 * combo boxes, start and end date fields and a chart-type selector. It sends combo actions to the
 * action listener and date edits to the document listener. createTableModel loads the unit's
 * expense entries for the date range, keeps them for the charts and wraps the built table in a
 * sortable model. That sortable model then serves as the totals model and, through createReport,
 * as the report's data alongside the building, unit and date properties.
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

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class BuildingUnitExpensesReport2 extends ReportDefinition {

  private static Logger logger = LoggerFactory.getLogger(BuildingUnitExpensesReport2.class);
  // Null until createTableModel loads data. createReport and getTotalsModel both read it, so a
  // table must be built first.
  private SortableTableModel sortedModel;
  // Filled by createTableModel and shared by the three chart methods, so the charts show the
  // entries behind the last loaded table. It is null before the first load.
  private Vector<AccountEntry> entries;
  public static final String TITLE = "Expenses for a building unit";
  // Model with zero rows, used as the initial data model and returned when no unit is selected.
  private final AccountEntryBasicTableModel entryTableModel = new AccountEntryBasicTableModel(new String[0][]);
  private EntryColumnSorter comparator = new EntryColumnSorter();
  private JPanel formPanel;
  private DatePickerField startDateField;
  private DatePickerField endDateField;
  private BuildingUnitSelector2 buildingUnitSelector;
  private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(0);

  public BuildingUnitExpensesReport2(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);

    //create building and unit selector
    buildingUnitSelector = new BuildingUnitSelector2(1, context);

    //create date fields
    startDateField = new DatePickerField(context);
    endDateField = new DatePickerField(context);

    //register listeners
    startDateField.getDocument().addDocumentListener(documentListener);
    endDateField.getDocument().addDocumentListener(documentListener);
    // Both combo boxes report to the same action listener, so changing either the building or the
    // unit notifies it.
    buildingUnitSelector.getBuildingCombo().addActionListener(actionListener);
    buildingUnitSelector.getUnitCombo().addActionListener(actionListener);

    StyledFormPanel builder = new StyledFormPanel(0);
    builder.addLabeledField("Building", buildingUnitSelector.getBuildingCombo());
    builder.addLabeledField("Unit", buildingUnitSelector.getUnitCombo());
    builder.addLabeledComponent("Start date", startDateField);
    builder.addLabeledComponent("End date", endDateField);
    builder.nextLine();
    builder.addLabeledField("Chart Type", createGraphSelector(actionListener));
    formPanel = builder.getBuilder().getPanel();
  }

  @Override
  public TableModel createDataModel() {
    return entryTableModel;
  }

  @Override
  public String getReportName() {
    return TITLE;
  }

  @Override
  public JFreeReport createReport() {
    JFreeReport report = ReportHelper.loadReport(getTemplateName());
    // This reads sortedModel, so it needs a prior successful createTableModel. The model goes to
    // the report through removeLastRow under the query name "default".
    TableDataFactory dataFactory = new TableDataFactory("default", removeLastRow(sortedModel));
    report.setDataFactory(dataFactory);
    report.setQuery("default");

    //set building info...
    Building building = buildingUnitSelector.getSelectedBuilding();
    BuildingUnit unit = buildingUnitSelector.getSelectedUnit();
    report.setProperty("report.building.name", building.getName());
    report.setProperty("report.building.address", building.getAddress());
    // City and state are joined with a comma and space, for example "Springfield, IL".
    report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
    report.setProperty("report.building.country", building.getCountry());
    report.setProperty("report.building.zip", building.getZip());

    //set other properties
    report.setProperty("report.unit.name", unit.getName());
    report.setProperty("report.unit.description", unit.getDescription());

    //add properties for the report dates
    report.setProperty("report.startDate", startDateField.formatDate());
    report.setProperty("report.endDate", endDateField.formatDate());
    ReportHelper.setReportLogo(report);

    //apply report title and graph
    applyTitle(report);
    applyGraph(report);
    return report;
  }

  @Override
  public boolean hasChart() {
    return true;
  }

  @Override
  public JPanel getPanel2() {
    return formPanel;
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
    //do not allow the unit to be -1
    if (buildingUnitSelector.getSelectedUnit().getID() == -1) {
      MessageDialogs.showReportError("A building unit must first be selected");
      setBusy(true);
      return entryTableModel;
    }
    //load account entries...
    entries = Services.getInjector().getInstance(TransactionRepository.class).getExpensesByUnit(buildingUnitSelector.getSelectedUnit().getID(), startDateField.getDate(), endDateField.getDate());
    GenericTableModel model = TableModelFactory.createUnitExpensesModel(entries);
    checkEmpty(model);
    // The comparator is attached to the raw model before it is wrapped in PaymentSortModel.
    model.setComparator(comparator);
    // Kept in the field so that getTotalsModel and createReport use this same instance.
    sortedModel = new PaymentSortModel(model);
    return sortedModel;
  }

  @Override
  public TableModel getTotalsModel() {
    return this.sortedModel;
  }

  @Override
  public void prepare() {
    // Building -1 is the same id that the unit check treats as no selection, so each prepare
    // starts the form without a chosen building.
    buildingUnitSelector.selectBuilding(-1);
    restoreGraphType();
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
  public BufferedImage createPieChart() {
    // All three charts read the entries field, which is null until createTableModel has loaded a
    // unit.
    return ChartReports.renderCategoryPie(entries, "Expenses", false, false);
  }

  @Override
  public BufferedImage createBarChart() {
    return ChartReports.renderEntriesChart(entries, Colors.EXPENSE, false, false);
  }

  @Override
  public BufferedImage createLineGraph() {
    return ChartReports.renderExpenseSeries(entries, Colors.EXPENSE, false, false);
  }

  @Override
  protected String getTemplateName() {
    return "AccountingExpensesForOneBuildingUnit.xml";
  }
}
