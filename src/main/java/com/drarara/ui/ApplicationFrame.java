package com.drarara.ui;

import com.selnovik.ToolbarPanel;
import com.drarara.ui.components.SplashScreen;

import java.awt.BorderLayout;
import java.lang.reflect.InvocationTargetException;

/**
 * The server window: the main panel with its login screen, whose side menu (the navigation) opens
 * the registered pages, with a toolbar across the top.
 */
@SuppressWarnings("serial")
public abstract class ApplicationFrame extends MainPanel implements TabContainer {

	public ApplicationFrame(SplashScreen splash) {
		super(splash);
		createToolbar();
		add(getToolbar(), BorderLayout.NORTH);
	}

	protected abstract void registerPages();

	protected abstract NavigationBar createNavigation();

	/**
	 * Called once the page is shown.
	 */
	public abstract void navigateTo(String page);

	protected abstract ToolbarPanel getToolbar();

	protected abstract void createToolbar();

	protected abstract WorkArea createPage(String pageName)
			throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

	/**
	 * Called when the main view is shown after a login.
	 */
	protected abstract void onShown();

	@Override
	protected void registerWorkareas() {
		registerPages();
	}

	protected void registerPage(Class<? extends WorkArea> page, String name) {
		registerWorkarea(page, name);
	}

	protected Class<? extends UiContext> getPageClass(String name) {
		return getWorkareaClass(name);
	}

	@Override
	protected SidePanel createMenu() {
		return createNavigation();
	}

	@Override
	protected void updateMenu() {
		onShown();
	}

	@Override
	protected UiContext newWorkarea(String name)
			throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		return createPage(name);
	}

	@Override
	public void activateWorkarea(String name) {
		navigateTo(name);
	}

	/**
	 * Opens the page unless the page shown now refuses to be left.
	 */
	public boolean tryNavigate(String page) {
		return openWorkarea(page);
	}

	public void showPage(String page) {
		UiContext workarea = getWorkarea(page);
		// The page shows its first view before that view reloads.
		((WorkArea) workarea).setActive(true);
		workarea.refresh();
		workarea.onOpen();
	}
}
