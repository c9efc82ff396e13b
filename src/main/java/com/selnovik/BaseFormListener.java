package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.WorkArea;

/**
 * BusyGuardedActionListener of the settings and user screens, which act on the workarea they sit
 * in.
 */
public abstract class BaseFormListener extends BusyGuardedActionListener {

	public BaseFormListener(UiContext workArea, boolean busy) {
		super(workArea, busy);
	}

	public WorkArea getWorkArea() {
		return (WorkArea) getPanel();
	}
}
