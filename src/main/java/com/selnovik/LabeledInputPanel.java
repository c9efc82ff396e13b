package com.selnovik;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * LabeledInputPanel shows an input field with an action button beside it.
 */
@SuppressWarnings("serial")
public abstract class LabeledInputPanel extends JPanel {
	public static final int ZERO_OPTION = 0;
	public static final int OPTION_TWO = 2;
	public static final int OPTION_SEVENTEEN = 17;
	public static final int OPTION_THIRTEEN = 13;
	/** Nested input field. */
	PopupTextField inputField = new PopupTextField();
	/**
	 * Its text comes from getButtonText during this constructor, which runs before subclass fields
	 * are initialized, so that method must not depend on them.
	 */
	JButton actionButton = new JButton();

	/** Abstract method to be implemented by sub classes to handle the action */
	public abstract void handleAction(ActionEvent e);

	/** Abstract method to be implemented by sub classes to get the button text. */
	public abstract String getButtonText();

	/** Construct a default instance. */
	public LabeledInputPanel() {
		// Layout.
		setLayout(new BorderLayout(0, 0));

		// Layout the field and button.
		actionButton.setText(getButtonText());

		// Add to the panel.
		add(inputField, BorderLayout.CENTER);
		add(actionButton, BorderLayout.EAST);

		// Configure the listeners.
		SourceFilteredActionListener listener = new SourceFilteredActionListener(
				this);
		// Only the button is given this listener here.
		actionButton.addActionListener(listener);
	}

	/***
	 * Sets the input field to be editable or an uneditable text message.
	 */
	public void setInputEditable(boolean editable) {
		inputField.setEditable(editable);
	}

	/**
	 * Sets the text in the input field.
	 */
	public void setInputText(String value) {
		this.inputField.setText(value);
	}

	/**
	 * Returns the input text from input field.
	 */
	public String getInputText() {
		return this.inputField.getText();
	}
}
