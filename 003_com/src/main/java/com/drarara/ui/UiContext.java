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

/**
 * A workarea panel with a header above a card layout of named screens. Screens are created on
 * first display unless added in advance.
 */
public abstract class UiContext extends JPanel {
	
	private JPanel headerPanel;
	private MainWindow mainWindow;
	private String screenName;
	
	public abstract JPanel createHeader();
	
	private static Logger LOG = LoggerFactory.getLogger(UiContext.class);
	private JPanel contentPanel = new JPanel();
	private CardLayout cardLayout = new CardLayout();
	private Hashtable<String, JPanel> screens = new Hashtable<String, JPanel>();
	private Hashtable<String, Class<? extends JPanel>> screenClasses = new Hashtable<String, Class<? extends JPanel>>();
	private String currentScreen = null;
	
	public UiContext(String screenName, MainWindow mainWindow) {
		this.screenName = screenName;
		this.mainWindow = mainWindow;
		
		setLayout(new BorderLayout(0, 0));
		
		contentPanel.setLayout(cardLayout);
		add(contentPanel);
		
		// createHeader is abstract and called from this constructor, so subclass fields are not
		// yet initialized while it runs.
		headerPanel = createHeader();
		add(headerPanel, BorderLayout.NORTH);
		
		setBackground(Colors.BACKGROUND);
	}
	
	public abstract void setEditable(boolean value);
	
	public abstract void refresh();
	
	public void onOpen() {
	}
	
	@Override
	public String getName() {
		return screenName;
	}
	
	@SuppressWarnings("rawtypes")
	public void setAllEditable(Vector<Image2> components, boolean editable) {
		for (Image2 component : components) {
			component.setEditable(editable);
		}
	}
	
	public boolean canLeave() {
		return true;
	}

	public abstract void initialize();

	@Override
	public String toString() {
		return getClass().getName();
	}
	
	/**
	 * A screen added here is shown directly and never instantiated from a registered class.
	 */
	public void addScreen(JPanel panel, String name) {
		screens.put(name, panel);
		contentPanel.add(panel, name);
	}
	
	public void registerScreen(Class<? extends JPanel> screen, String name) {
		screenClasses.put(name, screen);
	}
	
	public void navigateTo(String name) {
		showScreen(name);
	}
	
	public void showScreen(String name) {
		currentScreen = name;
		if (!screens.containsKey(name)) {
			instantiateScreen(name);
		}
		cardLayout.show(contentPanel, name);
	}
	
	/**
	 * The registered class needs a public constructor taking exactly UiContext. An unregistered
	 * name, or any failure, ends in InvalidStateException.
	 */
	private void instantiateScreen(String name) {
		try {
			LOG.debug("Instantiating screen : " + name);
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
		// The assert only runs with assertions enabled. Without them, a header of another type
		// fails at the cast instead.
		assert headerPanel instanceof ContextButtonPanel : "You cannot call this method from this workarea.";
		
		((ContextButtonPanel)headerPanel).setListState();
	}

	public JPanel getCurrentScreen() {
		// This throws until showScreen has been called at least once.
		if (currentScreen == null) {
			throw new InvalidStateException("2906030932pm");
		}
		
		return screens.get(currentScreen);
	}

	public void logout() {
		mainWindow.logout();
	}

	public void enableEditing() {
		setEditable(true);
	}
}
