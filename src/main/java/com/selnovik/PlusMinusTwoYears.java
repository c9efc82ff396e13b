/*
 * A DateRange from two years before today to two years after, read from the current date on each
 * call, with code 9.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class PlusMinusTwoYears extends DateRange {

	@Override
	public LocalDate getStartDate() {
		return LocalDate.now().minusYears(2);
	}

	@Override
	public LocalDate getEndDate() {
		return LocalDate.now().plusYears(2);		
	}

	@Override
	public int getCode() {
		return 9;
	}
	
	@Override
	public String getLabel() {
		return "+/- 2 years";
	}
}
