/*
 * Shows a modal dialog with username and password fields and Override and Cancel buttons. The
 * caller that shows it is blocked until confirm or cancel hides it, then reads isOverridden and
 * the two trimmed field values. Both buttons share one DialogActionListener and the window gets a
 * DialogWindowListener, each given this dialog; the outcome lives only in the overridden flag.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Asks for the username and password of a manager, who authorizes what the current user may not
 * do alone. isOverridden reports that the dialog was cancelled instead.
 */
@SuppressWarnings("serial")
public class ManagementOverrideDialog extends ApplicationDialog {

	JButton overrideButton = new JButton("Override");
	JButton cancelButton = new JButton("Cancel");
	private JTextField usernameField = new JTextField(15);
	private JPasswordField passwordField = new JPasswordField(15);
	private boolean overridden;

	public ManagementOverrideDialog() {
		super(UiUtil.getMainFrame());
		setTitle("Manager Authorization");
		setModal(true);
		// The close box does nothing by itself, so a close reaches the dialog only through the
		// DialogWindowListener added below.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		JPanel fields = new JPanel(new GridLayout(2, 2, 4, 4));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel("Username"));
		fields.add(usernameField);
		fields.add(new JLabel("Password"));
		fields.add(passwordField);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(overrideButton);
		buttons.add(cancelButton);
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(new JLabel("  A manager's authorization is needed."), BorderLayout.NORTH);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		DialogActionListener listener = new DialogActionListener(this);
		overrideButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
		addWindowListener(new DialogWindowListener(this));
		pack();
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Leaves isOverridden false, while cancel below sets it true; either way, hiding the dialog
	 * lets the modal call that showed it return.
	 */
	void confirm() {
		overridden = false;
		setVisible(false);
	}

	void cancel() {
		overridden = true;
		setVisible(false);
	}

	public boolean isOverridden() {
		return overridden;
	}

	public String getUsername() {
		return usernameField.getText().trim();
	}

	public String getPassword() {
		// The char array is turned into a String and trimmed, so spaces at either end of a
		// password are dropped.
		return String.valueOf(passwordField.getPassword()).trim();
	}
}
