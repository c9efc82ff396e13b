/*
 * Keeps a running double sum, starting at zero, of added amounts.
 */
package com.selnovik;

class AmountTotal {
	private double total;

	protected void add(double thisAmt) {
		total += thisAmt;
	}

	protected double getTotal() {
		return total;
	}
}
