package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * RefreshDocumentListener under the name some forms use.
 */
public class FormChangeListener extends RefreshDocumentListener {

	public FormChangeListener(UiContext panel) {
		super(panel);
	}
}
