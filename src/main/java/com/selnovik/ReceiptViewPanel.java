/*
 * Hosts a ReceiptDetailPanel and keeps the receipt it shows in step with that panel. setReceipt
 * hands the same receipt to the detail panel. saveReceipt first has the detail panel copy its
 * fields into that receipt, then stores it through the receipt repository. Emailing, printing and
 * scheduling act on the held receipt's ID or contents.
 */
package com.selnovik;

import org.jfree.report.JFreeReport;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiptViewPanel extends JPanel {
  private static Logger logger = LoggerFactory.getLogger(ReceiptViewPanel.class);

  private com.drarara.core.data.Receipt receipt = new com.drarara.core.data.Receipt();
  private ReceiptDetailPanel detailPanel;

  public ReceiptViewPanel(ReceiptWorkArea context) {
    setLayout(new BorderLayout(0, 0));

    add(createDetailPanel(context));

    // The detail panel was built by createDetailPanel above, so its listeners can now receive the
    // context.
    this.detailPanel.setContext(context);
  }

  public void enableDetail() {
    this.detailPanel.enableFields();
  }
  
  public JPanel createDetailPanel(UiContext uiContext) {
    this.receipt = new com.drarara.core.data.Receipt();
    this.detailPanel = new ReceiptDetailPanel(uiContext);
    return this.detailPanel;
  }

  public void emailReceipt(UiContext uiContext)
  {
    TenantRepository tenantService = ServiceLocator.getInjector().getInstance(TenantRepository.class);
    Tenant tenant = tenantService.getTenantById(this.receipt.getTenantId());

    // A missing tenant or a blank email only produces a warning, and the report is emailed either
    // way.
    if (tenant == null) {
      MessageDialogs.showValidationWarning("Warning: Please note that no tenant is selected for this invoice.\nThe \"To\" email address will be blank by default.", "Warning: Invalid Email Address");
    }
    else {
      boolean emailIsInvalid = TextUtils.isBlank(tenant.getEmail(), true);
      if (emailIsInvalid) {
        MessageDialogs.showValidationWarning("Warning: Please note the tenant has no email.", "Warning: Invalid Email Address");
      }
    }

    String recipient = tenant == null ? "" : tenant.getEmail();

    JFreeReport ds = ReceiptReports.buildReceipt(this.receipt.getID());

    EmailSender.emailReport(ds, "Receipt " +this.receipt.getID(), recipient, uiContext);
  }

  protected TableModel createItemsTableModel()
  {
    Vector v = this.receipt.getItems();

    // One row per receipt item, holding the formatted date, the description and the amount as a
    // Double.
    Object[][] data = new Object[v.size()][];

    for (int i = 0; i < v.size(); i++)
    {
      ReceiptItem item = (ReceiptItem)v.elementAt(i);
      data[i] = new Object[4];
      data[i][0] = UserSession.formatDate(item.getDate());
      data[i][1] = item.getDescription();

      data[i][2] = new Double(MoneyUtils.toDouble(item.getAmount()));
    }

    return new ReceiptPaymentsTableModel(data, this.receipt.getComment());
  }

  public void deleteReceipt() {
    UiUtil.clearBusy();
    
    ReceiptReports.printReceipt(this.receipt.getID());
  }

  public void scheduleReceipt(UiContext uiContext)
  {
    UiUtil.restoreCursorIfIdle();
    
    ScheduleDialog dialog = new ScheduleDialog("Scheduled Receipt", false, uiContext);
    dialog.setVisible(true);
    int action = dialog.getResult();

    if (action == ButtonDialog.RESULT_CANCELLED) {
      dialog.dispose();
      return;
    }

    // The fields are copied into the receipt first, so the schedule is built from what is on
    // screen and not from the last saved state.
    this.detailPanel.saveToReceipt();

    ScheduledReceipt s = ScheduledReceiptFactory.fromReceipt(this.receipt);
    s.setStartDate(dialog.getStartDate());
    s.setFrequency(dialog.getFrequency());
    s.setAdvanceNotice(dialog.getAdvanceNotice());

    dialog.dispose();

    // An empty schedule is reported and not saved.
    if (s.isEmpty())
    {
      MessageDialogs.showError("There is no information to be saved. Scheduled Receipt will not be saved.", "Schedule Receipt will not be saved");
      return;
    }

    s.setStatus(1);

    ScheduledReceiptService scheduledReceiptService = ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class);

    scheduledReceiptService.save(s);
  }

  public void saveReceipt()
  {
    this.detailPanel.saveToReceipt();

    ReceiptRepository receiptService = ServiceLocator.getInjector().getInstance(ReceiptRepository.class);
    // The returned receipt replaces the held one. refreshReceipt then reloads it from the
    // repository when the panel is visible.
    this.receipt = receiptService.save(this.receipt);

    refreshReceipt();
  }

  public void newReceipt() {
    this.receipt = new com.drarara.core.data.Receipt();
    setReceipt(this.receipt);

    enableDetail();
  }

  public boolean canClose()
  {
    return true;
  }

  public void refreshReceipt()
  {
    if (!isVisible())
      return;
    // ID -1 marks an unsaved receipt. It is replaced by a fresh one instead of being looked up.
    if (getReceipt().getID() == -1)
    {
      newReceipt();
      return;
    }

    ReceiptRepository receiptService = ServiceLocator.getInjector().getInstance(ReceiptRepository.class);
    setReceipt(receiptService.getRecordById(getReceipt().getID()));
  }

  public com.drarara.core.data.Receipt getReceipt()
  {
    return this.receipt;
  }

  public void setReceipt(com.drarara.core.data.Receipt e) {
    this.receipt = e;

    // Loads the receipt into the detail panel, which also reapplies the role-based editability.
    this.detailPanel.setReceipt(e);
  }
}
