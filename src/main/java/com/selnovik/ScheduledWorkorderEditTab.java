/*
 * Edit tab for one scheduled workorder: it owns the form, a save button whose icon mirrors unsaved
 * changes, and a list of records. The change listeners call markModified, which sets the state to
 * modified. Loading, a successful save, starting a new workorder and leaving for the list set the
 * state back to clean. The new and list actions prompt to save first, but only while the state is
 * modified. Saving copies the form into the record, sends it to the record service and reloads the
 * form with the returned record.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class ScheduledWorkorderEditTab extends AbstractTabbedPanel {
   private static Logger logger = LoggerFactory.getLogger(ScheduledWorkorderEditTab.class);
   private static final int MODIFIED_STATE = 0;
   private static final int CLEAN_STATE = -1;
   private ScheduledWorkorderForm form;
   private JButton saveButton;
   private Vector<Record> items;
   /**
    * 0 (modified) or -1 (clean); saveWorkorder does nothing unless this is 0.
    */
   private int state;

   public ScheduledWorkorderEditTab(ScheduledWorkorderTabbedPanel tabs, UiContext context) {
      super(tabs, context);
      this.items = new Vector<>();
      this.state = -1;
   }

   @Override
   public void loadData(Object context) {
   }

   @Override
   public FormLayout createLayout() {
      return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
   }

   public void loadWorkorder(Record workorder) {
      this.form.loadWorkorder(workorder);
      // The form suppresses its change listeners while filling, so the tab can be reset to clean
      // right after.
      this.state = -1;
      ButtonIcons.applyNormalIcon(this.saveButton);
   }

   @Override
   public void reload() {
      // Syncs the form fields into its current record; the returned record is not used here.
      this.form.getWorkorder();
   }

   @Override
   public JButton[] createExtraButtons(UiContext context) {
      JButton[] extraButtons = new JButton[1];
      this.saveButton = new JButton();
      this.saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
      BusyGuardedActionListener listener = new SaveButtonListener(this, context);
      this.saveButton.addActionListener(listener);
      extraButtons[0] = this.saveButton;
      return extraButtons;
   }

   @Override
   public boolean hasExtraButtons() {
      return true;
   }

   @Override
   public JPanel createMainPanel(UiContext context) {
      this.form = new ScheduledWorkorderForm(this, context);
      return this.form;
   }

   @Override
   public void onNew(ActionEvent e) {
      UiUtil.restoreCursorIfIdle();
      // Only unsaved edits prompt. Do Not Save (1) goes on to the new workorder and drops the
      // edits; Cancel or closing the prompt stays on the current one.
      if (this.state == 0) {
         int confirm = MessageDialogs.showConfirmWithCancel("Would you like to save this Scheduled Workorder before creating a new Scheduled Workorder? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");
         if (confirm != 0 && confirm != 1) {
            return;
         }
         if (confirm == 0) {
            this.saveWorkorder();
         }
      }

      UiUtil.clearBusy();
      // Pushes any pending field values into the outgoing record before the form switches to the
      // new one.
      this.form.getWorkorder();
      Record workorder = new Record();
      // Role three users get their own vendor ID preset on the new record.
      if (UserSession.isRoleThree()) {
         workorder.setVendorId(UserSession.getCurrentUser().getVendorId());
      }

      // The new record joins items, and onList removes it again if it is still empty.
      this.getItems().add(workorder);
      this.form.loadWorkorder(workorder);
      this.state = -1;
      ButtonIcons.applyNormalIcon(this.saveButton);
      UiUtil.restoreCursorIfIdle();
   }

   @Override
   public void onList(ActionEvent e) {
      UiUtil.restoreCursorIfIdle();
      if (this.state == 0) {
         int confirm = MessageDialogs.showConfirmWithCancel("Would you like to save this Scheduled Workorder before going to the list view ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");
         if (confirm != 0 && confirm != 1) {
            return;
         }
         if (confirm == 0) {
            this.saveWorkorder();
         }
      }

      UiUtil.clearBusy();
      // getWorkorder syncs the fields first, so the emptiness check sees what was typed, not the
      // stored values.
      Record workorder = this.form.getWorkorder();
      if (workorder.isEmpty()) {
         this.getItems().remove(workorder);
      }

      this.state = -1;
      ButtonIcons.applyNormalIcon(this.saveButton);
      super.onList(e);
   }

   public void setItems(Vector<Record> items) {
      this.items = items;
   }

   public Vector<Record> getItems() {
      return this.items;
   }

   public void markModified() {
      // Switching the icon here gives the user a visible sign that unsaved edits exist.
      this.state = 0;
      ButtonIcons.applyNeedsSavingIcon(this.saveButton);
   }

   @Override
   public void onDelete(ActionEvent e) {
      UiUtil.restoreCursorIfIdle();
      // Only a result of 0 (OK) deletes; 1 or closing the dialog declines.
      if (MessageDialogs2.showWarning("Are you sure you want to delete this Scheduled Workorder?") == 0) {
         if (!UserSession.ensureAuthorized()) {
            return;
         }

         UiUtil.clearBusy();
         Record workorder = this.form.getWorkorder();
         // Deletes by the record's ID and then refreshes the surrounding area before returning to
         // the table view.
         ServiceLocator.getInjector().getInstance(RecordService.class).deleteRecord(workorder.getID());
         ((WorkorderArea)this.getContext()).refresh();
         this.getParentPanel().showTable();
      }

   }

   @SneakyThrows
   void saveWorkorder() {
      // A clean state skips saving entirely. When required values are missing, the error is shown
      // and the state stays modified.
      if (this.state == 0) {
         Record workorder = this.form.getWorkorder();
         UiUtil.restoreCursorIfIdle();
         if (!this.form.hasRequiredValues()) {
            MessageDialogs.showError("To save a Scheduled Workorder you must have the \"Repeat\" and \"Starting\" values filled", "Error validating Scheduled Workorder");
         } else {
            UiUtil.clearBusy();

            try {
               // The service returns the saved record, which replaces the local one so the form
               // shows server-side values, such as a newly assigned ID.
               workorder = ServiceLocator.getInjector().getInstance(RecordService.class).saveRecord(workorder);
               this.form.loadWorkorder(workorder);
               this.refresh();
               ButtonIcons.applyNormalIcon(this.saveButton);
               // Clean is set only after a successful save; every failure path leaves the tab
               // marked modified.
               this.state = -1;
            } catch (ConcurrentEditException e) {
               // Someone else changed the record: report it and reload the stored version
               MessageDialogs.showSaveError(e);
               // Reloading by ID discards the local edits and resets the tab to clean through
               // loadWorkorder.
               this.loadWorkorderById(workorder.getID());
            } catch (DataException | WarningException | ConfigurationException e) {
               logger.error(e.getMessage(), e);
               // The exception is logged and then rethrown unchanged; SneakyThrows lets checked
               // exceptions pass without a throws clause.
               throw e;
            }

         }
      }
   }

   private void loadWorkorderById(int id) {
      // The record is fetched through RecordService3, not the RecordService used for saving.
      Record workorder = ServiceLocator.getInjector().getInstance(RecordService3.class).getById(id);
      this.loadWorkorder(workorder);
   }

   public void refresh() {
      // While the tab is hidden, the form record is not updated.
      if (this.isVisible()) {
         this.form.updateWorkorder();
      }
   }
}
