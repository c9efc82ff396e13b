package com.selnovik;

import javax.swing.JSlider;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.commons.lang3.StringUtils;

class NumericRangeDocument extends PlainDocument {
	public NumericRangeDocument(SliderField sliderfield, int i, int j,
			JSlider jslider) {
		super();
		sliderField = sliderfield;
		maximum = 0;
		minimum = 0;
		maximum = j;
		minimum = i;
		slider = jslider;
	}

	/**
	 * Rejects the insert unless the new text is all digits and the whole resulting text does not
	 * exceed maximum; the slider is updated only when the text lies within [minimum, maximum].
	 * With maximum 100 and text "10", appending "0" gives 100 and is
	 * accepted; appending "5" gives 105 and is dropped. Removals are not checked.
	 */
	@Override
	public void insertString(int i, String s, AttributeSet attributeset)
			throws BadLocationException {
		if (!isNumeric(s))
			return;
		StringBuffer stringbuffer = new StringBuffer(getText(0, getLength()));
		stringbuffer.insert(i, s);
		if (Integer.parseInt(stringbuffer.toString()) > maximum)
			return;
		super.insertString(i, s, attributeset);
		if (isInRange(stringbuffer.toString()))
			slider.setValue(Integer.parseInt(stringbuffer.toString()));
	}

	public boolean isInRange(String s) {
		return Integer.parseInt(s) >= minimum
				&& Integer.parseInt(s) <= maximum;
	}

	public boolean isNumeric(String s) {
		return StringUtils.isNumeric(s);
	}

	private int maximum;
	private int minimum;
	private JSlider slider;
	final SliderField sliderField;
}
