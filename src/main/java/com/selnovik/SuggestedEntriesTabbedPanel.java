/*
 * Table view of suggested accounting entries with buttons to accept, accept with today's date,
 * delete, view and convert to late. Accept, delete and convert each run a ProgressDialog task over
 * the selected rows, wait for it, rethrow its error if any, then refresh the work area. View hands
 * the selected entry to the AccountingEntryTabbedPane, which loads it into the form. setContext
 * must be called before any action that refreshes.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.ui.UiContext;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.ListSelectionModel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedEntriesTabbedPanel
	extends AbstractDataPanel
{
	private final static Logger log = LoggerFactory.getLogger(SuggestedEntriesTabbedPanel.class);

	AccountingEntryTable entryTable;

	private AccountingEntryTabbedPane controller;

	private AccountingWorkArea context;

	private JButton lateButton;

	private JButton todayButton;

	public SuggestedEntriesTabbedPanel(AccountingEntryTabbedPane parentPanel, UiContext ui)
	{
		super("SuggestedAccountingEntriesTabbedTableComponent", ui);
		this.controller = parentPanel;
		// Several rows can be selected, so one action can cover many entries.
		getTablePanel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	@Override
	protected void addButtons(Vector<JButton> buttons, UiContext ui)
	{
		todayButton = new JButton();
		ButtonIcons.styleButton(todayButton, "tabbedPanel/todayTabbedButton");

		// Inserted at index 1, so the vector must already hold at least one button or Vector.add
		// throws.
		buttons.add(1, todayButton);

		todayButton.addActionListener(new SuggestedTodayListener(this, ui));
	}

	@Override
	public String getDeleteButtonCommand()
	{
		return "tabbedPanel/deleteTabbedButton";
	}

	@Override
	public String getNewButtonCommand()
	{
		// The standard new button carries the accept command, and onNew accepts entries.
		return "tabbedPanel/acceptTabbedButton";
	}

	@Override
	public String getViewButtonCommand()
	{
		return "tabbedPanel/viewTabbedButton";
	}

	@Override
	public FormLayout createLayout()
	{
		return new FormLayout("615px:grow, 1px, " + "center:72px, 8px", "top:default:grow");
	}

	public void setContext(AccountingWorkArea context)
	{
		this.context = context;

	}

	@Override
	public JButton[] createExtraButtons(UiContext ui)
	{
		lateButton = new JButton();
		lateButton.setActionCommand("tabbedPanel/lateTabbedButton");

		RefreshAction listener = new RefreshAction(this, ui);
		lateButton.addActionListener(listener);
		return new JButton[] { lateButton };
	}

	@Override
	public AbstractDataTable createTable(UiContext ui)
	{
		entryTable = new AccountingEntryTable(this, ui);
		entryTable.setData(getData());
		return entryTable;
	}

	public void acceptWithToday()
	{
		// Same as onNew, but the task is told to use a new date.
		acceptEntries(true);
	}

	@Override
	@SneakyThrows
	public void onDelete()
	{
		// No selected rows shows an error and stops before the authorization check.
		if(entryTable.getSelectedRowCount() <= 0) {
			UiUtil.restoreCursorIfIdle();
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
			return;
		}
		if(!UserSession.ensureAuthorized()) {
			return;
		}
		ProgressDialog task = new DeleteSuggestedEntriesTask(this, "Deleting Suggested Accounting Entries", "Deleting Suggested Accounting Entries", 3);
		task.setVisible(true);
		// Blocks the calling thread, yielding, until the task reports cancelled; only then are
		// errors checked and the view refreshed.
		while(!task.isCancelled()) {
			Thread.yield();
		}
		// Known exception types are rethrown as they are. Any other is wrapped in
		// DataException with the same message. @SneakyThrows lets the checked types
		// through.
		if(task.hasError()) {

			Exception error = task.getError();

			log.error(error.getMessage(), error);
			if(error instanceof DataException) {
				throw (DataException) error;
			}
			else if(error instanceof WarningException) {
				throw (WarningException) error;
			}
			else if(error instanceof ConfigurationException) {
				throw (ConfigurationException) error;
			}
			throw new DataException(error.getMessage());
		}
		// Reached only when the task recorded no error.
		UiUtil.clearBusy();
		context.refresh();
	}

	@Override
	public void onNew()
	{
		// Accepts the selected entries without asking the task for a new date.
		acceptEntries(false);
	}

	@SneakyThrows
	private void acceptEntries(boolean withNewDate)
	{
		// With nothing selected the user is told and no task starts.
		if(entryTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showError("You must first select which suggested accounting entry to accept", "No Scheduled Accounting Entry Selected");
			return;
		}
		UiUtil.clearBusy();

		// withNewDate is passed to the task; true comes from the today button, false from onNew.
		ProgressDialog task = new AcceptSuggestedEntriesTask(this, "Accepting Suggested Accounting Entries", "Accepting Suggested Accounting Entries", 3, withNewDate);
		task.setVisible(true);
		while(!task.isCancelled()) {
			Thread.yield();
		}
		// Same error handling as in onDelete.
		if(task.hasError()) {

			Exception error = task.getError();

			log.error(error.getMessage(), error);
			if(error instanceof DataException) {
				throw (DataException) error;
			}
			else if(error instanceof WarningException) {
				throw (WarningException) error;
			}
			else if(error instanceof ConfigurationException) {
				throw (ConfigurationException) error;
			}
			throw new DataException(error.getMessage());
		}
		UiUtil.clearBusy();

		context.refresh();
	}

	@Override
	public void onView()
	{
		// A value below 0 is treated as no selection.
		if(entryTable.getSelectedRow2() < 0) {
			MessageDialogs.showError("You must first select which suggested accounting entry to view", "No Suggested Accounting Entry Selected");
			return;
		}
		AccountEntry2 entry = entryTable.getSelectedEntry();
		// The controller loads the entry into the form before its own view change.
		controller.showData(entry);
	}

	@SneakyThrows
	void convertToLate()
	{
		if(entryTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showError("You must first select which suggested accounting entries to convert to late entries","No Scheduled Accounting Entry Selected");
			return;
		}
		UiUtil.clearBusy();
		// Runs ProcessLateEntriesTask over the selection, with the same wait and error handling as
		// accept.
		ProgressDialog task = new ProcessLateEntriesTask(this, "Deleting Receipts", "Deleting Receipts", 3);
		task.setVisible(true);
		while(!task.isCancelled()) {
			Thread.yield();
		}
		if(task.hasError()) {

			Exception error = task.getError();

			log.error(error.getMessage(), error);
			if(error instanceof DataException) {
				throw (DataException) error;
			}
			else if(error instanceof WarningException) {
				throw (WarningException) error;
			}
			else if(error instanceof ConfigurationException) {
				throw (ConfigurationException) error;
			}
			throw new DataException(error.getMessage());
		}
		UiUtil.clearBusy();
		context.refresh();
	}
}
