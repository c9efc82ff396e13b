/*
 * Data tab for a scheduled accounting entry: it hosts an EntryDetailsPanel and a save button and
 * tracks unsaved edits. markDirty, called from the panel's listeners, sets STATE_DIRTY and
 * switches the save icon. saveScheduled, setData, onNew, onList and resetForm return the tab to
 * STATE_CLEAN. onNew and onList offer to save a dirty form first and stop if the save leaves it
 * dirty. createMainPanel must have run before any method that uses detailPanel.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntryFormComponent extends AbstractTabbedPanel {
	private static Logger log = LoggerFactory.getLogger(EntryFormComponent.class);
	private static final int STATE_DIRTY = 0;
	private static final int STATE_CLEAN = -1;

	private EntryDetailsPanel detailPanel;
	private JButton saveButton;
	   /**
	    * onNew appends each new entry here, and onList removes the current entry if it is empty.
	    */
	   private Vector<AccountingEntry> entries = new Vector<AccountingEntry>();
	   private int editState = STATE_CLEAN;
	   /**
	    * Set through setController; onDelete refreshes it after deleting.
	    */
	   private AccountingWorkArea controller;
	   
	public EntryFormComponent(ScheduledEntriesTabbedPanel parentPanel,UiContext ctx) {
		super(parentPanel,ctx);
	}
	
	public void setController(AccountingWorkArea workarea) {
		controller = workarea;
	}

	public void loadData(Object myData) {
	}

	public void refreshDetails() {
		   if (!isVisible()) {
		    return;
		   }

		   detailPanel.refreshFromStore();		
	}

	public FormLayout createLayout() {
		return new FormLayout("615px:grow, 1px, center:72px, 8px","top:default:grow");
	}

	public void setData(AccountingEntry entry) {
		detailPanel.loadEntry(entry);
		// Clean is set after loadEntry because loading can fire change listeners that mark the
		// form dirty.
		editState = STATE_CLEAN;
	    ButtonIcons.applyNormalIcon(saveButton);
	}

	public void reload() {
		// Only copies the controls into the current entry; nothing is reloaded from storage.
		detailPanel.getEntry();
		
	}

	@Override
	public JButton[] createExtraButtons(UiContext ctx) {
	    final JButton[] buttons = new JButton[1];
	    saveButton = new JButton();
	    saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
	    SaveButtonListener2 listener = new SaveButtonListener2(this,ctx);
	    saveButton.addActionListener(listener);
	    buttons[0] = saveButton;
	    return buttons;
	}

	@Override
	public boolean hasExtraButtons() {
		return true;
	}

	@Override
	public JPanel createMainPanel(UiContext ctx) {
		detailPanel = new EntryDetailsPanel(this,ctx);
		return detailPanel;
	}
	   public void onNew(ActionEvent e) {
		   // save current schedule before moving on, if necessary
		   if (editState == STATE_DIRTY) {
			   String prompt = "Would you like to save this entry before creating a new entry ?"; 
			   prompt += " If you do not save this data will be lost";
			   int ok = MessageDialogs.showConfirmWithCancel(prompt, "Do you wish to save?", "Save", "Do Not Save");

			   // Closing the dialog cancels; OK saves and continues only if the form became clean;
			   // any other answer discards the edits and continues.
			   if (ok == JOptionPane.CLOSED_OPTION) {
				   return;
			   }
			   if (ok == JOptionPane.OK_OPTION) {
				   saveScheduled();
				   if (editState == STATE_DIRTY) {
					   return;
				   }
			   }
		   }
	   	// The current controls are written into the old entry before the new blank one replaces
	   	// it; the result is not used.
	   	detailPanel.getEntry();
	       AccountingEntry entry = new AccountingEntry();
	       getEntries().add(entry);
	       detailPanel.loadEntry(entry);	       
			editState = STATE_CLEAN;
			ButtonIcons.applyNormalIcon(saveButton);
	   }

	   protected void resetForm() {
		   	editState = STATE_CLEAN;
		   	ButtonIcons.applyNormalIcon(saveButton);
		   	this.getParentPanel().showTablePanel();
	   }

	   @Override
	   public void onList( ActionEvent e ) {
		   // save current schedule before moving on, if necessary
		   if (editState == STATE_DIRTY) {
			   String prompt = "Would you like to save this entry before going to the list view ?"; 
			   prompt += " If you do not save this data will be lost";
			   int ok = MessageDialogs.showConfirmWithCancel(prompt, "Do you wish to save?", "Save", "Do Not Save");

			   if (ok == JOptionPane.CLOSED_OPTION) {
				   return;
			   }
			   if (ok == JOptionPane.OK_OPTION) {
				   saveScheduled();
				   if (editState == STATE_DIRTY) {
					   return;
				   }
			   }
		   }
		   // An entry left empty by the user is dropped from the entries list before returning to
		   // the list view.
		   AccountingEntry entry = detailPanel.readEntry();
		   if( entry.isEmpty() ) {
			   getEntries().remove(entry);			   
		   }
		   editState = STATE_CLEAN;
		   ButtonIcons.applyNormalIcon(saveButton);
	   	   super.onList( e );
	   }
	   
	   public void setEntries( Vector<AccountingEntry> entries ) {
		   this.entries = entries;
	   }

	   public Vector<AccountingEntry> getEntries() {
		   return entries;
	   }

	public void markDirty() {
	    editState = STATE_DIRTY;
	    ButtonIcons.applyNeedsSavingIcon(saveButton);
	}

	   @Override
	   public void onDelete( ActionEvent e ) {
		    int choice = MessageDialogs2.showWarning("Are you sure you want to delete this entry ?");
		    // Only OK deletes the entry. No or closing the dialog cancels.
		    if (choice != JOptionPane.YES_OPTION) {
		        return;
		    }
		    // The id to delete comes from the panel's current entry.
		    AccountingEntry entry = detailPanel.readEntry();
		    ServiceLocator.injector().getInstance(AccountDataSource.class).deleteEntry(entry.getID());
		    this.getParentPanel().showTablePanel();
		    // controller must have been set through setController.
		    controller.refresh();
	   }
	   
	void saveScheduled() {
		// A clean form saves nothing; an invalid tenant/building/unit selection returns silently
		// and leaves the form dirty.
		if (editState != STATE_DIRTY) {
			return;
		}
		if (!detailPanel.hasValidSelection()) {
			return;
		}

		AccountingEntry entry = detailPanel.getEntry();
		if (!detailPanel.isFormComplete()) {
			MessageDialogs.showError("To save a scheduled accounting entry you must have the \"Repeat\" and \"Starting\" values filled",
					"Error validating scheduled accounting entry");
			return;
		}
		// The entry returned by saveEntry is reloaded into the panel; if its id is not -1, the
		// start date, repeat and notice controls become locked.
		entry = ServiceLocator.injector().getInstance(AccountDataSource.class).saveEntry(entry);
		detailPanel.loadEntry(entry);
		refreshDetails();
	    ButtonIcons.applyNormalIcon(saveButton);
	    editState = STATE_CLEAN;
	}

}
