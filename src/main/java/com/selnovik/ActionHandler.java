package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * BusyGuardedActionListener under the name some panels use; without the flag the wait cursor is
 * shown.
 */
public abstract class ActionHandler extends BusyGuardedActionListener {

	public ActionHandler(UiContext panel) {
		this(panel, true);
	}

	public ActionHandler(UiContext panel, boolean busy) {
		super(panel, busy);
	}
}
