package com.drarara.ui;

/**
 * The main component of a program's frame.
 */
public interface MainComponent {
	/**
	 * Keeps what is being edited before the program closes.
	 */
	void saveState();
}
