package com.selnovik;

/**
 * TextAreaPanel under the name some forms use for their multi-line fields.
 */
public class MultiLineTextInput extends TextAreaPanel {

	public MultiLineTextInput() {
	}

	public MultiLineTextInput(int lineCount) {
		super(lineCount);
	}
}
