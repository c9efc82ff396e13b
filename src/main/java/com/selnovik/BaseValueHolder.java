package com.selnovik;

/**
 * Carries the answer of a dialog shown on the event thread back to the thread that asked.
 */
public class BaseValueHolder {
	public int value;
}
