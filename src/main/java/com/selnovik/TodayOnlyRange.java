/*
 * A DateRange whose start and end are both the current date, with code 0.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class TodayOnlyRange extends DateRange {
	@Override
	public LocalDate getStartDate() {
		return LocalDate.now();
	}
	@Override
	public LocalDate getEndDate() {
		return LocalDate.now();
	}
	@Override
	public int getCode() {
		return 0;
	}
	@Override
	public String getLabel() {
		return "Today only";
	}
}
