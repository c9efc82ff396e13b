package com.selnovik;

import com.drarara.core.data.User;
import com.drarara.ui.TabContainer;
import com.drarara.ui.WorkAreaTab;

/**
 * A toolbar that, for the users it is meant for, selects one of two pages of its window.
 */
@SuppressWarnings("serial")
public abstract class TabSelector extends ToolbarPanel {

	protected WorkAreaTab primaryTab;
	protected WorkAreaTab secondaryTab;
	private final TabContainer owner;

	/**
	 * Both pages start as the default page.
	 */
	public TabSelector(TabContainer owner, WorkAreaTab defaultTab) {
		this.owner = owner;
		this.primaryTab = defaultTab;
		this.secondaryTab = defaultTab;
	}

	protected abstract boolean isEligible(User role);

	protected abstract void selectInitialTab();

	protected void selectTab(WorkAreaTab tab) {
		owner.showPage(tab.getName());
	}
}
