/*
 * Profit and loss for one landlord through ProfitLossReport's hooks. createSelector supplies the
 * sorted filter combo box, and hasSelection requires an id other than -1. fetchData asks the
 * profit-and-loss source for that landlord over the form's dates, and addExtraProperties adds the
 * landlord's details. prepare reloads the combo box items and then passes the box and its form
 * label to LandlordReportNames.updateLandlordSelection.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;
import com.drarara.ui.UiContext;

import java.util.List;

import javax.swing.JComboBox;

import org.jfree.report.JFreeReport;

public class LandlordProfitLossReport extends ProfitLossReport {

  public static final String TITLE3 = "Profit & loss for a landlord";
  /**
   * Set by createSelector during the ProfitLossReport constructor. It has no initializer, because
   * one would run afterwards and reset the field to null.
   */
  private SortedFilterComboBox landlordSelector;

  public LandlordProfitLossReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);
  }

  @Override
  public String getReportName() {
    return TITLE3;
  }

  @Override
  protected String getSelectorLabel() {
    return "Landlord";
  }

  @Override
  protected JComboBox<?> createSelector() {
    landlordSelector = new SortedFilterComboBox();
    return landlordSelector;
  }

  @Override
  public String getLabel() {
    return LandlordReportNames.stripLandlordSuffix(this.getReportName());
  }

  @Override
  protected boolean hasSelection() {
    return landlordSelector.getSelectedId() != -1;
  }

  @Override
  public void prepare() {
    landlordSelector.loadItems();
    // This runs after loadItems, so the selection update works on the freshly loaded list. The
    // label component is non-null here because the constructor always adds a selector row for this
    // class.
    LandlordReportNames.updateLandlordSelection(landlordSelector, getSelectorLabelComponent());
  }

  @Override
  protected void addExtraProperties(JFreeReport report) {
    // The landlord is read directly, so one must be selected. City and state are joined as "City,
    // State".
    Landlord landlord = landlordSelector.getSelectedEntry();
    report.setProperty("report.landlord.name", landlord.getName());
    report.setProperty("report.landlord.address", landlord.getAddress());
    report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
    report.setProperty("report.landlord.country", landlord.getCountry());
    report.setProperty("report.landlord.zip", landlord.getZip());
  }

  @Override
  protected List<ProfitAndLossData> fetchData() {
    return Services.getInjector().getInstance(ProfitLossSource.class).getProfitAndLossForLandlord(landlordSelector.getSelectedId(), getStartDate(), getEndDate());
  }

  @Override
  protected String getTemplateName() {
    return "ProfitAndLossForLandlord.xml";
  }
}
