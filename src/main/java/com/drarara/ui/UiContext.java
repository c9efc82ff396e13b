/*
 * Base panel for every workarea: a header on top and a CardLayout content area holding named
 * screens. Screens are either added as ready panels or registered as classes and built by
 * reflection the first time showScreen asks for them. Most public methods are aliases or links in
 * delegation chains that end in an empty method. A subclass overrides whichever name it uses, and
 * every earlier name in that chain reaches the override. logout and showLoginScreen are forwarded
 * to the owning MainWindow.
 */
package com.drarara.ui;

import com.selnovik.InvalidStateException;
import com.selnovik.Colors;
import com.drarara.core.data.Image2;
import com.drarara.ui.components.ContextButtonPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UiContext extends JPanel {
	
	/**
	 * Set from the createHeader chain in the constructor; refreshCurrent casts it to
	 * ContextButtonPanel.
	 */
	private JPanel headerPanel;
	private MainWindow mainWindow;
	private String screenName;
	
	/**
	 * Workareas name the header, refresh, leave, edit, save and back-to-list hooks differently;
	 * each hook below hands on to the next name, so the one a workarea overrides is the one run.
	 */
	public JPanel createHeader() { return createToolbar(); }
	/**
	 * Example: a workarea that overrides createButtonPanel gets it from createHeader through
	 * createToolbar, createPanel, createContextPanel and createMainPanel. With no override, the
	 * header is an empty JPanel.
	 */
	public JPanel createToolbar() { return createPanel(); }
	public JPanel createPanel() { return createContextPanel(); }
	public JPanel createContextPanel() { return createMainPanel(); }
	public JPanel createMainPanel() { return createButtonPanel(); }
	public JPanel createButtonPanel() { return createLeftPanel(); }
	public JPanel createLeftPanel() { return createWorkareaPanel(); }
	public JPanel createWorkareaPanel() { return new JPanel(); }
	
	private static Logger LOG = LoggerFactory.getLogger(UiContext.class);
	/**
	 * These initializers run before the constructor body, so contentPanel and cardLayout exist
	 * when the constructor wires them and when createHeader runs.
	 */
	private JPanel contentPanel = new JPanel();
	private CardLayout cardLayout = new CardLayout();
	/**
	 * Built screens are kept by name. A class in screenClasses is instantiated into this table the
	 * first time showScreen asks for its name.
	 */
	private Hashtable<String, JPanel> screens = new Hashtable<String, JPanel>();
	private Hashtable<String, Class<? extends JPanel>> screenClasses = new Hashtable<String, Class<? extends JPanel>>();
	/**
	 * Holds the name last passed to showScreen; null until the first call.
	 */
	private String currentScreen = null;
	
	public UiContext(String screenName, MainWindow mainWindow) {
		this.screenName = screenName;
		this.mainWindow = mainWindow;
		
		setLayout(new BorderLayout(0, 0));
		
		contentPanel.setLayout(cardLayout);
		add(contentPanel);
		
		// createHeader (or the hook a workarea overrides) is called from this constructor, so
		// subclass fields are not yet initialized while it runs.
		headerPanel = createHeader();
		add(headerPanel, BorderLayout.NORTH);
		
		setBackground(Colors.BACKGROUND);
	}
	
	public void setEditable(boolean value) {
	}
	
	/**
	 * Example: overriding reload makes refresh, refreshView, refreshArea, refreshRecords,
	 * refreshCurrentPanel and onShow all reach it. Overriding refresh instead also catches delete,
	 * closeAll and the other aliases below, since each of them calls refresh.
	 */
	public void refresh() { refreshView(); }
	public void refreshView() { refreshArea(); }
	public void refreshArea() { refreshRecords(); }
	public void refreshRecords() { refreshCurrentPanel(); }
	public void refreshCurrentPanel() { onShow(); }
	public void onShow() { reload(); }
	public void reload() { }
	public void delete() { refresh(); }
	public void closeAll() { refresh(); }
	public void reloadSelection() { refresh(); }
	public void reloadWorkArea() { refresh(); }
	public void refreshAll() { refresh(); }
	public void refreshList() { refresh(); }
	public void refreshReceipts() { refresh(); }
	
	/**
	 * A screen's data was edited: the header shows it as unsaved.
	 */
	public void markModified() { markEdited(); }
	/**
	 * Overriding any link, such as dataChanged, also captures markModified and markEdited. With no
	 * override, the whole chain does nothing.
	 */
	public void markEdited() { dataChanged(); }
	public void dataChanged() { fireDataChanged(); }
	public void fireDataChanged() { beginEditing(); }
	public void beginEditing() { startEditing(); }
	public void startEditing() { onEditingStarted(); }
	public void onEditingStarted() { setEditingState(); }
	public void setEditingState() { onHide(); }
	public void onHide() { }
	
	/**
	 * The edits were saved or dropped: the header shows nothing unsaved.
	 */
	public void markSaved() { onSaved(); }
	/**
	 * markSaved runs down to clear, which is empty by default.
	 */
	public void onSaved() { undo(); }
	public void undo() { onClose(); }
	public void onClose() { clearModified(); }
	public void clearModified() { resetState(); }
	public void resetState() { clear(); }
	public void clear() { }
	
	/**
	 * Opening a workarea from the menu returns it to its list; false keeps any unsaved flag.
	 */
	public void onOpen() { returnToList(false); }
	/**
	 * LandlordWindow.activateWorkarea calls onOpen for list-style workareas. The autoSave flag
	 * passes unchanged down to setToolbarEnabled, which ignores it by default.
	 */
	public void returnToList(boolean autoSave) { open(autoSave); }
	public void open(boolean autoSave) { showList(autoSave); }
	public void showList(boolean autoSave) { showListView(autoSave); }
	public void showListView(boolean autoSave) { onVisibilityChanged(autoSave); }
	public void onVisibilityChanged(boolean autoSave) { selectDefault(autoSave); }
	public void selectDefault(boolean autoSave) { activate(autoSave); }
	public void activate(boolean autoSave) { onActivated(autoSave); }
	public void onActivated(boolean autoSave) { setToolbarEnabled(autoSave); }
	public void setToolbarEnabled(boolean autoSave) { }
	
	@Override
	public String getName() {
		// Returns the screen name given to the constructor, not a name set through
		// Component.setName.
		return screenName;
	}
	
	@SuppressWarnings("rawtypes")
	public void setAllEditable(Vector<Image2> components, boolean editable) {
		// Applies the same flag to every element; an empty vector changes nothing.
		for (Image2 component : components) {
			component.setEditable(editable);
		}
	}
	
	public boolean canLeave() { return confirmLeave(); }
	public boolean confirmLeave() { return canLeaveWorkArea(); }
	/**
	 * The default answer is true, so MainWindow.openWorkarea can always switch away unless a
	 * subclass overrides one link of this chain.
	 */
	public boolean canLeaveWorkArea() { return true; }

	public void initialize() {
	}

	@Override
	public String toString() {
		return getClass().getName();
	}
	
	public void addScreen(JPanel panel, String name) {
		// A ready panel added here is found in screens, so showScreen never instantiates that
		// name.
		screens.put(name, panel);
		contentPanel.add(panel, name);
	}
	
	public void registerScreen(Class<? extends JPanel> screen, String name) {
		// Only the class is recorded. It needs a public constructor whose declared parameter type
		// is exactly UiContext, because instantiateScreen looks it up with
		// getConstructor(UiContext.class).
		screenClasses.put(name, screen);
	}
	
	public void addCard(JPanel panel, String name) { addScreen(panel, name); }
	public void addPanel(JPanel panel, String name) { addScreen(panel, name); }
	public void addPage(JPanel panel, String name) { addScreen(panel, name); }
	public void addView(JPanel panel, String name) { addScreen(panel, name); }
	public void registerPanel(JPanel panel, String name) { addScreen(panel, name); }
	public void registerView(JPanel panel, String name) { addScreen(panel, name); }
	public void addSection(Class<? extends JPanel> screen, String name) { registerScreen(screen, name); }
	
	public void showCard(String name) { showScreen(name); }
	public void displayCard(String name) { showScreen(name); }
	public void selectCard(String name) { showScreen(name); }
	public void switchToCard(String name) { showScreen(name); }
	public void setCard(String name) { showScreen(name); }
	public void showPanel(String name) { showScreen(name); }
	public void selectPanel(String name) { showScreen(name); }
	public void switchPanel(String name) { showScreen(name); }
	public void focusPanel(String name) { showScreen(name); }
	public void hidePanel(String name) { showScreen(name); }
	public void showPage(String name) { showScreen(name); }
	public void selectPage(String name) { showScreen(name); }
	public void showView(String name) { showScreen(name); }
	public void selectView(String name) { showScreen(name); }
	public void activateView(String name) { showScreen(name); }
	public void setCurrentView(String name) { showScreen(name); }
	public void showSection(String name) { showScreen(name); }
	public void selectSection(String name) { showScreen(name); }
	public void select(String name) { showScreen(name); }
	public void showTab(String name) { showScreen(name); }
	public void openTab(String name) { showScreen(name); }
	public void closeTab(String name) { showScreen(name); }
	
	public void navigateTo(String name) {
		showScreen(name);
	}
	
	public void showScreen(String name) {
		currentScreen = name;
		// Builds the screen on its first request only; later calls just show the existing card.
		if (!screens.containsKey(name)) {
			instantiateScreen(name);
		}
		cardLayout.show(contentPanel, name);
	}
	
	private void instantiateScreen(String name) {
		try {
			LOG.debug("Instantiating screen : " + name);
			// An unregistered name gives a null class here. The resulting NullPointerException,
			// like any reflection failure, is rethrown as InvalidStateException with the cause's
			// message.
			Class<?> clazz = screenClasses.get(name);
			Constructor<?> constructor = clazz.getConstructor(UiContext.class);
			JPanel panel = (JPanel)constructor.newInstance(this);
			
			screens.put(name, panel);
			contentPanel.add(panel, name);
			
		} catch (Exception e) {
			LOG.debug(e.getMessage());
			throw new InvalidStateException("1505160911pm", e.getMessage());
		}
	}
	
	public void refreshCurrent() {
		// The assert is checked only when assertions are enabled. Without them, a header of
		// another type fails at the cast with ClassCastException.
		assert headerPanel instanceof ContextButtonPanel : "You cannot call this method from this workarea.";
		
		((ContextButtonPanel)headerPanel).setListState();
	}

	public JPanel getCurrentScreen() {
		// Throws until showScreen has been called at least once.
		if (currentScreen == null) {
			throw new InvalidStateException("2906030932pm");
		}
		
		return screens.get(currentScreen);
	}

	public JPanel getCurrentCard() { return getCurrentScreen(); }
	public JPanel getCurrentPanel() { return getCurrentScreen(); }
	public JPanel currentPanel() { return getCurrentScreen(); }
	public JPanel getClientPanel() { return getCurrentScreen(); }

	public void logout() {
		mainWindow.logout();
	}

	public void showLoginScreen() {
		mainWindow.showLoginScreen();
	}

	public void enableEditing() {
		// MainWindow.refreshWorkareas calls this. setEditable is empty here, so only workareas
		// that override it change.
		setEditable(true);
	}
}
