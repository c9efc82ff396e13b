/*
 * A DateRange from January 1 to December 31 of the current year, with withMaximumValue giving day
 * 365 or 366. Its code is 22.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class ThisYearRange extends DateRange {
	@Override
	public LocalDate getStartDate() {
		return LocalDate.now().withDayOfYear(1);
	}

	@Override
	public LocalDate getEndDate() {
		return LocalDate.now().dayOfYear().withMaximumValue();
	}

	@Override
	public int getCode() {
		return 22;
	}
	
	@Override
	public String getLabel() {
		return "This Year";
	}	
}
