package com.selnovik;

/**
 * Choices of the to-do list filters. A choice's position is the filter value ToDoDao reads:
 * 0 is no filter, statuses 1 not started, 2 in progress, 3 completed, priorities 1 low, 2 normal,
 * 3 high.
 */
public class ToDoOptions {
	public static final String[] STATUSES = { BaseComboBox.ALL_LABEL, "Not started", "In progress", "Completed" };
	public static final String[] PRIORITIES = { BaseComboBox.ALL_LABEL, "Low", "Normal", "High" };
}
