/*
 * Cashflow report for a single building. createSelectorPanel makes the building combo box and
 * prepare loads its buildings. createTableModel stops with an error until a building is chosen.
 * createReportModel loads that building's transactions between the inherited start and end dates,
 * and fillReportProperties copies the building's name and address fields into the report.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class BuildingCashflowReport extends CashflowReport {

  public static String TITLE = "Cashflow for one building";
  // This field has no initializer, because an initializer would run after super() and overwrite
  // the combo box created during superclass construction.
  private BuildingComboBox buildingSelector;

  public BuildingCashflowReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);
    // buildingSelector is assigned only in createSelectorPanel, so the superclass constructor must
    // already have called it for this listener registration to work.
    buildingSelector.addActionListener(actionListener);
  }

  @Override
  public String getReportName() {
    return TITLE;
  }

  @Override
  public TableModel createTableModel() {
    //do not allow the building to be -1
    if (buildingSelector.getSelectedBuildingId() == -1) {
      MessageDialogs.showReportError("A building must first be selected");
      setBusy(true);
      return createDataModel();
    }
    return super.createTableModel();
  }

  @Override
  protected String getTemplateName() {
    return "CashflowForOneBuilding.xml";
  }

  @Override
  public String getParentLabel() {
    return "Building";
  }

  @Override
  public JComponent createSelectorPanel(UiContext context) {
    buildingSelector = new BuildingComboBox();
    return buildingSelector;
  }

  @Override
  public void prepare() {
    buildingSelector.loadBuildings();
    restoreGraphType();
  }

  @Override
  protected GenericTableModel createReportModel() {
    this.setTransactions(Services.getInjector().getInstance(TransactionRepository.class).getByBuildingInRange(buildingSelector.getSelectedBuildingId(),
        startDate.getDate(), endDate.getDate()));
    return (GenericTableModel) Services.getInjector().getInstance(AccountTableSource.class).createModel(getTransactions());
  }

  @Override
  protected void fillReportProperties(JFreeReport report) {
    // getSelectedItem returns Object, so the cast assumes the combo box holds Building items and
    // that one of them is selected.
    Building selectedItem = (Building) buildingSelector.getSelectedItem();
    report.setProperty("report.building.name", selectedItem.getName());
    report.setProperty("report.building.address", selectedItem.getAddress());
    // City and state are joined with a comma and space, for example "Springfield, IL".
    report.setProperty("report.building.cityAndState", selectedItem.getCity() + ", " + selectedItem.getState());
    report.setProperty("report.building.country", selectedItem.getCountry());
    report.setProperty("report.building.zip", selectedItem.getZip());
  }
}
