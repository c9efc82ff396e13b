/*
 * Holds a money amount as a whole number of cents, with an optional label, so sums of dollar
 * values stay exact integers.
 */
package com.selnovik;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyAmount {

	// amount held in cents
	private long cents = 0;
	private String label;

	public MoneyAmount() {
	}

	public MoneyAmount(double dollars) {
		// Dollars are scaled and rounded to the nearest cent; for example, 0.29 * 100 is
		// 28.999999999999996 as a double and rounds to 29.
		cents = Math.round(dollars * 100);
	}

	public MoneyAmount(String label, long cents) {
		this.cents = cents;
		this.label = label;
	}

	public void addCents(long cents) {
		this.cents += cents;
	}

	public void subtractCents(long cents) {
		this.cents -= cents;
	}

	public void addDollars(double dollars) {
		this.cents += Math.round(dollars * 100);
	}

	public void subtractDollars(double dollars) {
		this.cents -= Math.round(dollars * 100);
	}

	public double toDollars() {
		return new BigDecimal(cents / 100.0).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	public long getCents() {
		return cents;
	}

	public String getLabel() {
		return label;
	}

}
