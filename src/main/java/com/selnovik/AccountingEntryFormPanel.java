/*
 * Edit form for one suggested accounting entry: it hosts an EntryDetailsPanel2, supplies its own
 * accept, today, list, delete and late buttons, and writes the entry through AccountWriter.
 * loadEntry fills the form and clears the change flag, markChanged sets it, and confirmBeforeList
 * uses it to offer saving before going back to the table. Every save goes through saveEntry, which
 * refreshes the work area, so setContext and createMainPanel must have run first.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountingEntryFormPanel extends AbstractTabbedPanel
{
	private final static Logger log = LoggerFactory.getLogger(AccountingEntryFormPanel.class);

	private static final int CHANGED = 0;

	private static final int UNCHANGED = -1;

	private EntryDetailsPanel2 detailsPanel;

	JButton acceptButton;

	JButton todayButton;

	JButton deleteButton2;

	JButton listButton4;

	/**
	 * Starts as UNCHANGED; markChanged sets CHANGED, and loadEntry, saveEntry and
	 * confirmBeforeList reset it.
	 */
	private int changeState = UNCHANGED;

	JButton lateButton;

	private AccountingWorkArea workArea;

	protected void setContext(AccountingWorkArea workArea)
	{
		this.workArea = workArea;
	}

	public AccountingEntryFormPanel(AccountingEntryTabbedPane parentPanel, UiContext ui)
	{
		super(parentPanel, ui);
	}

	@Override
	public FormLayout createLayout()
	{
		// Four columns: a 615px column that grows, a 1px gap, a centred 72px column and an 8px
		// margin; one top-aligned row that grows.
		return new FormLayout("615px:grow, 1px, " + "center:72px, 8px", "top:default:grow");
	}

	@Override
	public void loadData(Object aTable)
	{
		// entries are shown through loadEntry
	}

	public void commitDetails()
	{
		detailsPanel.reloadChoices();

	}

	public void loadEntry(AccountEntry2 entry)
	{
		detailsPanel.populate(entry);
		changeState = UNCHANGED;

	}

	@Override
	public void reload()
	{
		// readEntry copies the form fields back into the loaded entry; the returned object is not
		// used here.
		detailsPanel.readEntry();

	}

	@Override
	public JButton[] createExtraButtons(UiContext ui)
	{
		acceptButton = new JButton();
		acceptButton.setActionCommand("tabbedPanel/acceptTabbedButton");

		todayButton = new JButton();
		todayButton.setActionCommand("tabbedPanel/todayTabbedButton");

		deleteButton2 = new JButton();
		deleteButton2.setActionCommand("tabbedPanel/deleteTabbedButton");

		listButton4 = new JButton();
		listButton4.setActionCommand("tabbedPanel/listTabbedButton");

		lateButton = new JButton();
		lateButton.setActionCommand("tabbedPanel/lateTabbedButton");

		EntryFormActionListener listener = new EntryFormActionListener(this, ui);
		acceptButton.addActionListener(listener);
		todayButton.addActionListener(listener);
		deleteButton2.addActionListener(listener);
		listButton4.addActionListener(listener);
		lateButton.addActionListener(listener);
		// All five buttons share one listener, which tells them apart by source; the returned
		// order puts list before delete, unlike the creation order.
		return new JButton[] {acceptButton, todayButton, listButton4, deleteButton2, lateButton };
	}

	@Override
	public boolean hasExtraButtons()
	{
		return true;
	}

	@Override
	public JPanel createMainPanel(UiContext ui)
	{
		detailsPanel = new EntryDetailsPanel2(this, ui);
		return detailsPanel;
	}

	public void confirmBeforeList()
	{

		if(changeState == CHANGED) {
			final String detailMessage = "Would you like accept this entry before going to the list view ? If you do not save the changes will be lost";
			// Trace: with unsaved changes and OK, acceptAsIs runs; if the selection is invalid it
			// returns without saving, the flag stays CHANGED and the form stays open. Any other
			// answer falls through and the changes are dropped.
			if(MessageDialogs.showConfirmWithCancel(detailMessage, "Do you wish to accept?", "Accept", "Cancel") == JOptionPane.OK_OPTION) {
				acceptAsIs();
				if (changeState == CHANGED) {
					return;
				}
			}
		}
		changeState = UNCHANGED;
		super.onList((ActionEvent) null);
	}

	public void markChanged()
	{
		this.changeState = CHANGED;

	}

	public void deleteEntry()
	{
		// Only OK goes on; No or closing the dialog cancels. Authorization is checked after the
		// confirmation.
		if(MessageDialogs2.showWarning("Are you sure you want to delete this entry ?") != JOptionPane.YES_OPTION) {
			return;
		}
		if(!UserSession.ensureAuthorized()) {
			return;
		}

		// collectEntry writes the current form values into the entry before its ID is used for the
		// delete.
		AccountEntry entry = detailsPanel.collectEntry();
		AccountRepository accountService = ServiceLocator.getInjector().getInstance(AccountRepository.class);
		accountService.deleteAccount(entry.getID());
		this.getParentPanel().showTable();
	}

	void acceptEntry()
	{
		UiUtil.clearBusy();
		if(!detailsPanel.hasValidSelection()) {
			return;
		}

		AccountEntry2 entry = detailsPanel.readEntry();
		// Unlike acceptAsIs, this clears the paid amount and paid date before saving.
		entry.setAmountPaid("");
		entry.setDatePaid(DateUtils.getUnsetDate());
		saveEntry(entry);
		UiUtil.restoreCursorIfIdle();
	}

	private void saveEntry(AccountEntry2 entry)
	{
		AccountWriter writer = ServiceLocator.getInjector().getInstance(AccountWriter.class);
		writer.acceptSuggestedEntry(entry);
		workArea.refresh();
		// Reset only after the write and refresh, so a failure in either leaves the form marked as
		// changed.
		changeState = UNCHANGED;
		getParentPanel().showTable();
	}

	void acceptToday()
	{
		acceptWithDate(true);
	}

	void acceptAsIs()
	{
		acceptWithDate(false);
	}

	private void acceptWithDate(boolean nudgeDate)
	{
		UiUtil.clearBusy();
		if(!detailsPanel.hasValidSelection()) {
			UiUtil.restoreCursorIfIdle();
			return;
		}

		AccountEntry2 entry = detailsPanel.readEntry();

		// Only the paid date is replaced with today; every other value comes from the form.
		if(nudgeDate) {
			entry.setDatePaid(LocalDate.now());
		}
		saveEntry(entry);
		UiUtil.restoreCursorIfIdle();
	}

	@Override
	public boolean hasNewButton()
	{
		// The standard new, list and delete buttons are turned off; this panel uses its extra
		// buttons for those actions.
		return false;
	}

	@Override
	public boolean hasListButton()
	{
		return false;
	}

	@Override
	public boolean hasDeleteButton()
	{
		return false;
	}
}
