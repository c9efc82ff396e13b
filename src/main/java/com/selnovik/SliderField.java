/*
 * Pairs a ThumbIconSlider with a numeric PopupTextField and keeps the two in step. Typed text
 * first passes NumericRangeDocument, which drops non-digits and values above the maximum;
 * DocumentChangeListener3 then calls syncSliderFromText to move the slider and notify listeners. A
 * mouse release on the slider goes through SliderReleaseListener, which writes the text while
 * suppressTextSync is 1 and then fires once. setValue sets suppressEvents to 1, so programmatic
 * changes notify nobody.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.DocumentListener;

public class SliderField {
	private static final int STATE_IDLE = 0;
	private static final int STATE_ACTIVE = 1;
	private static final int MODE_IDLE = 0;
	private static final int MODE_ACTIVE = 1;
	private ThumbIconSlider slider;
	private PopupTextField textField;
	private String actionCommand;
	int suppressTextSync;
	private Vector<ActionListener> listeners;
	private int suppressEvents;

	public SliderField(int i, int j, int k) {
		this(i, j, k, null);
	}

	/**
	 * i is the slider minimum, j the maximum and k the start value; the text document always uses
	 * 0 as its minimum, whatever i is.
	 */
	public SliderField(int i, int j, int k, String s) {
		suppressTextSync = 0;
		suppressEvents = 0;
		actionCommand = s;
		slider = new ThumbIconSlider(0, i, j, k);
		textField = new PopupTextField();
		listeners = new Vector<>();
		slider.addMouseListener(new SliderReleaseListener(this, textField,
				slider));
		textField.setDocument(new NumericRangeDocument(this, 0, j, slider));
		textField.getDocument().addDocumentListener(
				new DocumentChangeListener3(this));
		// This update already runs syncSliderFromText, but no action listener can be registered
		// yet, so nothing is notified.
		textField.setText(Integer.toString(k));
		// 11 is SwingConstants.TRAILING, which right-aligns the number in left-to-right layouts.
		textField.setHorizontalAlignment(11);
	}

	final void syncSliderFromText() {
		if (suppressTextSync != 1) {
			// Blank text counts as 0; for example, clearing the field moves the slider to 0, which
			// JSlider clamps to its minimum.
			int i = !TextUtils.isNullOrBlank(textField.getText()) ? Integer
					.parseInt(textField.getText()) : 0;
			slider.setValue(i);
			fireActionEvent();
		}
	}

	public ThumbIconSlider getSlider() {
		return slider;
	}

	public PopupTextField getTextField() {
		return textField;
	}

	public int getValue() {
		return slider.getValue();
	}

	public void setValue(int i) {
		// setText below fires document events that call syncSliderFromText; this flag keeps
		// fireActionEvent silent until the method has finished.
		suppressEvents = 1;
		slider.setValue(i);
		textField.setText(Integer.toString(i));
		suppressEvents = 0;
	}

	public void addActionListener(ActionListener actionlistener) {
		listeners.add(actionlistener);
	}

	public void addTextListener(DocumentListener documentlistener) {
		textField.getDocument().addDocumentListener(documentlistener);
	}

	/**
	 * Builds a new ActionEvent for each listener, with this SliderField as the source and
	 * actionCommand, which may be null.
	 */
	void fireActionEvent() {
		if (suppressEvents == 1)
			return;
		for (Iterator<ActionListener> iterator = listeners.iterator(); iterator.hasNext();) {
			ActionListener actionlistener = iterator.next();
			actionlistener.actionPerformed(new ActionEvent(this, -1,
					actionCommand));
		}

	}

	protected String getActionCommand() {
		return actionCommand;
	}

	protected void setActionCommand(String s) {
		actionCommand = s;
	}
}
