package com.selnovik;

import org.joda.time.LocalDate;

/**
 * DateTextCellRenderer renders the date.
 */
@SuppressWarnings("serial")
public class DateTextCellRenderer extends TextTableCellRenderer {

	/**
	 * Base class requirement that sub classes must implement. This method
	 * returns the text to be displayed in the table cell.
	 * 
	 * @param objectToDisplay
	 *            the object to be displayed.
	 * @return the text to be displayed.
	 */
	@Override
	public String getDisplayText(Object objectToDisplay) {
		// Any value other than a LocalDate or null throws ClassCastException here; null is passed
		// on to formatDate.
		LocalDate date = (LocalDate) objectToDisplay;
		return UserSession.formatDate(date);
	}
}
