/*
 * Lists account entries for a date range, optionally for one account, and lets the caller read the
 * entries chosen in the table. The range and account are set through setters before the dialog is
 * shown, and setVisible(true) has the table reload its rows from those values.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JPanel;

import org.joda.time.LocalDate;

public class ItemSelectionDialog extends ButtonDialog {
   /**
    * The column order matches ItemSelectionTable's COL_ constants; the last column holds the entry
    * object itself.
    */
   public static final String[] COLUMN_NAMES;
   private ItemSelectionTable table;
   /**
    * -1 means no account filter, so the table lists entries from all accounts.
    */
   int accountId = -1;
   /**
    * Package-private because ItemSelectionTable reads these dates and may move them back.
    */
   LocalDate startDate = DateUtils.today();
   LocalDate endDate;

   public ItemSelectionDialog(com.drarara.ui.UiContext context) {
      super(null, context);
      this.endDate = DateUtils.today();
      this.setSize(450, 225);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Centers the dialog: on a 1920x1080 screen the 450x225 window goes to (735, 428).
      this.setLocation(screenSize.width / 2 - this.getWidth() / 2, screenSize.height / 2 - this.getHeight() / 2);
   }

   @Override
   public String getSaveIconKey() {
      return "dialogs/select";
   }

   public void setStartDate(LocalDate date) {
      this.startDate = date;
   }

   public void setEndDate(LocalDate date) {
      this.endDate = date;
   }

   public void setAccountId(int accountId) {
      this.accountId = accountId;
   }

   @Override
   public String getDialogTitle() {
      return "Item Entry Selection";
   }

   @Override
   public JPanel createContentPanel(com.drarara.ui.UiContext context) {
      this.table = new ItemSelectionTable(this, context);
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout(5, 5));
      panel.add(this.table);
      return panel;
   }

   @Override
   public void setVisible(boolean visible) {
      try {
         UiUtil.clearBusy();
         // Rows are reloaded only when the dialog is being shown and SharedFlags.active is false;
         // hiding just closes it.
         if (!SharedFlags.active && visible) {
            this.table.refreshData();
         }

         super.setVisible(visible);
      } catch (Exception exception) {
         // Any failure goes to the handler instead of propagating, and the cursor is restored
         // either way.
         ExceptionHandler.handleException(exception, this.getDialogModel());
      } finally {
         UiUtil.restoreCursorIfIdle();
      }

   }

   public Vector<com.drarara.core.data.accountdata.AccountEntry> getSelectedItems() {
      return this.table.getSelectedItems();
   }

   static {
      COLUMN_NAMES = new String[]{"Date", "Description", "Amount", "Account Entry"};
   }
}
