/*
 * A DateRange from two weeks before today to two weeks after, read from the current date on each
 * call, with code 3.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class PlusMinusTwoWeeks extends DateRange {

	@Override
	public LocalDate getStartDate() {
		return LocalDate.now().minusWeeks(2);
	}

	@Override
	public LocalDate getEndDate() {
		return LocalDate.now().plusWeeks(2);
	}

	@Override
	public int getCode() {
		return 3;
	}

	@Override
	public String getLabel() {
		return "+/- 2 weeks";
	}

}
