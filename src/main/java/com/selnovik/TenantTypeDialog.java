/*
 * Shows a dialog with two grouped radio buttons for the tenant type and OK and Cancel buttons.
 * Because it is set modal, showing it waits until close hides it, and the caller then reads
 * getChoice and isCommercial. Since choice starts at 2, any exit other than OK reads as cancel.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.drarara.ui.UiContext;

/**
 * Asks whether a new tenant is residential or commercial. getChoice is 1 after OK and 2 after
 * Cancel or closing the window.
 */
@SuppressWarnings("serial")
public class TenantTypeDialog extends ApplicationDialog {

	final JRadioButton residentialButton = new JRadioButton("Residential", true);
	final JRadioButton commercialButton = new JRadioButton("Commercial");
	final JButton okButton = new JButton("OK");
	final JButton cancelButton = new JButton("Cancel");
	private int choice = 2;

	public TenantTypeDialog(UiContext context) {
		super(null);
		setTitle("New Tenant");
		setModal(true);
		initDialog(false);

		// The group keeps the two buttons exclusive, and residential starts selected, so
		// isCommercial is false unless the user picks commercial.
		ButtonGroup group = new ButtonGroup();
		group.add(residentialButton);
		group.add(commercialButton);
		// Three rows: the label, then the two buttons.
		JPanel typePanel = new JPanel(new GridLayout(3, 1));
		typePanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 15));
		typePanel.setBackground(UiColors.BACKGROUND);
		residentialButton.setBackground(UiColors.BACKGROUND);
		commercialButton.setBackground(UiColors.BACKGROUND);
		typePanel.add(new JLabel("Type of the new tenant:"));
		typePanel.add(residentialButton);
		typePanel.add(commercialButton);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.setBackground(UiColors.BACKGROUND);
		buttons.add(okButton);
		buttons.add(cancelButton);
		okButton.addActionListener(e -> close(1));
		cancelButton.addActionListener(e -> close(2));
		// Resets choice to 2, so a reused dialog whose last exit was OK still reports cancel when
		// closed from the title bar.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				choice = 2;
			}
		});

		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(typePanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		// Done after pack so the final size is used when centring on the context.
		setLocationRelativeTo(context);
	}

	/**
	 * Hides rather than disposes, so the choice and the button states stay readable once the modal
	 * wait returns.
	 */
	private void close(int value) {
		choice = value;
		setVisible(false);
	}

	public int getChoice() {
		return choice;
	}

	public boolean isCommercial() {
		return commercialButton.isSelected();
	}
}
