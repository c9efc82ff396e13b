/*
 * Builds the side menu for the landlord window: one button per workarea plus a logout button,
 * grouped into per-role lists. It turns button clicks into MainWindow.openWorkarea calls. The
 * SidePanel base asks createTopButtons and createBottomButtons which buttons to show. The top set
 * depends on the logged-in user's role, and the bottom set on AppSettings2.enabled. Each open
 * method switches the host's workarea first and updates the selection only if the switch was
 * accepted. selectBuildings and selectLandlords drive the same path by simulating a click.
 */
package com.drarara.ui;

import com.selnovik.AppSettings2;
import com.selnovik.InvalidStateException;
import com.selnovik.ToolbarButton;
import com.selnovik.UserSession;

import java.awt.event.ActionEvent;
import java.util.Vector;

public class NavigationMenu extends SidePanel {
	/**
	 * These fields have no initializers. Java runs field initializers only after super() returns,
	 * so adding one would overwrite any value assigned while the SidePanel constructor runs.
	 */
	private ToolbarButton accountingButton;
	private ToolbarButton checksButton;
	private ToolbarButton workordersButton;
	private ToolbarButton tenantsButton;
	private ToolbarButton vendorsButton;
	private ToolbarButton tasksButton;
	private ToolbarButton buildingsButton;
	private ToolbarButton landlordsButton;
	private ToolbarButton reportsButton;
	private ToolbarButton analysisButton;
	private ToolbarButton unitsButton;
	private ToolbarButton contactsButton;
	private ToolbarButton aboutButton;
	private ToolbarButton invoicesButton;
	private ToolbarButton receiptsButton;
	private ToolbarButton templatesButton;
	private ToolbarButton preferencesButton;
	private ToolbarButton importExportButton;
	private ToolbarButton managementButton;
	private ToolbarButton automationsButton;
	
	private ToolbarButton logoutButton;
	
	/**
	 * Built in initItems. The lists share the same button objects, so each button has one listener
	 * whichever list shows it.
	 */
	private Vector<ToolbarButton> ownerButtons;
	private Vector<ToolbarButton> managerButtons;
	private Vector<ToolbarButton> clerkButtons;
	private Vector<ToolbarButton> viewerButtons;
	private Vector<ToolbarButton> technicianButtons;
	
	public NavigationMenu(MainWindow mainWindow) {
		super(mainWindow);
		
		// Every button is used right after super(...) returns, so all of them must already exist
		// by then; initItems is where they are created.
		accountingButton.addActionListener(this);
		checksButton.addActionListener(this);
		workordersButton.addActionListener(this);
		tenantsButton.addActionListener(this);
		vendorsButton.addActionListener(this);
		tasksButton.addActionListener(this);
		contactsButton.addActionListener(this);
		buildingsButton.addActionListener(this);
		unitsButton.addActionListener(this);
		analysisButton.addActionListener(this);
		aboutButton.addActionListener(this);
		invoicesButton.addActionListener(this);
		receiptsButton.addActionListener(this);
		templatesButton.addActionListener(this);
		landlordsButton.addActionListener(this);
		reportsButton.addActionListener(this);
		preferencesButton.addActionListener(this);
		importExportButton.addActionListener(this);
		managementButton.addActionListener(this);
		automationsButton.addActionListener(this);
		
		logoutButton.addActionListener(this);
	}
	
	@Override
	protected Vector<ToolbarButton> createTopButtons() {
		// Before anyone logs in, the top area is empty.
		if (UserSession.getCurrentUser() == null) {
			return new Vector<ToolbarButton>();
		}
		
		// Role codes 0 to 4 map to owner, manager, clerk, technician and viewer; code 6, which
		// LandlordWindow.updateMenu starts on Reports like code 4, gets the viewer buttons too.
		switch(UserSession.getCurrentUser().getRole()) {
			case 0:
				// The stored list itself is returned, not a copy.
				return ownerButtons;
			case 1:
				return managerButtons;
			case 2:
				return clerkButtons;
			case 3:
				return technicianButtons;
			case 4:
			case 6:
				return viewerButtons;
		}
		// Reached for role code 5 and for any code outside 0 to 4 and 6.
		throw new InvalidStateException("1401130242am", "Invalid type of user");
	}

	@Override
	protected Vector<ToolbarButton> createBottomButtons() {
		Vector<ToolbarButton> buttons = new Vector<ToolbarButton>();	
		
		// Logout is offered only when the flag is false. When it is true, the owner list gets
		// About at the top instead.
		if (!AppSettings2.enabled) {
			buttons.add(logoutButton);
		}
		
		return buttons;
	}

	@Override
	protected void handleAction(ActionEvent ae) {
		// The source is compared by identity against the button fields. A source that matches no
		// button does nothing.
		Object source = ae.getSource();
		
		if (source == accountingButton) {
			openAccounting();
		}
		if (source == checksButton) {
			openChecks();
		}
		else if (source == workordersButton) {
			openWorkorders();
		}
		else if (source == tenantsButton) {
			openTenants();
		}
		else if (source == vendorsButton) {
			openVendors();
		}
		else if (source == tasksButton) {
			openTasks();
		}
		else if (source == buildingsButton) {
			openBuildings();
		}
		else if (source == unitsButton) {
			openUnits();
		}
		else if (source == landlordsButton) {
			openLandlords();
		}
		else if (source == reportsButton) {
			openReports();
		}
		else if (source == analysisButton) {
			openAnalysis();
		}
		else if (source == contactsButton) {
			openContacts();
		}
		else if (source == aboutButton) {
			openAbout();
		}
		else if (source == invoicesButton) {
			openInvoices();
		}
		else if (source == receiptsButton) {
			openReceipts();
		}
		else if (source == preferencesButton) {
			openPreferences();
		}
		else if (source == importExportButton) {
			openSynchronize();
		}
		else if (source == managementButton) {
			openManagement();
		}
		else if (source == automationsButton) {
			openAutomations();
		}
		else if (source == logoutButton) {
			logout();
		}
		else if (source == templatesButton) {
			openTemplates();
		}
	}
	
	/**
	 * Selects and clicks the Units button, not a Landlords one. doClick fires the listener added
	 * in the constructor, so the switch goes through handleAction to openUnits.
	 */
	public void selectLandlords() {
		refreshButtons();
		unitsButton.select();
		unitsButton.grabFocus();
		unitsButton.doClick();
	}

	/**
	 * Works like selectLandlords, but with the Buildings button, ending in openBuildings.
	 */
	public void selectBuildings() {
		refreshButtons();
		buildingsButton.select();
		buildingsButton.grabFocus();
		buildingsButton.doClick();
	}
	
	/**
	 * Every open method uses the same order: switch the host first, then refreshButtons and select
	 * this button. If openWorkarea returns false because the current workarea refused to be left,
	 * the menu's selection is not touched. LandlordWindow.updateMenu also calls some of these to
	 * open a role's starting workarea.
	 */
	void openManagement() {
		if (!getHost().openWorkarea(LandlordWindow.MANAGEMENT)) return;
		
		refreshButtons();
		managementButton.select();
	}
	
	void openAutomations() {
		if (!getHost().openWorkarea(LandlordWindow.AUTOMATIONS)) return;
		
		refreshButtons();
		automationsButton.select();
	}
	
	void openAbout() {
		// The About button opens the workarea registered under EXTRA.
		if (!getHost().openWorkarea(LandlordWindow.EXTRA)) return;
		
		refreshButtons();
		aboutButton.select();
	}
	
	void openTemplates() {
		if (!getHost().openWorkarea(LandlordWindow.TEMPLATE)) return;
		
		refreshButtons();
		templatesButton.select();
	}
	
	void openInvoices() {
		if (!getHost().openWorkarea(LandlordWindow.INVOICE)) return;
		
		refreshButtons();
		invoicesButton.select();
	}
	
	void openReceipts() {
		if (!getHost().openWorkarea(LandlordWindow.RECEIPT)) return;
		
		refreshButtons();
		receiptsButton.select();
	}

	void openLandlords() {
		if (!getHost().openWorkarea(LandlordWindow.LANDLORD)) return;
		
		refreshButtons();
		landlordsButton.select();
	}
	
	void openAccounting() {
		if (!getHost().openWorkarea(LandlordWindow.ACCOUNTING)) return;
		
		refreshButtons();
		accountingButton.select();
	}

	void openChecks() {
		if (!getHost().openWorkarea(LandlordWindow.CHECK)) return;
		
		refreshButtons();
		checksButton.select();
	}

	void openWorkorders() {
		if (!getHost().openWorkarea(LandlordWindow.WORKORDER)) return;
		
		refreshButtons();
		workordersButton.select();
	}

	void openTasks() {
		if (!getHost().openWorkarea(LandlordWindow.TODO)) return;
		
		refreshButtons();
		tasksButton.select();
	}
	
	void openContacts() {
		if (!getHost().openWorkarea(LandlordWindow.CONTACTS)) return;
		
		refreshButtons();
		contactsButton.select();
	}
	
	void openTenants() {
		if (!getHost().openWorkarea(LandlordWindow.TENANT)) return;
		
		refreshButtons();
		tenantsButton.select();
	}
	
	void openVendors() {
		if (!getHost().openWorkarea(LandlordWindow.VENDOR)) return;
		
		refreshButtons();
		vendorsButton.select();
	}
	
	void openBuildings() {
		if (!getHost().openWorkarea(LandlordWindow.BUILDING)) return;
		
		refreshButtons();
		buildingsButton.select();
	}
	
	void openUnits() {
		if (!getHost().openWorkarea(LandlordWindow.UNIT)) return;
		
		refreshButtons();
		unitsButton.select();
	}
	
	void openPreferences() {
		if (!getHost().openWorkarea(LandlordWindow.PREFERENCE)) return;
		
		refreshButtons();
		preferencesButton.select();
	}
	
	void openSynchronize() {
		// The Import/Export button maps to the SYNCHRONIZE workarea name.
		if (!getHost().openWorkarea(LandlordWindow.SYNCHRONIZE)) return;
		
		refreshButtons();
		importExportButton.select();
	}
	
	void openReports() {
		if (!getHost().openWorkarea(LandlordWindow.REPORT)) return;
		
		refreshButtons();
		reportsButton.select();
	}
	
	void openAnalysis() {
		if (!getHost().openWorkarea(LandlordWindow.ANALYSIS)) return;
		
		refreshButtons();
		analysisButton.select();
	}
	
	void logout() {
		// LOGOUT has no registered class. openWorkarea still asks the current workarea canLeave,
		// and LandlordWindow.activateWorkarea then runs MainWindow.logout. No button is selected
		// afterwards.
		if (!getHost().openWorkarea(LandlordWindow.LOGOUT)) return;
	}

	@Override
	protected void initItems() {
		// The buttons are created before the init calls below because those lists copy the current
		// field references. Running the lists first would fill them with nulls.
		accountingButton = new ToolbarButton("Accounting");
		checksButton = new ToolbarButton("Checks");
		workordersButton = new ToolbarButton("Workorders");
		tenantsButton = new ToolbarButton("Tenants");
		vendorsButton = new ToolbarButton("Vendors");
		tasksButton = new ToolbarButton("Tasks");
		buildingsButton = new ToolbarButton("Buildings");
		landlordsButton = new ToolbarButton("Landlords");
		reportsButton = new ToolbarButton("Reports");
		analysisButton = new ToolbarButton("Analysis");
		unitsButton = new ToolbarButton("Units");
		contactsButton = new ToolbarButton("Contacts");
		aboutButton = new ToolbarButton("About");
		invoicesButton = new ToolbarButton("Invoices");
		receiptsButton = new ToolbarButton("Receipts");
		preferencesButton = new ToolbarButton("Preferences");
		importExportButton = new ToolbarButton("Import/Export");
		managementButton = new ToolbarButton("Management");
		templatesButton = new ToolbarButton("Templates");
		automationsButton = new ToolbarButton("Automations");
		
		logoutButton = new ToolbarButton("Logout");
		
		initOwnerButtons();
		initManagerButtons();
		initClerkButtons();
		initViewerButtons();
		initTechnicianButtons();
	}
	
	/**
	 * Holds 19 buttons, plus About when AppSettings2.enabled is true at the time this list is
	 * built.
	 */
	private void initOwnerButtons() {
		ownerButtons = new Vector<ToolbarButton>();
		
		ownerButtons.add(accountingButton);
		ownerButtons.add(checksButton);
		ownerButtons.add(workordersButton);
		ownerButtons.add(tenantsButton);
		ownerButtons.add(vendorsButton);
		ownerButtons.add(landlordsButton);
		ownerButtons.add(buildingsButton);
		ownerButtons.add(unitsButton);
		ownerButtons.add(contactsButton);
		ownerButtons.add(tasksButton);
		ownerButtons.add(receiptsButton);
		ownerButtons.add(invoicesButton);
		ownerButtons.add(templatesButton);
		ownerButtons.add(reportsButton);
		ownerButtons.add(analysisButton);
		ownerButtons.add(importExportButton);
		ownerButtons.add(managementButton);
		ownerButtons.add(automationsButton);
		ownerButtons.add(preferencesButton);
		
		if (AppSettings2.enabled)
			ownerButtons.add(aboutButton);
	}
	
	/**
	 * Holds 17 buttons: the owner list without Import/Export, Management and About.
	 */
	private void initManagerButtons() {
		managerButtons = new Vector<ToolbarButton>();
		
		managerButtons.add(accountingButton);
		managerButtons.add(checksButton);
		managerButtons.add(workordersButton);
		managerButtons.add(tenantsButton);
		managerButtons.add(vendorsButton);
		managerButtons.add(landlordsButton);
		managerButtons.add(buildingsButton);
		managerButtons.add(unitsButton);
		managerButtons.add(contactsButton);
		managerButtons.add(tasksButton);
		managerButtons.add(receiptsButton);
		managerButtons.add(invoicesButton);
		managerButtons.add(templatesButton);
		managerButtons.add(reportsButton);
		managerButtons.add(analysisButton);
		managerButtons.add(automationsButton);
		managerButtons.add(preferencesButton);
	}
	
	/**
	 * Holds 12 buttons: the manager list without Checks, Landlords, Templates, Analysis and
	 * Automations.
	 */
	private void initClerkButtons() {
		clerkButtons = new Vector<ToolbarButton>();
		
		clerkButtons.add(accountingButton);
		clerkButtons.add(workordersButton);
		clerkButtons.add(tenantsButton);
		clerkButtons.add(vendorsButton);
		clerkButtons.add(buildingsButton);
		clerkButtons.add(unitsButton);
		clerkButtons.add(contactsButton);
		clerkButtons.add(tasksButton);
		clerkButtons.add(receiptsButton);
		clerkButtons.add(invoicesButton);
		clerkButtons.add(reportsButton);
		clerkButtons.add(preferencesButton);
	}
	
	/**
	 * Reports and Preferences only; createTopButtons gives this list to role codes 4 and 6.
	 */
	private void initViewerButtons() {
		viewerButtons = new Vector<ToolbarButton>();
		
		viewerButtons.add(reportsButton);
		viewerButtons.add(preferencesButton);
	}
	
	/**
	 * Workorders and Preferences, for role code 3.
	 */
	private void initTechnicianButtons() {
		technicianButtons = new Vector<ToolbarButton>();
		
		technicianButtons.add(workordersButton);
		technicianButtons.add(preferencesButton);
	}
}
