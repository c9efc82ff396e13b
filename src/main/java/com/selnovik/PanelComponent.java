package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * AbstractTabbedPanel under the name the record detail cards use.
 */
public abstract class PanelComponent extends AbstractTabbedPanel {

	public PanelComponent(AbstractTablePanel parentPanel, UiContext context) {
		super(parentPanel, context);
	}
}
