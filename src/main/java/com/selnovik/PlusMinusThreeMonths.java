/*
 * A DateRange from three months before today to three months after, read from the current date on
 * each call, with code 6.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class PlusMinusThreeMonths extends DateRange {

	@Override
	public LocalDate getStartDate() {
		return LocalDate.now().minusMonths(3);
	}

	@Override
	public LocalDate getEndDate() {
		return LocalDate.now().plusMonths(3);		
	}

	@Override
	public int getCode() {
		return 6;
	}
	
	@Override
	public String getLabel() {
		return "+/- 3 months";
	}
	
}
