/*
 * On mouse release on the slider, copies the slider value into the text field while
 * suppressTextSync is 1. This stops the resulting document events from pushing the text back into
 * the slider or firing. The listener then fires exactly one action event for the drag.
 */
package com.selnovik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;

class SliderReleaseListener extends MouseAdapter {
	public SliderReleaseListener(SliderField sliderfield, PopupTextField popuptextfield, JSlider jslider) {
		super();
		sliderField = sliderfield;
		textField = popuptextfield;
		slider = jslider;
	}

	@Override
	public void mouseReleased(MouseEvent mouseevent) {
		sliderField.suppressTextSync = 1;
		textField.setText(slider.getValue() + "");
		textField.setHorizontalAlignment(11);
		sliderField.suppressTextSync = 0;
		sliderField.fireActionEvent();
	}

	private PopupTextField textField;
	private JSlider slider;
	final SliderField sliderField;
}
