/*
 * Builds a modal dialog that shows the error text read-only, beside an optional email field and a
 * free-text steps area. Each button records its result and hides the dialog. Because the dialog is
 * modal, a caller's setVisible(true) blocks until a button or the window close hides it, and the
 * caller can then read getResult, getEmail and getSteps.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Modal dialog that shows an error and asks whether to send a report. getResult is 1 after Send
 * and 2 after Don't Send or closing the window.
 */
public class ErrorReportDialog extends JDialog {
    /**
     * This starting value is what a caller reads when the window is closed without pressing either
     * button.
     */
    private int result = 2;
    private JTextField emailField = new JTextField(30);
    private JTextArea stepsArea = new JTextArea(5, 40);

    public ErrorReportDialog(JFrame parent, String msg) {
        // The true flag makes the dialog modal, so showing it blocks the caller until it is
        // hidden.
        super(parent, "Error", true);
        JTextArea messageArea = new JTextArea(msg, 8, 40);
        messageArea.setEditable(false);

        JPanel center = new JPanel();
        center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));
        center.add(new JLabel("An error occurred:"));
        center.add(new JScrollPane(messageArea));
        center.add(Box.createVerticalStrut(8));
        center.add(new JLabel("Your email address (optional):"));
        center.add(emailField);
        center.add(new JLabel("What were you doing when the error occurred?"));
        center.add(new JScrollPane(stepsArea));

        JButton sendButton = new JButton("Send");
        JButton cancelButton = new JButton("Don't Send");
        sendButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result = 1;
                // The dialog is hidden rather than disposed, so its fields can still be read
                // afterwards.
                setVisible(false);
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result = 2;
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(sendButton);
        buttons.add(cancelButton);

        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Sizes the window from the preferred sizes: 8 by 40 for the message, 5 by 40 for the
        // steps area and 30 columns for the email field.
        pack();
        setLocationRelativeTo(parent);
    }

    public int getResult() {
        return result;
    }

    /**
     * Returned exactly as typed, which may be empty; nothing here checks its format.
     */
    public String getEmail() {
        return emailField.getText();
    }

    public String getSteps() {
        return stepsArea.getText();
    }
}
