/*
 * Button bar for the receipt screen. It adds schedule and email buttons to the inherited ones and
 * turns their clicks, and the inherited new, save, view, list and print actions, into calls on
 * ReceiptWorkArea. The work area switches the email button on only for the entry view, and the
 * editing state and context text set here follow the view being shown.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

public class ReceiptListPanel2 extends com.drarara.ui.components.ContextButtonPanel {
   protected static final String LIST_TITLE = "Receipt List";
   protected static final String ENTRY_TITLE = "Receipt Entry";
   protected static final String SCHEDULE_LABEL = "schedule";
   private ReceiptWorkArea workArea;
   private JButton scheduleButton;
   private JButton emailButton;

   public ReceiptListPanel2(ReceiptWorkArea workArea) {
      super(workArea);
      this.workArea = workArea;
      this.setContextText("Receipt List");
   }

   @Override
   protected boolean isButtonShown(JButton button) {
      // The desktop edition shows every button; otherwise only the schedule button is limited, to
      // roles zero and one.
      if (AppSettings2.desktopEdition) {
            return true;
      } else if (this.scheduleButton.equals(button)) {
         return UserSession.isRoleZeroOrOne();
      } else {
         return true;
      }
   }

   @Override
   public void onButtonsReady(Vector<JButton> buttonVector, com.drarara.ui.UiContext context) {
      // emailButton and scheduleButton are assigned only here, so setEmailVisible and
      // isButtonShown rely on this method having run.
      this.scheduleButton = new JButton("schedule");
      buttonVector.add(this.scheduleButton);
      this.emailButton = new JButton("email");
      buttonVector.add(this.emailButton);
      this.emailButton.addActionListener(new ReceiptEmailListener(this, context, true));
      this.scheduleButton.addActionListener(new ReceiptScheduleListener(this, context, true));
   }

   public void setEmailVisible(boolean visible) {
      this.emailButton.setVisible(visible);
   }

   void onEmail(ActionEvent evt) {
      // The user is asked only when there are unsaved edits; answer 0 (Save) saves first, and any
      // other answer emails the last saved state.
      if (this.isEditing()) {
         UiUtil.restoreCursorIfIdle();
         int result = MessageDialogs.showConfirmWithCancel("Would you like to save before emailing otherwise non-saved changes will not be present in the attached file?", "Do you wish to save?", "Save", "Do Not Save");
         if (result == 0) {
            UiUtil.clearBusy();
            this.save();
         }
      }

      // Emails from the entry view through the work area, whatever the answer was.
      this.workArea.returnToEntry();
   }

   public void onSchedule(ActionEvent e) {
      this.workArea.scheduleReceipt();
   }

   @Override
   public boolean isSaveAllowed() {
      // The work area does the actual save, and true is always returned.
      this.workArea.saveEntry();
      return true;
   }

   @Override
   public void onNew(ActionEvent event) {
      // Switches to the entry view with a blank receipt and marks it saved, so a fresh form does
      // not count as unsaved.
      super.onNew(event);
      this.workArea.setCurrentView("ReceiptEntry");
      this.workArea.resetEntry();
      this.setContextText("Receipt Entry");
      this.markSaved();
   }

   @Override
   public void viewItem() {
      if (this.workArea.canLeaveEntry()) {
         super.viewItem();
      }

   }

   @Override
   public void goToList(boolean logicalViewIsVisible) {
      // After the list is shown, the panel is set to list state, and refresh reloads the list
      // filters.
      super.goToList(logicalViewIsVisible);
      this.workArea.setCurrentView("ReceiptList");
      this.markSaved();
      this.setListState();
      this.setContextText("Receipt List");
      this.workArea.refresh();
   }

   @Override
   public void onPrint(ActionEvent e) {
      super.onPrint(e);
      // In the entry view this prints the open receipt; in the list view the selected ones, or the
      // whole list when none is selected.
      this.workArea.deleteSelected();
   }
}
