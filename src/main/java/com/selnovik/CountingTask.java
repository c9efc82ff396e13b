/*
 * Declares a two-method contract: reset, and getCount returning an int.
 */
package com.selnovik;

public interface CountingTask {

	public abstract void reset();

	public abstract int getCount();

}
