package com.selnovik;

import javax.swing.JPasswordField;

/**
 * A password field whose text can be read like a form text field's.
 */
@SuppressWarnings("serial")
public class FormPasswordField extends JPasswordField {

	@Override
	public String getText() {
		return String.valueOf(getPassword());
	}
}
