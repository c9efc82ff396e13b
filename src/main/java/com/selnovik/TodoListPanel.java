package com.selnovik;

import com.drarara.core.data.ToDo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class TodoListPanel extends JPanel {
	ToDoTable table;

	JButton viewButton = new JButton();
	JButton newButton = new JButton();
	JButton deleteButton = new JButton();

	private ToDoWorkArea workArea;
	EnumComboBox dateFilter = new EnumComboBox(EntryFilterConstants.DATE_RANGES);
	BaseComboBox<String> statusFilter = new BaseComboBox<String>(ToDoOptions.STATUSES);
	BaseComboBox<String> priorityFilter = new BaseComboBox<String>(ToDoOptions.PRIORITIES);
	private TodoFilterListener filterListener;

	private static final String DATE_RANGE_KEY = "todoFilter.dateRange";
	private static final String STATUS_KEY = "todoFilter.status";
	private static final String PRIORITY_KEY = "todoFilter.priority";

	public TodoListPanel(ToDoWorkArea workarea) {
		workArea = workarea;
		table = new ToDoTable(workarea);
		table.setListPanel(this);
		setLayout(new BorderLayout());

		JPanel pp = new JPanel();
		pp.setLayout(new FlowLayout(FlowLayout.LEFT));
		pp.add(new JLabel("Filters: "));
		// Defaults are set before the filter listener is attached below, so they do not trigger a
		// save or a refresh.
		dateFilter.setCategory(DateRangeConstants.DEFAULT_RANGE);
		statusFilter.setSelectedItem(0);
		priorityFilter.setSelectedItem(0);
		pp.add(new JLabel("Date Range"));
		pp.add(dateFilter);
		pp.add(new JLabel("Status"));
		pp.add(statusFilter);
		pp.add(new JLabel("Priority"));
		pp.add(priorityFilter);

		pp.setBackground(UiColors.PANEL_BACKGROUND);
		add(pp, BorderLayout.NORTH);

		add(table);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		Vector<JButton> buttons = new Vector<JButton>();
		buttons.add(viewButton);
		buttons.add(newButton);
		buttons.add(deleteButton);

		ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
		ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
		ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

		add(UiUtil.createButtonPanel(buttons), BorderLayout.EAST);
		TodoButtonListener listener = new TodoButtonListener(this, workarea);
		viewButton.addActionListener(listener);
		newButton.addActionListener(listener);
		deleteButton.addActionListener(listener);

		filterListener = new TodoFilterListener(this, workarea);
		statusFilter.addActionListener(filterListener);
		priorityFilter.addActionListener(filterListener);
		dateFilter.addActionListener(filterListener);
	}

	/**
	 * Overridden to refresh the table.
	 *
	 * @see java.awt.Component#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean isVisible) {
		// Filters are restored only while SharedFlags.active is unset; any exception goes to
		// ExceptionHandler, and the cursor is restored either way.
		try {
			UiUtil.clearBusy();
			if (!SharedFlags.active) {
				restoreFilters();
			}
			super.setVisible(isVisible);
		} catch (Exception e) {
			ExceptionHandler.handleException(e, workArea);
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	public void restoreFilters() {
		// The listener is detached while saved values are selected, so that each programmatic
		// change does not write the settings back and refresh the table once per box.
		dateFilter.removeActionListener(filterListener);
		statusFilter.removeActionListener(filterListener);
		priorityFilter.removeActionListener(filterListener);
		Link period = UserSession.getUserPreference(DATE_RANGE_KEY);
		Link status = UserSession.getUserPreference(STATUS_KEY);
		Link priority = UserSession.getUserPreference(PRIORITY_KEY);
		if (period != null) {
			dateFilter.selectByCode(period.getIntValue());
		}
		if (status != null) {
			statusFilter.setSelectedItem(status.getStringValue());
		}
		if (priority != null) {
			priorityFilter.setSelectedItem(priority.getStringValue());
		}
		// Refreshes only while the panel is showing; during setVisible this runs before the
		// visibility changes.
		if (isVisible()) {
			table.refresh();
		}
		dateFilter.addActionListener(filterListener);
		statusFilter.addActionListener(filterListener);
		priorityFilter.addActionListener(filterListener);
	}

	/**
	 * Switches the work area to the task entry card.
	 *
	 */
	private void openNewTask() {
		// The card is selected, the work area marked saved and reset to its entry state, and only
		// then is the card shown.
		workArea.selectCard("ToDoEntry");
		workArea.markSaved();
		workArea.resetToEntry();
		workArea.showCard("ToDoEntry");
	}

	/**
	 * Shows the selected task in the entry card.
	 */
	public boolean viewSelected() {
		// A negative selected row means nothing is selected; false tells the caller that no entry
		// was opened.
		if (table.getSelectedRow2() < 0) {
			MessageDialogs.showError("You must first select which task to view", "No Task Selected");
			return false;
		}

		UiUtil.clearBusy();
		ToDo entry = table.getSelectedEntry();
		// The entry is loaded into the card before openNewTask resets and shows it.
		workArea.getCard("ToDoEntry").setEntry(entry);
		openNewTask();
		UiUtil.restoreCursorIfIdle();

		return true;
	}

	/**
	 * Deletes the selected rows from the list. This method also prompts for
	 * confirmation with the user.
	 */
	void deleteSelected() {
		if (table.getSelectedRowCount() <= 0) {
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
		} else {
			int answer = 0;
			answer = MessageDialogs2
					.showWarning(table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?"
							: "Are you sure you want to delete these entries ?");

			// Deletion goes ahead for every warning answer except 1.
			if (answer != 1) {
				UiUtil.clearBusy();
				int[] selections = table.getSelectedRows2();
				// Entries are deleted one by one by id; a failure partway leaves the earlier ones
				// deleted.
				for (int i = 0; i < selections.length; i++) {
					ToDo entry = table.getEntryAt(selections[i]);
					ServiceLocator.getInjector().getInstance(RequestService.class)
							.deleteEntry(entry.getID());
				}
				// Reloading the filters also refreshes the table when it is visible, which drops
				// the deleted rows.
				restoreFilters();
				UiUtil.restoreCursorIfIdle();
			}
		}
	}

	/**
	 * Opens a blank task entry.
	 */
	void addNewTask() {
		UiUtil.clearBusy();
		// The card is cleared to a new entry before openNewTask switches to it.
		workArea.getCard("ToDoEntry").newEntry();
		openNewTask();
		UiUtil.restoreCursorIfIdle();

	}

	void onFilterChanged(ActionEvent e) {}

	void onFilterSelected(ActionEvent e) {}

	public void printList() {
		// Report rows come from the values in column 5 of the table model, copied without the
		// table's sorting.
		ReportPrinter.printReport(this, ReportHelper.findReportFile("ToDoListPrint.xml"),
				TableModelUtils.copyWithoutSorting(ToDoReportData.fromEntries(TableModelUtils.getColumnValues(table.getTableModel(), 5))));
	}

}
