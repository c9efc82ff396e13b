package com.drarara.ui;

/**
 * A window whose pages a toolbar can select.
 */
public interface TabContainer {

	void showPage(String page);
}
