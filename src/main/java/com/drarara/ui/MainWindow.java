/*
 * Provides the top-level Swing component: a top panel, a side menu, and a CardLayout area in which
 * each workarea is a card keyed by name. Subclasses register workarea classes by name. A workarea
 * is instantiated on first openWorkarea or getWorkarea, cached, and then activated through the
 * subclass's activateWorkarea. Switching first asks the current workarea canLeave, and a refusal
 * leaves everything unchanged. Login and logout swap the side menu and workarea area for the login
 * panel and back.
 */
package com.drarara.ui;

import com.selnovik.InvalidStateException;
import com.selnovik.LoginPanel;
import com.selnovik.NotImplementedException;
import com.selnovik.SessionStore;
import com.selnovik.SharedFlags;
import com.drarara.ui.components.SplashScreen;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base class for main window which contains side menu(navigationMenu) 
 * and main view(workarea).
 * 
 * @see LandlordWindow 
 */
public abstract class MainWindow extends JComponent {
	private static Logger LOG = LoggerFactory.getLogger(MainWindow.class);
	
	private JPanel sidePanel = new JPanel();
	private SidePanel menu;
	/**
	 * Holds the name of the card last chosen by openWorkarea. It is null before the first switch
	 * and after logout, in which case the next switch skips the canLeave check.
	 */
	private String currentWorkarea;
	private Hashtable<String, Class<? extends UiContext>> workareaClasses;
	/**
	 * A name appears here only after loadWorkarea has built it and added it as a card;
	 * workareaClasses holds every registered class, loaded or not.
	 */
	private Hashtable<String, UiContext> workareas;
	private CardLayout workareaLayout;
	private JPanel workareaPanel = new JPanel();
	private SplashScreen splashScreen;
	
	public MainWindow(SplashScreen splashScreen) {
		// The flag stays set while the window is built and is cleared at the end of the
		// constructor.
		SharedFlags.active = true;
		
		setFocusable(true);
		workareaClasses = new Hashtable<String, Class<? extends UiContext>>();
		workareas = new Hashtable<String, UiContext>();
		workareaLayout = new CardLayout();
		
		setLayout(new BorderLayout(0, 0));
		workareaPanel.setLayout(workareaLayout);

		this.splashScreen = splashScreen;
		
		// Runs before createMenu, so the workarea classes are known when the menu is built. Both
		// run before any subclass constructor body or subclass field initializer.
		registerWorkareas();
		
		TopPanel topPanel = new TopPanel();
		menu = createMenu();
		add(topPanel, BorderLayout.NORTH);
		sidePanel.setLayout(new BorderLayout(0,0));
		sidePanel.add(menu);
		add(sidePanel, BorderLayout.WEST);
		add(workareaPanel);
		
		initialize();
		
		// The base createLoginScreen throws NotImplementedException, so a subclass that keeps
		// requiresLogin true must override it.
		if (requiresLogin()) {
			showLoginScreen();
		}
		
		SharedFlags.active = false;
	}
	
	/**
	 * Call this method after logging in the user to display the main window.
	 */
	public void showMainView() {
		// Reverses showLoginScreen: the side menu and workarea area return, loaded workareas
		// become editable, and updateMenu opens the role's starting workarea.
		remove(createLoginScreen());

		add(sidePanel, BorderLayout.WEST);
		add(workareaPanel);
		
		refreshWorkareas();
		updateMenu();
		
		revalidate();
		repaint();
	}
	
	/**
	 * Shows a screen where the user can login to the system.
	 */
	public void showLoginScreen() {
		remove(sidePanel);
		remove(workareaPanel);
		
		add(createLoginScreen());
		createLoginScreen().reset();
		
		revalidate();
		repaint();
	}
	
	protected LoginPanel createLoginScreen() {
		throw new NotImplementedException("2309121147pm", "Needs to be implemented if a login screen is used.");
	}

	protected void resetMenu() {
		menu.rebuildLayout();
	}
	
	protected SidePanel getMenu() {
		return menu;
	}
	
	/**
	 * All subclasses should implement this method. Load your first
	 * workarea and components in the implementation of this method.
	 */
	protected abstract void initialize();
	protected abstract SidePanel createMenu();
	protected abstract void updateMenu();
	
	protected SplashScreen getSplashScreen() {
		return splashScreen;
	}
	
	protected void registerWorkarea(Class<? extends UiContext> workarea, String name) {
		// A second registration under the same name replaces the earlier class.
		workareaClasses.put(name, workarea);
	}
	
	/**
	 * All subclasses should register their workareas here.
	 */
	protected abstract void registerWorkareas();
	
	public void refreshWorkareas() {
		SharedFlags.active = true;
		
		// Only workareas already loaded are touched; enableEditing on each calls
		// setEditable(true).
		for (UiContext workarea : workareas.values()) {
			workarea.enableEditing();
		}
		
		SharedFlags.active = false;
	}

	/**
	 * Reloads every workarea already loaded, after the data below them changed (a restore).
	 */
	public void refresh() {
		// Workareas that were never loaded are not created by this loop.
		for (UiContext workarea : workareas.values()) {
			workarea.refresh();
		}
	}

	public void reload() {
		refresh();
	}

	public void confirmCurrentLeave() {
		if (currentWorkarea == null)
			return;
		UiContext workareaObject = workareas.get(currentWorkarea);
		if (workareaObject != null)
			workareaObject.canLeave();
	}

	/**
	 * Returns false only when the current workarea refuses to be left. Example with LOGOUT:
	 * canLeave is asked first, no class is registered so nothing loads, and CardLayout.show
	 * ignores the unknown card. activateWorkarea then performs the logout, which resets
	 * currentWorkarea to null.
	 */
	public boolean openWorkarea(String name) {
		boolean canSwitch = true;
		
		if (currentWorkarea == null) {
		}
		else {
			canSwitch = workareas.get(currentWorkarea).canLeave();
		}
		
		if (!canSwitch)
			return false;
		
		// Loads only a name that is both missing and registered. An unregistered name still
		// reaches activateWorkarea, but without a card.
		if (workareas.get(name) == null && getWorkareaClass(name) != null) {
			loadWorkarea(name);
		}
		
		workareaLayout.show(workareaPanel, name);
		currentWorkarea = name;
		
		activateWorkarea(name);
		
		return true;
	}

	protected abstract void activateWorkarea(String name);
	
	protected UiContext getWorkarea(String name) {
		// Unlike openWorkarea, this also tries to load an unregistered name, which then fails
		// inside loadWorkarea.
		if (workareas.get(name) == null) {
			loadWorkarea(name);
		}
		return workareas.get(name);
	}

	private void loadWorkarea(String name) {
		try {
			LOG.debug("Instantiating : " + name);
			
			UiContext workarea = newWorkarea(name);
			
			workareas.put(name, workarea);
			workareaPanel.add(workarea, name);
		} catch (Exception e) {
			LOG.debug(e.getMessage(), e);
			throw new InvalidStateException("1505160452pm", "Invalid Workarea: " + name);
		}
	}
	
	protected abstract UiContext newWorkarea(String workareaName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

	public void logout() {
		clearUserSession();
		showLoginScreen();
		// Cleared after the login screen is up, so the next openWorkarea does not consult the
		// workarea that was showing.
		currentWorkarea = null;
	}

	protected void clearUserSession() {
		SessionStore.getInstance().set("User", null);
	}
	
	protected boolean requiresLogin() {
		return true;
	}
	
	protected Class<? extends UiContext> getWorkareaClass(String name) {
		return workareaClasses.get(name);
	}
}
