package com.drarara.ui;

import com.selnovik.NavigationItem;
import com.selnovik.ToolbarButton;

import java.util.Vector;

/**
 * The side menu of the server window: the menu items above (for the user logged in), the logout
 * items at the foot. Subclasses create their items in initButtons, which runs in this
 * constructor.
 */
@SuppressWarnings("serial")
public abstract class NavigationBar extends SidePanel {

	public NavigationBar(ApplicationFrame frame) {
		super(frame);
	}

	protected abstract void initButtons();

	protected abstract Vector<NavigationItem> getMenuItems();

	protected abstract Vector<NavigationItem> getLogoutItems();

	@Override
	protected void initItems() {
		initButtons();
	}

	@Override
	protected Vector<ToolbarButton> createTopButtons() {
		return new Vector<ToolbarButton>(getMenuItems());
	}

	@Override
	protected Vector<ToolbarButton> createBottomButtons() {
		return new Vector<ToolbarButton>(getLogoutItems());
	}

	public ApplicationFrame getFrame() {
		return (ApplicationFrame) getHost();
	}

	public void clearSelection() {
		refreshButtons();
	}

	/**
	 * Shows the items for the user logged in now.
	 */
	public void refreshMenu() {
		rebuildLayout();
	}
}
