package com.selnovik;

import com.drarara.ui.WorkAreaTab;

/**
 * BusyGuardedActionListener of the buttons of a workarea tab (the preferences and database menus).
 */
public abstract class WorkAreaButtonListener extends BaseFormListener {

	public WorkAreaButtonListener(WorkAreaTab parent, boolean busy) {
		super(parent, busy);
	}
}
