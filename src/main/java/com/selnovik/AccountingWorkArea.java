/*
 * Accounting work area that holds an entry page and a list page and switches between them by key,
 * with an AccountingListPanel, built in createPanel, as its button bar. Commands such as checks,
 * copy, partial payment, schedule and printing go to whichever page is current, and they throw
 * InvalidStateException when it is neither. accountingList exists only after createPanel has run,
 * so the methods that use it depend on that call.
 */
package com.selnovik;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.LandlordWindow;
import com.drarara.ui.UiContext;

public class AccountingWorkArea extends UiContext
{
	private static Logger LOG = LoggerFactory.getLogger(AccountingWorkArea.class);
	private AccountingListPanel accountingList;
	private AccountEntryPanel entryPanel = new AccountEntryPanel(this);
	private AccountingPanel listPanel = new AccountingPanel(this);
	/**
	 * ENTRY_KEY and LIST_KEY hold the same strings the code passes literally to registerPanel and
	 * selectPanel.
	 */
	public static final String ENTRY_KEY = "AccountEntryEntry";
	public static final String LIST_KEY = "AccountEntryList";
	
	public AccountingWorkArea(LandlordWindow mainWorkArea) {
		super("accounting", mainWorkArea);
		registerPanel(entryPanel, "AccountEntryEntry");
		registerPanel(listPanel, "AccountEntryList");
		showPanel("AccountEntryList");
	}
	
	/**
	 * The key is not used; the single entry panel is always returned.
	 */
	public AccountEntryPanel getEntryPanel(String key) {
		return entryPanel;
	}
	
	public void setLateFeeVisible(boolean isVisible) {
		accountingList.setLateFeeVisible(isVisible);
	}
	
	@Override
	public JPanel createPanel() {
		accountingList = new AccountingListPanel(this);
		return accountingList;
	}
	
	public boolean isEntryValid() {
		return entryPanel.isPanelValid();
	}
	
	public AccountEntry getEntry() {
		return entryPanel.getEntry();
	}
	
	/**
	 * Returns false on the entry page. Otherwise it reports the summary selection; opening an entry
	 * sets the entry title.
	 */
	public boolean hasListChanges() {
		if ((currentPanel() instanceof AccountEntryPanel)) {
			return false;
		}
		return listPanel.getSummaryPanel().viewEntry();
	}
	
	public void newEntry() {
		entryPanel.newEntry();
		accountingList.setContextText("Accounting Entry");
	}
	
	public void loadEntry(AccountEntry entry) {
		entryPanel.setEntry(entry);
		accountingList.setContextText("Accounting Entry");
	}
	
	@Override
	public void onHide() { accountingList.setEditingState(); }
	
	@Override
	public boolean canLeave()
	{
		// The question is asked only while editing. Answer 0 saves and leaves, 1 leaves without
		// saving, and any other answer, such as closing the dialog, keeps the user here.
		if (accountingList.isEditing()) {
			int num = MessageDialogs.showConfirmWithCancel("Would you like to save before leaving this workarea ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");
			if (num == 0) {
				saveEntry();
			} else if (num != 1) {
				return false;
			}
		}
		return true;
	}
	
	public void refreshEntryPanel() {
		accountingList.setViewingState();
		accountingList.setContextText("Accounting Entry");
	}
	
	@Override
	public void undo() { accountingList.markSaved();
	}
	
	@Override
	public void onShow() {
		// Does nothing while SharedFlags.active is set. Otherwise it hides the late-fee button,
		// rebuilds the button bar and refreshes only the current page.
		if (SharedFlags.active) {
			return;
		}
		setLateFeeVisible(false);
		accountingList.rebuildLayout();
		JPanel current = currentPanel();
		if ((current instanceof AccountEntryPanel)) {
			entryPanel.refreshEntry();
		} else if ((current instanceof AccountingPanel)) {
			listPanel.loadFilters();
		}
	}
	
	@Override
	public void selectPanel(String panel)
	{
		showPanel(panel);
	}
	
	public void saveEntry() { entryPanel.saveEntry(); }
	
	/**
	 * Prints the report on the entry page and the listed entries on the list page.
	 */
	public void undoChanges()
	{
		JPanel current = currentPanel();
		if ((current instanceof AccountEntryPanel)) {
			entryPanel.printReport();
		} else if ((current instanceof AccountingPanel)) {
			listPanel.printEntries();
		} else {
			throw new InvalidStateException("2108031210am");
		}
	}
	public void createChecks() {
		JPanel current = currentPanel();
		if ((current instanceof AccountEntryPanel)) {
			entryPanel.createCheck();
		} else if ((current instanceof AccountingPanel)) {
			listPanel.createChecks();
		} else {
			throw new InvalidStateException("0804140733pm");
		}
	}
	
	public void openWorkArea(UiContext context)
	{
		JPanel current = currentPanel();
		if ((current instanceof AccountEntryPanel)) {
			// The entry page schedules with this work area; the list page uses the context passed
			// in, which AccountingListPanel sets to this same work area.
			entryPanel.scheduleEntry(this);
		} else if ((current instanceof AccountingPanel)) {
			listPanel.scheduleEntry(context);
		} else { throw new InvalidStateException("1002090300pm");
		}
	}
	
	public void copyEntry()
	{
		JPanel current = currentPanel();
		if ((current instanceof AccountEntryPanel)) {
			entryPanel.copyEntry();
		} else if ((current instanceof AccountingPanel)) {
			listPanel.copyEntry(this);
		} else { throw new InvalidStateException("1002090300pm");
		}
	}
	
	public void partialPayment() {
		JPanel current = currentPanel();
		if ((current instanceof AccountEntryPanel)) {
			entryPanel.applyPartialPayment();
		} else if ((current instanceof AccountingPanel)) {
			listPanel.createPartialPayment(this);
		} else { throw new InvalidStateException("1002090300pm");
		}
	}
	
	@Override
	public void onVisibilityChanged(boolean isVisible)
	{
		// Puts the button bar back in the list state and navigates to the list, passing isVisible
		// as goToList's saveChanges argument; goToList also calls onShow. It then resets the list
		// and reloads the selection.
		accountingList.setListState();
		accountingList.goToList(isVisible);
		listPanel.reset();
		reloadSelection();
	}
}
