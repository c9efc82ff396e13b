package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handling of a workarea's component: presses, releases, clicks and double clicks go to the
 * hooks a subclass overrides, with the busy cursor put back afterwards as for
 * BusyGuardedActionListener.
 */
public abstract class GuardedMouseAdapter extends MouseAdapter {

	private final UiContext context;

	public GuardedMouseAdapter(UiContext context) {
		this.context = context;
	}

	public UiContext getContext() {
		return context;
	}

	protected void onMousePressed(MouseEvent e) {
	}

	protected void onMouseReleased(MouseEvent e) {
	}

	protected void onClick(MouseEvent e) {
	}

	protected void onDoubleClick(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		onMousePressed(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		onMouseReleased(e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		try {
			if (e.getClickCount() == 2) {
				onDoubleClick(e);
			} else {
				onClick(e);
			}
		} finally {
			if (UiUtil.getMainFrame() != null) {
				UiUtil.restoreCursorIfIdle();
			}
		}
	}
}
