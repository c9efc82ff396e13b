/*
 * Main application window. registerPages maps page names to WorkArea classes, and createPage
 * builds a page reflectively through its public constructor taking a MainFrame. Navigation
 * requests are routed by page name, and logout is handled here rather than as a page. The
 * framework's create hooks build the navigation bar and toolbar; onShown then rebuilds the menu
 * for the current user and opens the dashboard.
 */
package com.selnovik;

import com.drarara.ui.ApplicationFrame;
import com.drarara.ui.NavigationBar;
import com.drarara.ui.ToolbarConfig;
import com.drarara.ui.WorkArea;
import com.drarara.ui.components.SplashScreen;

import java.lang.reflect.InvocationTargetException;

public class MainFrame extends ApplicationFrame {

	public static final String PAGE_ABOUT = "About";
	public static final String PAGE_DASHBOARD = "Dashboard";
	public static final String PAGE_USERS = "Users";
	public static final String PAGE_PREFERENCES = "Preferences";
	public static final String PAGE_DATABASE = "Database";
	public static final String PAGE_LOGOUT = "Logout";
	
	private NavigationPanel navigation;
	private AboutPage aboutPage;
	private DashboardPanel dashboardPage;
	private UsersWorkArea usersPage;
	private SettingsWorkArea preferencesPage;
	private DatabaseTab databasePage;
	private BackupTabSelector toolbar;

	public MainFrame(SplashScreen splash) {
		super(splash);
	}

	@Override
	protected void onShown() {
		// Relies on createNavigation having set navigation. The menu is rebuilt first so it
		// matches the logged-in user before the dashboard opens.
		navigation.refreshMenu(); 
		
		navigation.openDashboard();		
	}

	@Override
	protected void registerPages() {
		registerPage(DashboardPanel.class, PAGE_DASHBOARD);
		registerPage(AboutPage.class, PAGE_ABOUT);
		registerPage(UsersWorkArea.class, PAGE_USERS);
		registerPage(SettingsWorkArea.class, PAGE_PREFERENCES);
		registerPage(DatabaseTab.class, PAGE_DATABASE);
	}
	
	@Override
	protected NavigationBar createNavigation() {
		navigation = new NavigationPanel(this);
		return navigation;
	}
	
	@Override
	public void navigateTo(String page) {
		// Names other than the six constants fall through with no effect. A null name throws
		// NullPointerException from the string switch.
		switch (page) {
		case PAGE_ABOUT:
		case PAGE_DASHBOARD:
		case PAGE_USERS:
		case PAGE_PREFERENCES:
		case PAGE_DATABASE:
			showPage(page);
			break;

		case PAGE_LOGOUT:
			logout();
			break;
		}		
	}
	
	@Override
	public boolean tryNavigate(String page) {
		// Logout skips the base navigation check and always reports success.
		if (MainFrame.PAGE_LOGOUT.equals(page)) {
			logout();
			return true;
		}
		
		return super.tryNavigate(page);
	}

	@Override
	protected ToolbarPanel getToolbar() {
		return toolbar;
	}
	
	@Override
	protected void createToolbar() {
		toolbar = new BackupTabSelector(this, new ToolbarConfig());
	}

	@Override
	protected WorkArea createPage(String pageName)
			throws IllegalAccessException, InstantiationException, 
			NoSuchMethodException, InvocationTargetException {
		
		// Every registered page class must declare a public constructor taking exactly a
		// MainFrame, as AboutPage does; otherwise getConstructor throws NoSuchMethodException.
		return (WorkArea) getPageClass(pageName).getConstructor(MainFrame.class).newInstance(this);
	}
}
