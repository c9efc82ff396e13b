/*
 * Side navigation bar with one button per page plus logout. A click is mapped to the matching open
 * method, which asks the frame to navigate and moves the selection highlight only when the frame
 * agrees. The buttons shown depend on the current user's role, which chooses between two prebuilt
 * menus that share the same button objects. Logout is kept apart in its own list.
 */
package com.selnovik;

import com.drarara.ui.NavigationBar;

import java.awt.event.ActionEvent;
import java.util.Vector;

public class NavigationPanel extends NavigationBar {
	private NavigationItem dashboardButton;		
	private NavigationItem usersButton;
	private NavigationItem preferencesButton;
	private NavigationItem databaseButton;
	private NavigationItem aboutButton;
	private NavigationItem logoutButton;	

	private Vector<NavigationItem> fullMenu;
	private Vector<NavigationItem> restrictedMenu;

	/**
	 * The buttons are used right after super(mainFrame), so the base constructor must already have
	 * called initButtons. These fields have no initializers, so the values assigned during that
	 * call are kept.
	 */
	public NavigationPanel(MainFrame mainFrame) {
		super(mainFrame);
		
		aboutButton.addActionListener(this); 
		dashboardButton.addActionListener(this);
		preferencesButton.addActionListener(this);
		usersButton.addActionListener(this);
		databaseButton.addActionListener(this);
		logoutButton.addActionListener(this);
		
		dashboardButton.select();
	}
	
	@Override
	protected void handleAction(ActionEvent e) {		
		// The buttons are distinct objects, so at most one branch runs for each event.
		Object source = e.getSource();
		
		if (source == aboutButton) openAbout();
		if (source == dashboardButton) openDashboard();
		if (source == usersButton) openUsers();
		if (source == preferencesButton) openPreferences();
		if (source == databaseButton) openDatabase();
		if (source == logoutButton) logout();
	}

	void openDatabase() {
		// The selection changes only after the frame accepts the navigation. A refused move leaves
		// the old button highlighted.
		if (!getFrame().tryNavigate(MainFrame.PAGE_DATABASE))
				return;
		
		clearSelection();		
		databaseButton.select();;
	}
	
	void openUsers() {
		if (!getFrame().tryNavigate(MainFrame.PAGE_USERS)) 
			return;
		
		clearSelection();		
		usersButton.select();
	}
	
	void openPreferences() {
		if (!getFrame().tryNavigate(MainFrame.PAGE_PREFERENCES))
			return;
		
		clearSelection();
		preferencesButton.select();
	}
	
	void openAbout() {
		if (!getFrame().tryNavigate(MainFrame.PAGE_ABOUT))
			return;
		
		clearSelection();
		aboutButton.select();
	}
	
	void openDashboard() {
		if (!getFrame().tryNavigate(MainFrame.PAGE_DASHBOARD))
			return;
		
		clearSelection();
		dashboardButton.select();		
	}

	void logout() {
		// The frame performs the logout itself inside tryNavigate, so nothing is left to do here
		// whatever the result.
		if (!getFrame().tryNavigate(MainFrame.PAGE_LOGOUT))
			return;
	}

	@Override
	protected Vector<NavigationItem> getMenuItems() {
		// No logged-in user gives an empty menu rather than an error.
		if (UserSession.getCurrentUser() == null) {
			return new Vector<NavigationItem>();
		}
		
		// Role 0 gets every page, and role 5 gets every page except Users. Any other role throws
		// LicenseKeyException. The same Vector instances are returned on every call, so a caller
		// that changes one changes the menu.
		switch (UserSession.getCurrentUser().getRole()) {
		case 0:
			return fullMenu;
			
		case 5:
			return restrictedMenu;
			
		default:
			throw new LicenseKeyException("1501130900pm", "Invalid type of user");
		}
	}
	
	@Override
	protected void initButtons() {
		aboutButton = new NavigationItem(MainFrame.PAGE_ABOUT);
		dashboardButton = new NavigationItem(MainFrame.PAGE_DASHBOARD);
		usersButton = new NavigationItem(MainFrame.PAGE_USERS);
		preferencesButton = new NavigationItem(MainFrame.PAGE_PREFERENCES);
		databaseButton = new NavigationItem(MainFrame.PAGE_DATABASE);				
		logoutButton = new NavigationItem(MainFrame.PAGE_LOGOUT);
		
		buildFullMenu();
		buildRestrictedMenu();
	}
	
	private void buildFullMenu() {
		fullMenu = new Vector<>();
		
		fullMenu.add(dashboardButton);
		fullMenu.add(usersButton);
		fullMenu.add(preferencesButton);
		fullMenu.add(databaseButton);
		fullMenu.add(aboutButton);
	}
	
	private void buildRestrictedMenu() {
		// Same order as the full menu, with the Users button left out.
		restrictedMenu = new Vector<>();
		
		restrictedMenu.add(dashboardButton);
		restrictedMenu.add(preferencesButton);
		restrictedMenu.add(databaseButton);
		restrictedMenu.add(aboutButton);
	}
	
	@Override
	protected Vector<NavigationItem> getLogoutItems() {
		// A new list is built on each call, holding only the logout button.
		Vector<NavigationItem> items = new Vector<>();
		items.add(logoutButton);
		
		return items;
	}
}
