/*
 * Profit and loss for one building, built on ProfitLossReport's hooks. createSelector supplies the
 * building combo box for the form, and hasSelection blocks the table until a building id other
 * than -1 is chosen. fetchData asks the profit-and-loss source for that building over the form's
 * date range, and addExtraProperties adds the building's details to the report.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.reportdata.ProfitAndLossData;
import com.drarara.ui.UiContext;

import java.util.List;

import javax.swing.JComboBox;

import org.jfree.report.JFreeReport;

public class BuildingProfitLossReport extends ProfitLossReport {

  public static final String TITLE2 = "Profit & loss for building";
  /**
   * Set by createSelector, which the ProfitLossReport constructor calls. It has no initializer,
   * because one would run after that constructor and replace the combo box with null.
   */
  private BuildingComboBox buildingSelector;

  public BuildingProfitLossReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);
  }

  @Override
  public String getReportName() {
    return TITLE2;
  }

  @Override
  protected String getSelectorLabel() {
    return "Building";
  }

  @Override
  protected JComboBox<?> createSelector() {
    buildingSelector = new BuildingComboBox();
    return buildingSelector;
  }

  @Override
  protected boolean hasSelection() {
    return buildingSelector.getSelectedBuildingId() != -1;
  }

  @Override
  public void prepare() {
    buildingSelector.loadBuildings();
  }

  @Override
  protected void addExtraProperties(JFreeReport report) {
    // getSelectedItem returns Object, so the cast relies on the combo box holding Building items
    // and on a building being selected.
    Building selectedItem = (Building) buildingSelector.getSelectedItem();
    report.setProperty("report.building.name", selectedItem.getName());
    report.setProperty("report.building.address", selectedItem.getAddress());
    report.setProperty("report.building.cityAndState", selectedItem.getCity() + ", " + selectedItem.getState());
    report.setProperty("report.building.country", selectedItem.getCountry());
    report.setProperty("report.building.zip", selectedItem.getZip());
  }

  @Override
  protected List<ProfitAndLossData> fetchData() {
    return Services.getInjector().getInstance(ProfitLossSource.class).getProfitAndLossForBuilding(buildingSelector.getSelectedBuildingId(), getStartDate(), getEndDate());
  }

  @Override
  protected String getTemplateName() {
    return "ProfitAndLossForBuilding.xml";
  }
}
