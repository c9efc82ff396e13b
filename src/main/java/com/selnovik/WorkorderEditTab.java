/*
 * Edit tab for a suggested workorder. Its own accept, accept-for-today, list and delete buttons
 * replace the standard new, list and delete buttons. markModified sets a state flag that goToList
 * uses to offer accepting before leaving. Accepting writes the workorder through the bill writer
 * and returns to the table, but only when the form input is valid.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

public class WorkorderEditTab extends AbstractTabbedPanel {
   private static final int MODIFIED_STATE = 0;
   private static final int CLEAN_STATE = -1;
   private WorkorderForm2 form;
   JButton acceptButton;
   JButton todayButton;
   JButton deleteButton;
   JButton listButton3;
   /**
    * 0 (modified) or -1 (clean). Only markModified sets 0; no icon follows it here.
    */
   private int state;

   public WorkorderEditTab(WorkorderTabbedPanel2 tabbedPanel, UiContext context) {
      super(tabbedPanel, context);
      this.state = -1;
   }

   @Override
   public FormLayout createLayout() {
      return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
   }

   @Override
   public void loadData(Object context) {
   }

   public void loadWorkorder(SuggestedWorkorder workorder) {
      this.form.loadWorkorder(workorder);
      // A freshly loaded workorder starts clean.
      this.state = -1;
   }

   @Override
   public void reload() {
      this.form.getWorkorder();
   }

   @Override
   public JButton[] createExtraButtons(UiContext context) {
      this.acceptButton = new JButton();
      this.acceptButton.setActionCommand("tabbedPanel/acceptTabbedButton");
      this.todayButton = new JButton();
      this.todayButton.setActionCommand("tabbedPanel/todayTabbedButton");
      this.deleteButton = new JButton();
      this.deleteButton.setActionCommand("tabbedPanel/deleteTabbedButton");
      this.listButton3 = new JButton();
      this.listButton3.setActionCommand("tabbedPanel/listTabbedButton");
      BusyGuardedActionListener listener = new WorkorderButtonListener2(this, context);
      this.acceptButton.addActionListener(listener);
      this.todayButton.addActionListener(listener);
      this.deleteButton.addActionListener(listener);
      this.listButton3.addActionListener(listener);
      // Display order differs from creation order: the list button comes before delete.
      return new JButton[]{this.acceptButton, this.todayButton, this.listButton3, this.deleteButton};
   }

   @Override
   public boolean hasExtraButtons() {
      return true;
   }

   @Override
   public JPanel createMainPanel(UiContext context) {
      this.form = new WorkorderForm2(this, context);
      return this.form;
   }

   public void goToList() {
      if (this.state == 0) {
         UiUtil.restoreCursorIfIdle();
         // Only Accept (0) accepts. Any other answer still goes to the list and drops the changes.
         int confirm = MessageDialogs.showConfirmWithCancel("Would you like accept this item before going to the list view ? If you do not save the changes will be lost", "Do you wish to accept?", "Accept", "Cancel");
         if (confirm == 0) {
            UiUtil.clearBusy();
            // If the form input is invalid, nothing is accepted and the method still continues to
            // the list.
            this.accept();
         }
      }

      this.state = -1;
      super.onList((ActionEvent)null);
   }

   public void markModified() {
      this.state = 0;
   }

   public void deleteItem() {
      if (MessageDialogs2.showWarning("Are you sure you want to delete this item ?") == 0) {
         if (!UserSession.ensureAuthorized()) {
            return;
         }

         SuggestedWorkorder w = this.form.getWorkorder();
         // Deletes by the workorder's ID through BillStore, then returns to the table.
         ServiceLocator.getInjector().getInstance(BillStore.class).deleteBill(w.getID());
         this.getParentPanel().showTable();
      }

   }

   void accept() {
      this.acceptItem(false);
   }

   void acceptForToday() {
      this.acceptItem(true);
   }

   private void acceptItem(boolean forToday) {
      // Invalid input does nothing, and the state stays as it was.
      if (this.form.isInputValid()) {
         SuggestedWorkorder w = this.form.getWorkorder();
         if (forToday) {
            // Accept-for-today updates the workorder, while plain accept adds it.
            ServiceLocator.getInjector().getInstance(BillWriter.class).updateWorkorder(w);
         } else {
            ServiceLocator.getInjector().getInstance(BillWriter.class).addWorkorder(w);
         }

         // The context is refreshed before the tab is marked clean and the table is shown.
         this.getContext().refresh();
         this.state = -1;
         this.getParentPanel().showTable();
      }

   }

   public void saveForm() {
      this.form.saveForm();
   }

   @Override
   public boolean hasNewButton() {
      return false;
   }

   @Override
   public boolean hasListButton() {
      return false;
   }

   @Override
   public boolean hasDeleteButton() {
      return false;
   }
}
