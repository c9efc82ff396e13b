package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * The Color Codes tab of the accounting list page: the list of accounting colour codes, and the
 * editor a colour code opens in.
 */
public class ColorCodeTabbedComponent extends AbstractTablePanel {

	public ColorCodeTabbedComponent(UiContext context) {
		super(context);
	}

	@Override
	public AbstractTabbedPanel createDataPanel(UiContext context) {
		return new ColorCodePanel(this, context);
	}

	@Override
	public AbstractDataPanel createTablePanel(UiContext context) {
		return new ColorCodeTabbedComponent2(this, context);
	}

	/**
	 * Opens the colour code in the editor.
	 */
	public void showEditor(Object colorCode) {
		showData(colorCode);
	}
}
