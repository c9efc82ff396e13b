package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Runs onEnter when Enter is pressed in the field it listens to; other keys are ignored.
 */
public abstract class EnterKeyListener2 extends KeyAdapter {
	private final UiContext context;

	public EnterKeyListener2(UiContext context) {
		this.context = context;
	}

	public abstract void onEnter();

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			onEnter();
		}
	}
}
