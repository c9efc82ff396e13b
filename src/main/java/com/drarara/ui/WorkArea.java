package com.drarara.ui;

import javax.swing.JPanel;

/**
 * A page of the server window: a work area whose header comes from createPanel and whose screens
 * (pages) are shown one at a time.
 */
@SuppressWarnings("serial")
public abstract class WorkArea extends UiContext {

	public WorkArea(String name, MainWindow frame) {
		super(name, frame);
	}

	/**
	 * Called from the UiContext constructor, before the subclass fields are initialized.
	 */
	public abstract JPanel createPanel();

	@Override
	public JPanel createHeader() {
		return createPanel();
	}

	public void onShow() {
	}

	/**
	 * A work area without its own refresh shows its current values again.
	 */
	@Override
	public void refresh() {
		onShow();
	}

	public void onHide() {
	}

	@Override
	public void onOpen() {
		onShow();
	}

	public boolean confirmLeave() {
		return true;
	}

	@Override
	public boolean canLeave() {
		if (!confirmLeave()) {
			return false;
		}
		onHide();
		return true;
	}

	public void onActiveChanged(boolean active) {
		onVisibilityChanged(active);
	}

	public void onVisibilityChanged(boolean visible) {
	}

	public void setActive(boolean active) {
		onActiveChanged(active);
	}

	@Override
	public void setEditable(boolean value) {
		setActive(value);
	}

	@Override
	public void initialize() {
	}

	public void addPage(JPanel page, String name) {
		addScreen(page, name);
	}

	public void addPanel(JPanel panel, String name) {
		addScreen(panel, name);
	}

	public void showPage(String name) {
		showScreen(name);
	}

	public void registerPanel(JPanel panel, String name) {
		addScreen(panel, name);
	}

	public void selectPanel(String name) {
		showScreen(name);
	}

	public JPanel currentPanel() {
		return getCurrentScreen();
	}

	public void addModule(JPanel module, String name) {
		addScreen(module, name);
	}

	public void showModule(String name) {
		showScreen(name);
	}

	public void switchTo(String name) {
		showScreen(name);
	}

	public JPanel getCurrent() {
		return getCurrentScreen();
	}

	/**
	 * Called when the licence changes; a work area whose pages depend on it overrides this.
	 */
	public void refreshLicense(boolean refresh) {
	}

	public void showPanel(String name) {
		showScreen(name);
	}

	public void showView(String name) {
		showScreen(name);
	}

	public void switchPage(String name) {
		showScreen(name);
	}

	public void openPage(String name) {
		showScreen(name);
	}

	/**
	 * Pages stay registered; the page shown next is chosen by openPage.
	 */
	public void closePage(String name) {
	}

	public JPanel getCurrentPage() {
		return getCurrentScreen();
	}

	public JPanel getCurrentPanel() {
		return getCurrentScreen();
	}

	public void refreshPages() {
		refresh();
	}

	public void refreshView() {
		refresh();
	}

	public void updateLayout() {
		revalidate();
		repaint();
	}
}
