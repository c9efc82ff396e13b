/*
 * Hosts the receipt screen's two views, an entry view and a list view, registered under ENTRY_KEY
 * and LIST_KEY, with ReceiptListPanel2 as its button panel. Actions from that panel arrive here
 * and go to whichever view is current, found with instanceof checks on getCurrentPanel. The email
 * button is visible only while the entry view is shown, and the list view is shown first.
 */
package com.selnovik;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiptWorkArea extends com.drarara.ui.UiContext {
   private static Logger logger = LoggerFactory.getLogger(ReceiptWorkArea.class);
   /**
    * Set by createContextPanel; every method here that reaches the button panel depends on that
    * having run.
    */
   private ReceiptListPanel2 receiptPanel;
   private ReceiptViewPanel entryPanel;
   private ReceiptsPanel listPanel;
   public static final String ENTRY_KEY = "ReceiptEntry";
   public static final String LIST_KEY = "ReceiptList";

   public ReceiptWorkArea(com.drarara.ui.LandlordWindow context) {
      super("receipts", context);
      this.entryPanel = new ReceiptViewPanel(this);
      this.listPanel = new ReceiptsPanel(this);
      this.addView(this.entryPanel, "ReceiptEntry");
      this.addView(this.listPanel, "ReceiptList");
      this.showView("ReceiptList");
   }

   public ReceiptViewPanel getEntryPanel(String key) {
      // The key is ignored, and the single entry panel is returned.
      return this.entryPanel;
   }

   @Override
   public void showScreen(String key) {
      super.showScreen(key);
      // Email is offered only for the entry view key.
      this.setEmailVisible("ReceiptEntry".equals(key));
   }

   public void returnToEntry() {
      // Nothing happens while SharedFlags.active is set or while the list view is current.
      if (!SharedFlags.active) {
         JPanel panel = this.getCurrentPanel();
         if (panel instanceof ReceiptViewPanel) {
            this.entryPanel.emailReceipt(this);
         }
      }

   }

   public void setEmailVisible(boolean visible) {
      this.receiptPanel.setEmailVisible(visible);
   }

   @Override
   public JPanel createContextPanel() {
      this.receiptPanel = new ReceiptListPanel2(this);
      return this.receiptPanel;
   }

   public void resetEntry() {
      this.entryPanel.newReceipt();
      this.receiptPanel.setContextText("Receipt Entry");
   }

   /**
    * Always false from the entry view, after enabling detail if the user is authorized. From the
    * list view, the list panel's viewReceipt decides.
    */
   public boolean canLeaveEntry() {
      JPanel payload = this.getCurrentPanel();
      if (payload instanceof ReceiptViewPanel) {
         if (UserSession.ensureAuthorized()) {
            this.entryPanel.enableDetail();
         }

         return false;
      } else {
         return this.listPanel.getReceiptListPanel().viewReceipt();
      }
   }

   @Override
   public void startEditing() {
      this.receiptPanel.setEditingState();
   }

   @Override
   public boolean canLeave() {
      // Answer 0 saves and leaves, 1 leaves without saving, and any other answer, such as
      // cancelling, keeps the user here.
      if (this.receiptPanel.isEditing()) {
         UiUtil.restoreCursorIfIdle();
         int result = MessageDialogs.showConfirmWithCancel("Would you like to save before leaving this workarea ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");
         if (result == 0) {
            UiUtil.clearBusy();
            this.saveEntry();
         } else if (result != 1) {
            return false;
         }
      }

      return true;
   }

   public void cancelEntry() {
      this.receiptPanel.setViewingState();
      this.receiptPanel.setContextText("Receipt Entry");
   }

   @Override
   public void clearModified() {
      this.receiptPanel.markSaved();
   }

   @Override
   public void refresh() {
      // Skipped entirely while SharedFlags.active is set; otherwise the entry view reloads its
      // receipt and the list view its filters.
      if (!SharedFlags.active) {
         this.receiptPanel.rebuildLayout();
         JPanel panel = this.getCurrentPanel();
         this.setEmailVisible(panel instanceof ReceiptViewPanel);
         if (panel instanceof ReceiptViewPanel) {
            this.entryPanel.refreshReceipt();
         } else {
            this.listPanel.loadFilters();
         }
      }

   }

   public void saveEntry() {
      this.entryPanel.saveReceipt();
   }

   public void deleteSelected() {
      JPanel panel = this.getCurrentPanel();
      if (panel instanceof ReceiptViewPanel) {
         this.entryPanel.deleteReceipt();
      } else {
         if (!(panel instanceof ReceiptsPanel)) {
            // Any current panel other than the two views is an invalid state and throws.
            throw new InvalidStateException("1121030128pm");
         }

         this.listPanel.printReceipt();
      }

   }

   public void scheduleReceipt() {
      JPanel panel = this.getCurrentPanel();
      if (panel instanceof ReceiptViewPanel) {
         this.entryPanel.scheduleReceipt(this);
      } else {
         if (!(panel instanceof ReceiptsPanel)) {
            throw new InvalidStateException("1202091218am");
         }

         this.listPanel.scheduleReceipt(this);
      }

   }

   @Override
   public void showListView(boolean hasSelection) {
      // List state is set before goToList, and the list then shows its suggested receipts.
      this.receiptPanel.setListState();
      this.receiptPanel.goToList(hasSelection);
      this.listPanel.showSuggestedReceipts();
   }
}
