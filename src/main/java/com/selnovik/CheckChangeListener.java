package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * ComboRefreshListener under the name some forms use for their check boxes.
 */
public class CheckChangeListener extends ComboRefreshListener {

	public CheckChangeListener(UiContext panel) {
		super(panel);
	}
}
