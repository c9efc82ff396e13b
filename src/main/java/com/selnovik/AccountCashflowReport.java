/*
 * Cashflow report for a single account. The selector built in createSelectorPanel picks the
 * account, and createReportModel loads that account's transactions for the inherited date range
 * and turns them into a table model. fillReportProperties then adds the account name to the
 * report.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class AccountCashflowReport extends CashflowReport {

  public static String TITLE = "Cashflow for one account";
  // This field has no initializer. Java runs field initializers after super() returns, so an
  // initializer here would overwrite the selector created during superclass construction.
  private AccountSelectorPanel accountSelector;

  public AccountCashflowReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);
    // accountSelector is assigned only in createSelectorPanel, so that method must already have
    // run inside the superclass constructor for this call to find it.
    accountSelector.addAccountListener(actionListener);
  }

  @Override
  public TableModel createTableModel() {
    //do not allow the account to be -1
    if (accountSelector.getSelectedAccountId() == -1) {
      MessageDialogs.showReportError("An account must first be selected");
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
    return "CashflowForOneAccount.xml";
  }

  @Override
  public String getParentLabel() {
    return "Account";
  }

  @Override
  public JComponent createSelectorPanel(UiContext context) {
    accountSelector = new AccountSelectorPanel(context);
    return accountSelector.getAccountCombo();
  }

  @Override
  public void prepare() {
    accountSelector.loadAccounts();
    restoreGraphType();
  }

  @Override
  protected GenericTableModel createReportModel() {
    // startDate and endDate are inherited fields. The loaded transactions are stored with
    // setTransactions and read back with getTransactions to build the model.
    this.setTransactions(Services.getInjector().getInstance(TransactionRepository.class).getByAccountInRange(accountSelector.getSelectedAccountId(),
        startDate.getDate(), endDate.getDate()));
    return (GenericTableModel) Services.getInjector().getInstance(AccountTableSource.class).createModel(getTransactions());
  }

  @Override
  protected void fillReportProperties(JFreeReport report) {
    report.setProperty("report.account.name", accountSelector.getSelectedAccount().getName());
  }
}
