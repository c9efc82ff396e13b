/*
 * Shows the receipt table with view, new and delete buttons on its east side. Viewing or creating
 * a receipt loads it into the ReceiptEntry panel taken from the work area and switches to that
 * panel. Deleting and scheduling act on the table selection, through the receipt repository and
 * the scheduled receipt service. UiUtil busy and cursor calls bracket the long steps.
 */
package com.selnovik;

import javax.swing.table.TableModel;
import java.io.File;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.drarara.ui.UiContext;

public class ReceiptListPanel extends JPanel
{
   private ReceiptListTable receiptTable;

   JButton viewButton = new JButton();
   JButton newButton = new JButton();
   JButton deleteButton = new JButton();
   private ReceiptWorkArea context;

   public ReceiptListPanel(ReceiptWorkArea context)
   {
      this.context = context;
      this.receiptTable = new ReceiptListTable(context);
      this.receiptTable.setOwner(this);
      setLayout(new BorderLayout());
      add(this.receiptTable);
      this.receiptTable.setSelectionMode(2);

      Vector buttons = new Vector();

      buttons.add(this.viewButton);
      buttons.add(this.newButton);
      buttons.add(this.deleteButton);

      ButtonIcons.styleButton(this.viewButton, "tabbedPanel/viewTabbedButton");
      ButtonIcons.styleButton(this.newButton, "tabbedPanel/newTabbedButton");
      ButtonIcons.styleButton(this.deleteButton, "tabbedPanel/deleteTabbedButton");

      add(UiUtil.createButtonPanel(buttons), "East");

      ReceiptListActionListener an = new ReceiptListActionListener(this, context);

      this.viewButton.addActionListener(an);
      this.newButton.addActionListener(an);
      this.deleteButton.addActionListener(an);
   }

   protected ReceiptListTable getReceiptTable() { return this.receiptTable; }
   
   
   @Override
   public void setVisible(boolean visible)
   {
      try
      {
         UiUtil.clearBusy();
         
         // The table is not reloaded while SharedFlags.active is set, but the panel is still shown
         // or hidden.
         if (!SharedFlags.active) {
        	 this.receiptTable.reloadData();
         }
         super.setVisible(visible);
      }
      catch (Exception e)
      {
    	  // Errors from reloading go to the exception handler instead of leaving setVisible. The
    	  // finally block restores the cursor in either case.
    	  ExceptionHandler.handleException(e, this.context);
      }
      finally
      {
         UiUtil.restoreCursorIfIdle();
      }
   }

   public void refreshReceipts()
   {
      // Hidden panels are not reloaded. setVisible reloads the table when the panel is shown
      // again.
      if (isVisible())
      {
         this.receiptTable.reloadData();
      }
   }


   private void reopenReceiptEntry()
   {
      this.context.showPanel("ReceiptEntry");
      this.context.markSaved();
      this.context.cancelEntry();
      this.context.focusPanel("ReceiptEntry");
   }

   protected int[] getSelectedReceiptIds() {
       return this.receiptTable.getSelectedReceiptIds();
   }

   void deleteSelected()
   {
      UiUtil.restoreCursorIfIdle();
      // With no selection an error is shown. One selected row gets a singular confirmation and
      // several rows get a plural one.
      if (this.receiptTable.getSelectedCount() <= 0)
      {
         MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
         return;
      }

      int action = ConfirmDialog.showWarning(this.receiptTable.getSelectedCount() == 1 ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?");

      // A result of 1 from the warning dialog cancels the delete.
      if (action == 1) {
         return;
      }
      
	  if (!UserSession.ensureAuthorized()) {
		 return;
	  }

      UiUtil.clearBusy();
      
      // The rows are read once, and the table is refreshed only after the loop. Each index
      // therefore still refers to a row that was selected before deleting began.
      int[] rows = this.receiptTable.getSelectedIndices();

      for (int i = 0; i < rows.length; i++)
      {
         // The repository is looked up again on each pass. Each selected receipt is deleted by its
         // ID.
         ReceiptRepository receiptService = ServiceLocator.getInjector().getInstance(ReceiptRepository.class);

         receiptService.delete(this.receiptTable.getReceiptAt(rows[i]).getID());
      }

      refreshReceipts();

      UiUtil.restoreCursorIfIdle();
   }

   public boolean viewReceipt()
   {
      UiUtil.restoreCursorIfIdle();
      
      // A negative index means no row is selected.
      if (this.receiptTable.getSelectedIndex() < 0)
      {
         MessageDialogs.showError("You must first select which receipt to view", "No Receipt Selected");

         return false;
      }

      UiUtil.clearBusy();
      
      com.drarara.core.data.Receipt receipt = this.receiptTable.getSelectedReceipt();
      // Only the current selection is loaded, even when several rows are selected.
      ReceiptViewPanel receiptPanel = this.context.getEntryPanel("ReceiptEntry");
      receiptPanel.setReceipt(receipt);

      reopenReceiptEntry();
      
      UiUtil.restoreCursorIfIdle();

      return true;
   }

   void newReceipt(ActionEvent evt)
   {
      UiUtil.clearBusy();
      
      ReceiptViewPanel receiptPanel = this.context.getEntryPanel("ReceiptEntry");
      receiptPanel.newReceipt();

      reopenReceiptEntry();
      // Called after reopenReceiptEntry, so the new receipt's fields end up enabled whatever the
      // role.
      receiptPanel.enableDetail();
      
      UiUtil.restoreCursorIfIdle();
   }

   public void printList()
   {
      String reportName = "ReceiptList.xml";

      File report = ReportHelper.findReportFile(reportName);
      // Column 4 of the table model supplies the values passed to the report builder.
      Vector receipts = TableModelUtils.getColumnValues(this.receiptTable.getTableModel(), 4);

      TableModel ds = OccupancyTableBuilder.buildReceiptList(receipts);

      ReportPrinter.printReport(this, report, ds);
   }

   public void scheduleReceipt(UiContext uiContext)
   {
      UiUtil.restoreCursorIfIdle();

      int[] rows = this.receiptTable.getSelectedIndices();

      // Exactly one selected row is required.
      if (rows.length <= 0)
      {
         MessageDialogs.showError("You must first select which receipt to schedule", "No Receipt Selected");

         return;
      }
      else if (rows.length > 1) {
         MessageDialogs.showError("You can only select one receipt to schedule at a time", "Too many Receipts Selected");

         return;
      }

      com.drarara.core.data.Receipt e = this.receiptTable.getSelectedReceipt();
      ScheduledReceipt s = null;

      ScheduleDialog dialog = new ScheduleDialog("Scheduled Receipt", false, uiContext);
      dialog.setVisible(true);
      int action = dialog.getResult();

      // Cancelling only disposes of the dialog. Otherwise the dialog's start date, frequency and
      // advance notice are read before it is disposed of.
      if (action == ButtonDialog.RESULT_CANCELLED) {
         dialog.dispose();
         return;
      }
      
      UiUtil.clearBusy();
      
      s = ScheduledReceiptFactory.fromReceipt(e);
      s.setStartDate(dialog.getStartDate());
      s.setFrequency(dialog.getFrequency());
      s.setAdvanceNotice(dialog.getAdvanceNotice());

      dialog.dispose();

      // An empty schedule is reported and not saved.
      if (s.isEmpty())
      {
         UiUtil.restoreCursorIfIdle();
         MessageDialogs.showError("There is no information to be saved. Scheduled Receipt will not be saved.", "Schedule Receipt will not be saved");
         return;
      }
      
      UiUtil.clearBusy();
      
      s.setStatus(1);

      ScheduledReceiptService scheduledReceiptService = ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class);

      scheduledReceiptService.save(s);
      
      // After saving, every view in the work area is refreshed so the new schedule appears.
      this.context.refreshAll();
   }
}
