package com.selnovik;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes only a whole number from the minimum up to, not including, the maximum.
 */
@SuppressWarnings("serial")
public class PortNumberField extends FormTextField {

	public PortNumberField(final long minimum, final long maximum) {
		setDocument(new PlainDocument() {
			@Override
			public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
				String result = new StringBuilder(getText(0, getLength())).insert(offset, text).toString();
				try {
					long value = Long.parseLong(result);
					if (value >= minimum && value < maximum) {
						super.insertString(offset, text, attributes);
					}
				} catch (NumberFormatException e) {
					// not a number: the keystroke is dropped
				}
			}
		});
	}
}
