/*
 * Wraps an accounting-entry form in a tabbed content panel and holds the `AccountEntry` currently
 * shown. The constructor builds the form through `createTopPanel`, which must run before the form
 * is given its work area. Save, copy, refresh and partial payment each obtain a record, from
 * `TransactionRepository` via `ServiceLocator` or from a dialog, and pass it back to the form.
 * Check creation is gated by `validateForCheck`; scheduling turns the current entry into an
 * `AccountingEntry` saved through `AccountDataSource`. Printing fills a report from a string
 * parameter table built from the current entry.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryBasicTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.TabbedContentPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountEntryPanel extends TabbedContentPanel {
   private static Logger LOG = LoggerFactory.getLogger(AccountEntryPanel.class);

   /**
    * Starts as a blank entry; save, copy, refresh, partial payment and `displayEntry` replace it,
    * and check creation, printing and scheduling read it.
    */
   private AccountEntry entry = new AccountEntry();
   private AccountingEntryPanel entryForm;
   private AccountingWorkArea parentFrame;

   public AccountEntryPanel(AccountingWorkArea uiContext) {
      super(uiContext);
      parentFrame = uiContext;
      setLayout(new BorderLayout(0, 0));

      // `createTopPanel` assigns `entryForm` as a side effect, so the `setWorkArea` call below
      // depends on this line running first.
      add(createTopPanel(uiContext));
      setBackground(UiColors.BACKGROUND);
      entryForm.setWorkArea(uiContext);
   }

   @Override
   public void refresh() {
      // Deliberately blank
   }

   @Override
   public Component getDefaultComponent() {
      // Deliberately blank
      return null;
   }

   @Override
   public JPanel createTopPanel(UiContext uiContext) {
      entryForm = new AccountingEntryPanel(uiContext);
      entryForm.setBackground(UiColors.BACKGROUND);
      return entryForm;
   }

   /**
    * Validate data
    */
   public boolean isPanelValid() {
      return entryForm.isValidEntry();
   }

   public void saveEntry() {
      // Form values are collected before the repository save. The record returned by
      // `saveTransaction` replaces the field and is pushed into the form with `setAccountingData`,
      // which skips the late-fee update that `displayEntry` does.
      entryForm.collectAccountingData();

      TransactionRepository txRepo = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
      entry = txRepo.saveTransaction(entry);

      entryForm.setAccountingData(entry);
   }

   public void newEntry() {
      entry = new AccountEntry();

      // The blank entry is flagged `BaseRecord.UPDATE`, as `copyEntry` and `scheduleEntry` flag
      // records before saving.
      entry.setStatus(BaseRecord.UPDATE);

      displayEntry(entry);
   }

   public void setEntry(AccountEntry entry) {
      displayEntry(entry);
      updateLateFeeFlag(entry);
   }

   /**
    * Updates the work area depending on whether the entry is a late fee.
    */
   private void updateLateFeeFlag(AccountEntry entry) {
      // While `SharedFlags.active` is set, the work area's late-fee control is left as it is.
      if (SharedFlags.active) {
         return;
      }
      if (parentFrame != null) {
         Category category = ServiceLocator.getInjector().getInstance(CategoryService.class).getCategory(entry.getCategoryId());
         // Visibility is the negation of an exact name match. For example, a category named "Late
         // Fee" hides the control, and any other name, including "late fee", shows it.
         parentFrame.setLateFeeVisible(!"Late Fee".equals(category.getName()));
      }
   }

   public AccountEntry getEntry() {
      return entry;
   }

   public void refreshEntry() {
      // A hidden panel skips the reload entirely.
      if (!isVisible()) {
         return;
      }

      // An ID of -1 means no stored record to fetch, so the panel resets to a fresh blank entry
      // instead of querying the repository.
      if (getEntry().getID() == -1) {
         newEntry();

         return;
      }

      AccountEntry updated = ServiceLocator.getInjector().getInstance(TransactionRepository.class).getTransactionById(getEntry().getID());
      displayEntry(updated);
   }

   public void displayEntry(AccountEntry entry) {
      this.entry = entry;

      entryForm.setAccountingData(this.entry);
      updateLateFeeFlag(entry);
   }

   /**
    * Returns the first failing rule's message, or null when the entry can back a check. For
    * example, an entry with ID 5 and check ID 3 stops at the second test, even if its account is
    * also unset.
    */
   private String validateForCheck(AccountEntry toCheck) {

      if (toCheck.getID() <= -1) {
         return "You cannot create or print a check from a new Accounting Entry that has not been yet saved.";
      }
      if (toCheck.getCheckId() > -1) {
         return "This Accounting Entry is already associated to another Check.";
      }
      if (toCheck.getAccountId() == -1) {
         return "You cannot create a Check without first setting the Account.";
      }

      // The payment type must be Check
      if (!CurrentIdHolder.isCurrent(toCheck.getPaymentTypeId())) {
         return "The Check payment type is required to print the check from the Accounting Entry";
      }

      return null;
   }

   public void createCheck() {

      String message = validateForCheck(entry);
      if (message != null) {
         MessageDialogs.showError(message, "Error Creating Check");
         return;
      }

      // The dialog is disposed once `setVisible(true)` returns.
      CreateCheckDialog adv = new CreateCheckDialog(parentFrame);
      adv.showForEntry(entry);
      adv.setVisible(true);
      adv.dispose();
   }

   public void copyEntry() {
      // The copy, not the original, is saved, and the saved copy becomes the displayed entry, so
      // the panel switches to the new record.
      AccountEntry copy = entry.copy();
      copy.setStatus(BaseRecord.UPDATE);

      TransactionRepository txRepo = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
      entry = txRepo.saveTransaction(copy);
      displayEntry(entry);

      MessageDialogs.showCheckmark("Accounting Entry has been copied", "Accounting Entry Copied");
   }

   public void applyPartialPayment() {
      // Partial payment needs an unset date paid and a `hasPayment` result of true, which here
      // means no recorded amount.
      if (DateUtils.isUnset(entry.getDatePaid()) && hasPayment(entry)) {
         PartialPaymentDialog dialog = new PartialPaymentDialog(parentFrame);
         dialog.setPayment(entry);
         dialog.setVisible(true);
         // The dialog's returned payment replaces the current entry and is redisplayed.
         entry = dialog.getPayment();
         displayEntry(entry);
      } else {
         MessageDialogs.showError("The selected entry has either a Date Paid or Amount Paid and therefore a Partial Payment cannot be applied.", "Invalid Accounting Entry");
      }
   }

   private boolean hasPayment(AccountEntry payment) {
      // True for a null or blank amount or exactly "0.00". Strings such as "0" or "0.0" return
      // false.
      return TextUtils.isNullOrBlank(payment.getAmountPaid()) || "0.00".equals(payment.getAmountPaid());
   }

   public void printReport() {
      // The table model gets an empty 0-by-0 array, so every printed value comes from the
      // parameter table. The comments flag comes from a user setting.
      ReportPrinter.printReport(this, ReportHelper.findReportFile("AccountingEntry.xml"), new AccountEntryBasicTableModel(new String[0][0]), buildReportParams(), isCommentsEnabled());
   }

   public void scheduleEntry(UiContext uiContext) {
      entryForm.collectAccountingData();

      ScheduleDialog sd = new ScheduleDialog("Scheduled Accounting Entries", entry.getDescription(), uiContext);
      sd.setVisible(true);
      // A dialog result of 2 disposes the dialog and ends the method without saving.
      if (sd.getResult() == 2) {
         sd.dispose();
         return;
      }

      // Form data is collected again after the dialog closes, before the entry is converted by
      // `ScheduleFactory`.
      entryForm.collectAccountingData();
      AccountingEntry payment = ScheduleFactory.createFrom(entry);
      payment.setFrequency(sd.getFrequency());
      payment.setStartDate(sd.getStartDate());
      payment.setAdvanceNotice(sd.getAdvanceNotice());
      // The description edited in the dialog, seeded from the entry's description, replaces the
      // one copied from the entry.
      payment.setDescription(sd.getDescription());
      sd.dispose();

      // An empty scheduled entry is reported and not saved.
      if (payment.isEmpty()) {
         MessageDialogs.showError("There is no information to be saved. Scheduled Account Entry will not be saved.", "Schedule Account Entry will not be saved");
         return;
      }

      payment.setStatus(BaseRecord.UPDATE);

      AccountDataSource accountDataSource = ServiceLocator.getInjector().getInstance(AccountDataSource.class);
      accountDataSource.saveEntry(payment);
      MessageDialogs.showCheckmark("Scheduled entry successfully created.", "Scheduled entry created");
   }

   private boolean isCommentsEnabled() {
      return UserSession.isSettingEnabled("Printing.accounting.comments");
   }

   private Hashtable<String, String> buildReportParams() {
      AccountDataService acctService = ServiceLocator.getInjector().getInstance(AccountDataService.class);
      // `Hashtable` rejects null values, so each value put below must be non-null or `put` throws
      // `NullPointerException`.
      Hashtable<String, String> parms = new Hashtable<String, String>();
      parms.put("report.entry.dateDue", DateUtils.formatDate(entry.getDateDue(), UserSession.getDateFormat()));
      parms.put("report.entry.date", DateUtils.formatDate(entry.getDatePaid(), UserSession.getDateFormat()));
      parms.put("report.entry.dateDiscrepency", Integer.toString(entry.getDateDiscrepancy()));
      parms.put("report.entry.description", entry.getDescription());
      parms.put("report.entry.amountDue", entry.getAmountDue());
      parms.put("report.entry.amount", entry.getAmountPaid());
      parms.put("report.entry.notes", entry.getNotes());
      parms.put("report.entry.amountRemaining", entry.getAmountRemaining());
      // A negative payment type ID prints as an empty string. The account and category lookups
      // below have no such guard.
      parms.put("report.entry.typeOfPayment", entry.getPaymentTypeId() < 0 ? "" :
            ServiceLocator.getInjector().getInstance(PaymentTypeService.class).getPaymentType(entry.getPaymentTypeId()).getName());
      parms.put("report.entry.account", acctService.getAccountData(entry.getAccountId()).getName());
      parms.put("report.entry.category", ServiceLocator.getInjector().getInstance(CategoryService.class).getCategory(entry.getCategoryId()).getName());
      parms.put("report.entry.vendor", DisplayNames.getVendorName(entry.getVendorId()));
      parms.put("report.entry.tenant", DisplayNames.getTenantName(entry.getTenantId()));
      parms.put("report.entry.building", DisplayNames.getBuildingName(entry.getBuildingId()));
      parms.put("report.entry.unit", DisplayNames.getUnitName(entry.getUnitId()));
      return parms;
   }
}
