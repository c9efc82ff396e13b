package com.selnovik;

/**
 * A button of the server window's side menu, named after the page it opens.
 */
@SuppressWarnings("serial")
public class NavigationItem extends ToolbarButton {

	public NavigationItem(String text) {
		super(text);
	}
}
