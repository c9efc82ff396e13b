/*
 * Cashflow report for a single tenant. createSelectorPanel makes the tenant combo box and prepare
 * loads its items. createTableModel stops with an error until a tenant is chosen.
 * createReportModel loads that tenant's transactions between the inherited start and end dates,
 * and fillReportProperties copies the tenant's full name and address into the report.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class TenantCashflowReport extends CashflowReport {

  public static String TITLE = "Cashflow for one tenant";
  // This field has no initializer, because an initializer would run after super() and overwrite
  // the combo box created during superclass construction.
  private TenantComboBox tenantSelector;

  public TenantCashflowReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);
    // tenantSelector is assigned only in createSelectorPanel, so the superclass constructor must
    // already have called it for this registration to work.
    tenantSelector.addActionListener(actionListener);
  }

  @Override
  public TableModel createTableModel() {
    //do not allow the tenant to be -1
    if (tenantSelector.getSelectedId() == -1) {
      MessageDialogs.showReportError("A tenant must first be selected");
      setBusy(true);
      return createDataModel();
    }
    return super.createTableModel();
  }

  @Override
  public String getReportName() {
    return TITLE;
  }

  @Override
  protected String getTemplateName() {
    return "CashflowForOneTenant.xml";
  }

  @Override
  public String getParentLabel() {
    return "Tenant";
  }

  @Override
  public JComponent createSelectorPanel(UiContext context) {
    tenantSelector = new TenantComboBox();
    return tenantSelector;
  }

  @Override
  public void prepare() {
    tenantSelector.loadItems();
    restoreGraphType();
  }

  @Override
  protected GenericTableModel createReportModel() {
    this.setTransactions(Services.getInjector().getInstance(TransactionRepository.class).getByTenantInRange(tenantSelector.getSelectedId(),
        startDate.getDate(), endDate.getDate()));
    return (GenericTableModel) Services.getInjector().getInstance(AccountTableSource.class).createModel(getTransactions());
  }

  @Override
  protected void fillReportProperties(JFreeReport report) {
    // getSelectedItem returns Object, so the cast assumes the combo box holds Tenant items and
    // that one of them is selected. City and state are joined as "City, State".
    Tenant selectedItem = (Tenant) tenantSelector.getSelectedItem();
    report.setProperty("report.tenant.fullname", selectedItem.getFullName());
    report.setProperty("report.tenant.address", selectedItem.getAddress());
    report.setProperty("report.tenant.cityAndState", selectedItem.getCity() + ", " + selectedItem.getState());
    report.setProperty("report.tenant.country", selectedItem.getCountry());
    report.setProperty("report.tenant.zip", selectedItem.getZip());
  }
}
