/*
 * Adds an integer number to Task, which reads -1 until it is set.
 */
package com.selnovik;

public class NumberedTask extends Task {

    private int number = -1;

    public int getNumber() {
	return number;
    }

    public void setNumber(int number) {
	this.number = number;
    }
}
