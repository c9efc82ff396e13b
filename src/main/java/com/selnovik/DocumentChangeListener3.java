/*
 * Pushes a SliderField's text into its slider on every document change (insert, removal or
 * attribute change) by calling syncSliderFromText, which does nothing while suppressTextSync is 1.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener3 implements DocumentListener {
	final SliderField sliderField;

	DocumentChangeListener3(SliderField sliderfield) {
		sliderField = sliderfield;
	}

	@Override
	public void changedUpdate(DocumentEvent documentevent) {
		sliderField.syncSliderFromText();
	}

	@Override
	public void insertUpdate(DocumentEvent documentevent) {
		sliderField.syncSliderFromText();
	}

	@Override
	public void removeUpdate(DocumentEvent documentevent) {
		sliderField.syncSliderFromText();
	}
}
