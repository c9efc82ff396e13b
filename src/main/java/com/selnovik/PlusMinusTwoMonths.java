/*
 * A DateRange from two months before today to two months after, read from the current date on each
 * call, with code 5.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class PlusMinusTwoMonths extends DateRange {

	@Override
	public LocalDate getStartDate() {
		return LocalDate.now().minusMonths(2);
	}

	@Override
	public LocalDate getEndDate() {
		return LocalDate.now().plusMonths(2);		
	}

	@Override
	public int getCode() {
		return 5;
	}
	
	@Override
	public String getLabel() {
		return "+/- 2 months";
	}
}
