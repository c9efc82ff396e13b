/*
 * A DateRange over the current calendar month, from day 1 to the last day, which withMaximumValue
 * picks by month length (28 to 31). Its code is 20.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class ThisMonthRange extends DateRange {

	@Override
	public LocalDate getStartDate() {
		return LocalDate.now().withDayOfMonth(1);
	}

	@Override
	public LocalDate getEndDate() {
		LocalDate now = LocalDate.now();
		return now.dayOfMonth().withMaximumValue();		
	}

	@Override
	public int getCode() {
		return 20;
	}
	
	@Override
	public String getLabel() {
		return "This Month";
	}
}
