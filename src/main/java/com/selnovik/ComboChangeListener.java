package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * ComboRefreshListener under the name some forms use.
 */
public class ComboChangeListener extends ComboRefreshListener {

	public ComboChangeListener(UiContext panel) {
		super(panel);
	}
}
