/*
 * Shows a dialog that asks for a recipient and sends a fixed test message through
 * EmailSender.sendConfiguredEmail. The constructor only sets the owner and position, so prepare
 * must be called before showing the dialog. prepare builds the card panel for the two steps and
 * the buttons, and the address step shows first because it is the first card added. send checks
 * the address, blocks the buttons during the call, and moves to the confirmation card on success.
 * On failure it stays on the address step.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.drarara.ui.WorkArea;

/**
 * Sends a test email through the server's saved mail settings. Step 0 asks for the recipient,
 * step 1 tells the email was sent.
 */
@SuppressWarnings("serial")
public class TestEmailDialog extends JDialog {

	static final String SUBJECT = "Test email";
	static final String MESSAGE = "This is a test email sent with the server's email settings.";

	final JTextField toField = new JTextField(25);
	final JButton sendButton = new JButton("Send");
	final JButton closeButton = new JButton("Close");
	private final CardLayout steps = new CardLayout();
	private final JPanel stepPanel = new JPanel(steps);
	private final JLabel sentLabel = new JLabel();

	public TestEmailDialog(Point location, WorkArea parent) {
		// Application-modal, and owned by the window that contains parent.
		super(SwingUtilities.getWindowAncestor(parent), "Send Test Email", ModalityType.APPLICATION_MODAL);
		setLocation(location);
	}

	/**
	 * Builds the two steps and the buttons.
	 */
	public void prepare() {
		JPanel askPanel = new JPanel(new GridLayout(2, 1));
		askPanel.add(new JLabel("Send the test email to:"));
		askPanel.add(toField);
		// Card names are the step numbers as strings, matching Integer.toString in setStep.
		stepPanel.add(askPanel, "0");
		stepPanel.add(sentLabel, "1");

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(sendButton);
		buttons.add(closeButton);
		sendButton.addActionListener(e -> send());
		closeButton.addActionListener(e -> dispose());

		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(stepPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	public void setStep(int step) {
		steps.show(stepPanel, Integer.toString(step));
		// Send is hidden on the confirmation step, so only Close is left.
		sendButton.setVisible(step == 0);
	}

	public void setBusy(boolean busy) {
		// Both buttons are disabled while busy, so a second send or a close cannot start during
		// the call.
		setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
		sendButton.setEnabled(!busy);
		closeButton.setEnabled(!busy);
	}

	void send() {
		// The input is trimmed, so an address of only spaces counts as empty.
		String to = toField.getText().trim();
		if (to.isEmpty()) {
			DialogUtils.showMessage("Please enter the address to send the test email to.", "Missing Address");
			return;
		}
		setBusy(true);
		// Any exception from sending is shown with its message, and the dialog stays on step 0 for
		// another try.
		try {
			EmailSender.sendConfiguredEmail(to, "", "", SUBJECT, MESSAGE, new ArrayList<>());
			sentLabel.setText("The test email was sent to " + to + ".");
			setStep(1);
		} catch (Exception e) {
			DialogUtils.showMessage("The test email could not be sent:\n" + e.getMessage(), "Test Email Failed");
		} finally {
			// Runs after success and failure alike, so the buttons are always enabled again.
			setBusy(false);
		}
	}
}
