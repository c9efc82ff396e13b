/*
 * Binds the generic main window to the landlord application. It maps each workarea name constant
 * to a UiContext subclass, builds the navigation menu, and decides what happens when a workarea is
 * activated. MainWindow's constructor calls registerWorkareas and createMenu before this class's
 * constructor body runs. Later, NavigationMenu calls openWorkarea, which loads a workarea through
 * newWorkarea on first use and then calls activateWorkarea here. updateMenu chooses the starting
 * workarea from the logged-in user's role.
 */
package com.drarara.ui;

import com.selnovik.AboutWorkArea;
import com.selnovik.AccountingWorkArea;
import com.selnovik.AnalysisWorkArea;
import com.selnovik.AutomationTab;
import com.selnovik.BuildingWorkArea;
import com.selnovik.CheckWorkArea;
import com.selnovik.ContactWorkArea;
import com.selnovik.ImportExportModule;
import com.selnovik.InvalidStateException;
import com.selnovik.InvoiceWorkarea;
import com.selnovik.LandlordWorkarea;
import com.selnovik.ManagementWorkArea;
import com.selnovik.PreferencesWorkArea;
import com.selnovik.ReceiptWorkArea;
import com.selnovik.ReportsModule;
import com.selnovik.TemplateWorkArea;
import com.selnovik.TenantWorkarea;
import com.selnovik.ToDoWorkArea;
import com.selnovik.UnitWorkArea;
import com.selnovik.UserSession;
import com.selnovik.VendorWorkArea;
import com.selnovik.WorkorderArea;
import com.drarara.core.data.Building;
import com.drarara.ui.components.SplashScreen;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class LandlordWindow extends MainWindow {

	/**
	 * These names serve both as registration keys and as CardLayout card names in MainWindow. Of
	 * the 21 constants, LOGOUT is the only one with no registered class.
	 */
	public static final String TENANT = "tenant";
	public static final String ANALYSIS = "analysis";
	public static final String VENDOR = "vendor";
	public static final String BUILDING = "building";
	public static final String ACCOUNTING = "accounting";
	public static final String CHECK = "check";
	public static final String LANDLORD = "landlord";
	public static final String WORKORDER = "workorder";
	public static final String TODO = "todo";
	public static final String CONTACTS = "contacts";
	public static final String UNIT = "unit";
	public static final String REPORT = "report";
	public static final String EXTRA = "extra";
	public static final String INVOICE = "invoice";
	public static final String RECEIPT = "receipt";
	public static final String TEMPLATE = "template";
	public static final String PREFERENCE = "preference";
	public static final String SYNCHRONIZE = "synchronize";
	public static final String MANAGEMENT = "management";
	public static final String LOGOUT = "logout";
	public static final String AUTOMATIONS = "automations";
	
	/**
	 * Assigned in createMenu, which runs from the MainWindow constructor. The field has no
	 * initializer, so Java does not reset it after super() returns.
	 */
	private NavigationMenu navigationMenu;
	
	public LandlordWindow(SplashScreen splashScreen) {
		super(splashScreen);
		setFocusable(true);
	}

	@Override
	protected void registerWorkareas() {
		// Only classes are recorded here; no workarea is constructed. Each class needs a public
		// constructor whose declared parameter type is exactly LandlordWindow, because newWorkarea
		// looks it up with getConstructor(LandlordWindow.class).
		registerWorkarea(AnalysisWorkArea.class, ANALYSIS);
		registerWorkarea(TenantWorkarea.class, TENANT);
		registerWorkarea(BuildingWorkArea.class, BUILDING);
		registerWorkarea(UnitWorkArea.class, UNIT);
		registerWorkarea(LandlordWorkarea.class, LANDLORD);
		registerWorkarea(AccountingWorkArea.class, ACCOUNTING);
		registerWorkarea(CheckWorkArea.class, CHECK);
		registerWorkarea(VendorWorkArea.class, VENDOR);
		registerWorkarea(WorkorderArea.class, WORKORDER);
		registerWorkarea(ToDoWorkArea.class, TODO);
		registerWorkarea(ContactWorkArea.class, CONTACTS);
		registerWorkarea(ReportsModule.class, REPORT);
		registerWorkarea(AboutWorkArea.class, EXTRA);
		registerWorkarea(InvoiceWorkarea.class, INVOICE);
		registerWorkarea(ReceiptWorkArea.class, RECEIPT);
		registerWorkarea(TemplateWorkArea.class, TEMPLATE);
		registerWorkarea(PreferencesWorkArea.class, PREFERENCE);
		registerWorkarea(ImportExportModule.class, SYNCHRONIZE);
		registerWorkarea(ManagementWorkArea.class, MANAGEMENT);
		registerWorkarea(AutomationTab.class, AUTOMATIONS);
	}
	
	/**
	 * The unit workarea is switched to its unitList screen and limited to the given building
	 * before the menu click. The refresh that the click triggers through openWorkarea and
	 * activateWorkarea therefore already sees that building. getWorkarea creates the workarea
	 * first if it was never loaded.
	 */
	public void showUnitsForBuilding(Building building) {
		UnitWorkArea workarea = (UnitWorkArea)getWorkarea(LandlordWindow.UNIT);
		workarea.navigateTo("unitList");
		workarea.setBuildingButtonVisible(false);
		workarea.setListBuilding(building);
		
		// getMenu returns the SidePanel built by createMenu, which in this class is always a
		// NavigationMenu, so the cast holds.
		NavigationMenu menu = (NavigationMenu)getMenu();
		menu.selectLandlords();
	}
	
	public void showBuildingDetails(Building building) {
		BuildingWorkArea workarea = (BuildingWorkArea)getWorkarea(LandlordWindow.BUILDING);
		workarea.editBuilding(building);
		
		NavigationMenu menu = (NavigationMenu)getMenu();
		menu.selectBuildings();
	}

	@Override
	public void activateWorkarea(String workareaName) {
		// Logout has no workarea: it returns to the login screen.
		if (LOGOUT.equals(workareaName)) {
			logout();
			return;
		}
		UiContext workarea = null;
		// Loads the workarea if needed. For an unregistered name other than LOGOUT, newWorkarea
		// gets a null class, and MainWindow.loadWorkarea turns the failure into
		// InvalidStateException.
		workarea = getWorkarea(workareaName);
		
		// List-style workareas are refreshed and then returned to their list through onOpen; the
		// rest are only refreshed. A name that matches no case does nothing after loading.
		switch (workareaName) {
			case ACCOUNTING:
			case WORKORDER:
			case BUILDING:
			case TENANT:
			case UNIT:
			case LANDLORD:
			case TODO:
			case CONTACTS:
			case VENDOR:
			case CHECK:
			case INVOICE:
			case RECEIPT:
			case TEMPLATE:
				workarea.refresh();
				workarea.onOpen();
				break;
			case ANALYSIS:
			case REPORT:
			case EXTRA:
			case PREFERENCE:
			case SYNCHRONIZE:
			case MANAGEMENT:
			case AUTOMATIONS:
				workarea.refresh();
				break;
		}
	}
	
	@Override
	protected SidePanel createMenu() {
		navigationMenu = new NavigationMenu(this);
		return navigationMenu;
	}

	@Override
	protected void updateMenu() {
		// The menu is rebuilt for the current user before one of its buttons is opened below.
		navigationMenu.rebuildLayout();
		
		// The first matching check wins. With no logged-in user, or a role-zero, role-one or
		// role-two user, the start is Accounting. Role three starts on Workorders, and roles six
		// and four start on Reports. Any other role throws.
		if (UserSession.getCurrentUser() == null || UserSession.isRoleZero() || UserSession.isRoleOne() || UserSession.isRoleTwo()) {
			navigationMenu.openAccounting();
		}
		else if (UserSession.isRoleThree()) {
			navigationMenu.openWorkorders();
		}
		else if (UserSession.isRoleSix() || UserSession.isRoleFour()) {
			navigationMenu.openReports();
		}
		else {
			throw new InvalidStateException("2711121049pm", "Default workarea is not defined for this user type.");
		}
	}
	
	@Override
	protected UiContext newWorkarea(String workareaName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		Class<? extends UiContext> objectClass = getWorkareaClass(workareaName);
		// This window is passed as the only constructor argument. Reflection failures leave as
		// checked exceptions, and MainWindow.loadWorkarea turns every one of them into
		// InvalidStateException.
		Constructor<?> constructor = objectClass.getConstructor(LandlordWindow.class);
		return (UiContext)constructor.newInstance(this);
	}
}
