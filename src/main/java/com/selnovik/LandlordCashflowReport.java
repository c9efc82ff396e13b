/*
 * Cashflow report for one landlord. createSelectorPanel makes the sorted filter combo box and
 * registers it with setField, and createTableModel stops with an error until a landlord is chosen.
 * createReportModel loads the landlord's transactions between the inherited dates, and
 * fillReportProperties writes the landlord's name and address into the report. prepare restores
 * the graph type and then calls graphTypeKey.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class LandlordCashflowReport extends CashflowReport {

  private static Logger logger = LoggerFactory.getLogger(LandlordCashflowReport.class);
  public static String TITLE = "Cashflow for one landlord";
  // This field has no initializer, because an initializer would run after super() and overwrite
  // the combo box that createSelectorPanel assigned during superclass construction.
  private SortedFilterComboBox landlordSelector;

  public LandlordCashflowReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);
    // landlordSelector is assigned only in createSelectorPanel, so that method must already have
    // run in the superclass constructor for this call to succeed.
    landlordSelector.addActionListener(actionListener);
  }

  @Override
  public String getReportName() {
    return TITLE;
  }

  @Override
  public TableModel createTableModel() {
    //do not allow the landlord to be -1
    if (landlordSelector.getSelectedId() == -1) {
      MessageDialogs.showReportError("A landlord must first be selected");
      setBusy(true);
      return createDataModel();
    }
    return super.createTableModel();
  }

  @Override
  protected String getTemplateName() {
    return "CashflowForOneLandlord.xml";
  }

  @Override
  public String getParentLabel() {
    return "Landlord";
  }

  @Override
  public JComponent createSelectorPanel(UiContext context) {
    landlordSelector = new SortedFilterComboBox();
    setField(landlordSelector);
    return landlordSelector;
  }

  @Override
  public void prepare() {
    restoreGraphType();
    graphTypeKey();
  }

  @Override
  protected GenericTableModel createReportModel() {
    // The selected landlord id and the inherited start and end dates go to getByLandlordSorted.
    // The result is stored with setTransactions and read back to build the table.
    this.setTransactions(Services.getInjector().getInstance(TransactionRepository.class).getByLandlordSorted(landlordSelector.getSelectedId(),
        startDate.getDate(), endDate.getDate()));
    return (GenericTableModel) Services.getInjector().getInstance(AccountTableSource.class).createModel(getTransactions());
  }

  @Override
  protected void fillReportProperties(JFreeReport report) {
    // The landlord is read directly, so one must be selected. City and state are joined as "City,
    // State".
    Landlord landlord = landlordSelector.getSelectedEntry();
    report.setProperty("report.landlord.name", landlord.getName());
    report.setProperty("report.landlord.address", landlord.getAddress());
    report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
    report.setProperty("report.landlord.country", landlord.getCountry());
    report.setProperty("report.landlord.zip", landlord.getZip());
  }
}
