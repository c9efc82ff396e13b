package com.selnovik;

/**
 * Choices of the work order list filters. A choice's position is the filter value EntryDao reads:
 * status 0 is no filter, 1 estimated, 2 not started, 3 in progress (started up to mostly
 * completed), 4 not yet completed, 5 completed; priority 0 is no filter, then low, normal, high.
 */
public class ComboItems {
	public static final String[] STATUS_ITEMS = { BaseComboBox.ALL_LABEL, WorkStatus.ESTIMATED_LABEL,
			WorkStatus.NOT_STARTED_LABEL, "In progress", "Not completed", WorkStatus.COMPLETED_LABEL };
	public static final String[] PRIORITY_ITEMS = ToDoOptions.PRIORITIES;
}
