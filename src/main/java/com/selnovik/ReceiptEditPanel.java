/*
 * Shows one scheduled receipt in an editor tab, with a save button whose icon signals unsaved
 * changes. The state field becomes 0 after markDirty and -1 once an entry is shown, saved or
 * abandoned. onNew, onList and saveReceipt all branch on this state. Saving and deleting go
 * through ScheduledReceiptService. The receipts vector collects entries created by onNew, and
 * blank ones are dropped when the user returns to the list.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiptEditPanel extends AbstractTabbedPanel
{
   private static Logger logger = LoggerFactory.getLogger(ReceiptEditPanel.class);

   private static final int STATE_UNSAVED = 0;
   private static final int STATE_SAVED = -1;
   private ScheduledReceiptEditor receiptForm;
   private JButton saveButton;
   /**
    * Holds the entries added by onNew. onList removes an entry that is still empty.
    */
   private Vector<ScheduledReceipt> receipts = new Vector();

   /**
    * 0 means there are unsaved changes and -1 means there is nothing to save. The two constants
    * above name these values.
    */
   private int state = -1;
   /**
    * Set by ScheduledReceiptsPanel and used after a delete to refresh every view.
    */
   private ReceiptWorkArea context2;

   public ReceiptEditPanel(ScheduledReceiptsPanel parentPanel, UiContext context)
   {
      super(parentPanel, context);
   }

   public void setContext(ReceiptWorkArea context) {
      this.context2 = context;
   }

   @Override
   public void loadData(Object data)
   {
   }

   @Override
   public FormLayout createLayout()
   {
      // One row that grows from the top, holding a growing 615px column, a 1px gap, a centered
      // 72px column and an 8px margin.
      return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
   }

   protected void reset()
   {
      this.state = -1;
      ButtonIcons.applyNormalIcon(this.saveButton);
      getParentPanel().showTable();
   }

   /**
    * Resets the state to saved after loading, which drops any unsaved flag left from the previous
    * entry.
    */
   public void showEntry(ScheduledReceipt entry)
   {
      this.receiptForm.loadEntry(entry);

      this.state = -1;
      ButtonIcons.applyNormalIcon(this.saveButton);
   }

   @Override
   public void reload()
   {
      this.receiptForm.getEntry();
   }

   @Override
   public void onNew(ActionEvent evt)
   {
      // Prompts only when there are unsaved changes. Result 0 saves, result 1 discards them, and any
      // other result, or a save that does not complete, keeps the form as it is.
      if (this.state == 0)
      {
         int action = MessageDialogs.showConfirmWithCancel("Would you like to save this receipt before creating a new receipt ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");

         if (action == 0) {
            saveReceipt();
            if (this.state == 0) {
               return;
            }
         }
         else if (action != 1) {
            return;
         }

      }

      this.receiptForm.getEntry();

      ScheduledReceipt receipt = new ScheduledReceipt();
      // The new blank entry is tracked so that onList can drop it if nothing is entered.
      getReceipts().add(receipt);

      this.receiptForm.loadEntry(receipt);

      this.state = -1;

      ButtonIcons.applyNormalIcon(this.saveButton);
   }

   @Override
   public void onList(ActionEvent evt)
   {
      if (this.state == 0)
      {
         int action = MessageDialogs.showConfirmWithCancel("Would you like to save this receipt before going to the list view ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");

         if (action == 0)
         {
            saveReceipt();
            if (this.state == 0) {
               return;
            }
         }
         else if (action != 1)
         {
            return;
         }
      }

      ScheduledReceipt tempReceipt = this.receiptForm.updateEntry();

      // A blank entry, such as one created by onNew and never filled in, is removed from the
      // vector.
      if (tempReceipt.isEmpty()) {
         getReceipts().remove(tempReceipt);
      }
      this.state = -1;
      ButtonIcons.applyNormalIcon(this.saveButton);

      super.onList(evt);
   }

   public void setReceipts(Vector<ScheduledReceipt> receipts)
   {
      this.receipts = receipts;
   }

   public Vector<ScheduledReceipt> getReceipts()
   {
      return this.receipts;
   }

   public void markDirty()
   {
      this.state = 0;
      ButtonIcons.applyNeedsSavingIcon(this.saveButton);
   }

   @Override
   public void onDelete(ActionEvent evt)
   {
      // A result of 1 cancels the delete. Any other result goes on to the authorization check.
      int action = ConfirmDialog.showWarning("Are you sure you want to delete this receipt ?");

      if (action == 1) {
         return;
      }
      
      if (!UserSession.ensureAuthorized()) {
    	  return;
      }
      ScheduledReceipt entry = this.receiptForm.updateEntry();

      ScheduledReceiptService scheduledReceiptService = ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class);

      scheduledReceiptService.delete(entry.getID());

      this.context2.refreshAll();

      getParentPanel().showTable();
   }

   @SneakyThrows
   void saveReceipt()
   {
      // Does nothing unless markDirty has flagged changes, so extra clicks on the save button have
      // no effect.
      if (this.state != 0) {
         return;
      }

      ScheduledReceipt entry = this.receiptForm.getEntry();

      // Validation runs after the entry is read from the form. A failure leaves the state at 0, so
      // onNew and onList stay on the form.
      if (!this.receiptForm.validateInput())
      {
         MessageDialogs.showError("To save a scheduled receipt you must have the \"Repeat\" and \"Starting\" values filled", "Error validating receipt receipt");
         return;
      }

      try
      {
         ScheduledReceiptService scheduledReceiptService = ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class);

         entry = scheduledReceiptService.save(entry);

         // The entry returned by the service is loaded back into the form, which also resets the
         // state through the editor.
         this.receiptForm.loadEntry(entry);

         refreshForm();

         ButtonIcons.applyNormalIcon(this.saveButton);

         this.state = -1;
      }
      catch (ProcessingException ex)
      {
         // The stored copy is reloaded by ID. This discards the unsaved edits and, through
         // showEntry, resets the state to -1.
         MessageDialogs.showSaveError(ex);

         int id = entry.getID();

         loadReceipt(id);
      }
      catch (DataException|WarningException|ConfigurationException ex)
      {
         // These exceptions are logged and rethrown. @SneakyThrows lets checked exceptions leave
         // without a throws clause.
         logger.error(ex.getMessage(), ex);
         throw ex;
      } }

   private void loadReceipt(int id) {
      ScheduledReceiptService scheduledReceiptService = ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class);

      ScheduledReceipt receipt = scheduledReceiptService.findById(id);

      showEntry(receipt);
   }

   public void refreshForm()
   {
      // Skipped while the tab is hidden.
      if (!isVisible())
         return;
      this.receiptForm.reloadChoices();
   }

   @Override
   public JButton[] createExtraButtons(UiContext uiContext)
   {
      JButton[] buttons = new JButton[1];

      this.saveButton = new JButton();
      this.saveButton.setActionCommand("tabbedPanel/saveTabbedButton");

      SaveReceiptListener saveReceiptListener = new SaveReceiptListener(this, uiContext);
      this.saveButton.addActionListener(saveReceiptListener);

      buttons[0] = this.saveButton;

      return buttons;
   }

   @Override
   public boolean hasExtraButtons()
   {
      return true;
   }

   @Override
   public JPanel createMainPanel(UiContext uiContext)
   {
      this.receiptForm = new ScheduledReceiptEditor(this, uiContext);
      return this.receiptForm;
   }
}
