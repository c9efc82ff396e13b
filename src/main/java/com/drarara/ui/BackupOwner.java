package com.drarara.ui;

import com.selnovik.UiColors;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The question of the backup offered when the program closes, with the "don't ask again" choice.
 */
@SuppressWarnings("serial")
public class BackupOwner extends JPanel {

	private JCheckBox dontAskCheckBox = new JCheckBox("Don't ask me again");

	public BackupOwner() {
		super(new BorderLayout(0, 10));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setBackground(UiColors.BACKGROUND);
		dontAskCheckBox.setOpaque(false);
		add(new JLabel("Would you like to back up your database before closing?"), BorderLayout.CENTER);
		add(dontAskCheckBox, BorderLayout.SOUTH);
	}

	public boolean isDontAskSelected() {
		return dontAskCheckBox.isSelected();
	}
}
