/*
 * Modal frame whose owner is a static set through setOwner; any frame built before that call gets
 * a null owner.
 */
package com.selnovik;

import javax.swing.JFrame;

import nl.jj.swingx.gui.modal.JModalFrame;

public class ModalFrameBase extends JModalFrame {
	private static JFrame owner = null;

	public ModalFrameBase() {
		super(owner, true);
	}

	public static void setOwner(JFrame frame) {
		owner = frame;
	}
}
