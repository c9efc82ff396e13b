/*
 * Modal dialog that puts the given BackupOwner panel above Yes and No buttons and records which
 * button closed it. Because the dialog is modal, setVisible(true) blocks until a button hides it;
 * the caller then reads getResult and isDontAskSelected.
 */
package com.selnovik;

import com.drarara.ui.BackupOwner;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Offers a backup of the database: Yes (result 1) backs up, No or closing the dialog (result 2)
 * does not.
 */
@SuppressWarnings("serial")
public class BackupDialog extends ApplicationDialog {

	public static final int RESULT_BACKUP = 1;
	public static final int RESULT_SKIP = 2;

	private final BackupOwner content;
	/**
	 * This starts as RESULT_SKIP, so closing the window, which initDialog makes only hide the
	 * dialog, leaves the skip result.
	 */
	private int result = RESULT_SKIP;

	public BackupDialog(Frame owner, BackupOwner content) {
		super(owner);
		this.content = content;
		setTitle("Database Backup");
		setModal(true);
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(content, BorderLayout.CENTER);
		JButton yesButton = new JButton("Yes");
		JButton noButton = new JButton("No");
		yesButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				result = RESULT_BACKUP;
				setVisible(false);
			}
		});
		noButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				result = RESULT_SKIP;
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(yesButton);
		buttons.add(noButton);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		initDialog(false);
		pack();
		setLocationRelativeTo(owner);
	}

	public int getResult() {
		return result;
	}

	/**
	 * The call goes to the content panel, so the answer reflects that panel's state at the moment
	 * it is read.
	 */
	public boolean isDontAskSelected() {
		return content.isDontAskSelected();
	}
}
