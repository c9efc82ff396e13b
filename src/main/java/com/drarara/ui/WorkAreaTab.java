package com.drarara.ui;

import javax.swing.JPanel;

/**
 * A page of the server window with several views: a work area whose header comes from createView
 * and whose views are shown one at a time.
 */
@SuppressWarnings("serial")
public abstract class WorkAreaTab extends WorkArea {

	public WorkAreaTab(String name, MainWindow frame) {
		super(name, frame);
	}

	/**
	 * Called from the UiContext constructor, before the subclass fields are initialized.
	 */
	public abstract JPanel createView();

	@Override
	public abstract void refreshView();

	@Override
	public JPanel createPanel() {
		return createView();
	}

	@Override
	public void refresh() {
		refreshView();
	}

	public void onActivate() {
	}

	@Override
	public void onShow() {
		onActivate();
	}

	public void onVisibilityChanged(boolean isShowing) {
	}

	@Override
	public void onActiveChanged(boolean active) {
		onVisibilityChanged(active);
	}

	public void addView(JPanel view, String name) {
		addScreen(view, name);
	}

	public JPanel getCurrentView() {
		return getCurrentScreen();
	}
}
