/*
 * Decimal field whose constructor limits accepted values to 0 through 100 inclusive.
 */
package com.selnovik;

/*
 * Percent input between 0 and 100.
 */
public class PercentField extends DecimalField {
	private double lowerBound =0.000;
	private double upperBound =100.000;
	public PercentField() {
		super();
		this.setRange(lowerBound,upperBound);
	}
}
