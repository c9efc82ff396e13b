/*
 * A DateRange from six months before today to six months after, read from the current date on each
 * call, with code 7.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class PlusMinusSixMonths extends DateRange {

	@Override
	public LocalDate getStartDate() {
		return LocalDate.now().minusMonths(6);
	}

	@Override
	public LocalDate getEndDate() {
		return LocalDate.now().plusMonths(6);		
	}

	@Override
	public int getCode() {
		return 7;
	}
	
	@Override
	public String getLabel() {
		return "+/- 6 months";
	}
	
}
