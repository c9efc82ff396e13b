package com.drarara.ui;

import com.selnovik.AuthService;
import com.selnovik.DataRefresher;
import com.selnovik.DatabaseService;
import com.selnovik.ServiceLocator;
import com.selnovik.ErrorReporter;
import com.selnovik.IconLoader;
import com.selnovik.ApplicationLifecycle;
import com.selnovik.ConnectionManager;
import com.selnovik.LicenseChecker;
import com.selnovik.MessageDialogs;
import com.selnovik.StatusCallback;
import com.selnovik.UiUtil;
import com.drarara.ui.components.SplashScreen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The frame of each program (desktop, server, client). The subclass constructor calls the start-up
 * steps below in its own order; the programs name some steps differently, so each step is offered
 * under every name a program uses. The main component comes from createMainComponent (desktop),
 * createMainPanel (server) or buildMainPanel (client); closing the frame calls shutdown.
 */
@SuppressWarnings("serial")
public abstract class SelnoVikMainJFrame extends JFrame {

	private boolean licenseCheckPending;

	private static Logger logger = LoggerFactory.getLogger(SelnoVikMainJFrame.class);

	private SplashScreen splash;
	private MainComponent mainComponent;
	private DatabaseService database;

	public SelnoVikMainJFrame() {
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				shutdown();
			}
		});
	}

	// ----------------------------------------------------------------- main component and close

	protected MainComponent createMainComponent() {
		return createMainPanel();
	}

	protected MainComponent createMainPanel() {
		return buildMainPanel();
	}

	protected MainComponent buildMainPanel() {
		throw new IllegalStateException("The program has no main panel");
	}

	public MainComponent getMainComponent() {
		return mainComponent;
	}

	public MainPanel getMainPanel() {
		return (MainPanel) mainComponent;
	}

	/**
	 * Closing the frame; the programs override this (the client under the name initialize).
	 */
	public void shutdown() {
		initialize();
	}

	public void initialize() {
		dispose();
		System.exit(0);
	}

	// ----------------------------------------------------------------- splash

	public SplashScreen getSplash() {
		return splash;
	}

	public SplashScreen getSplashScreen() {
		return splash;
	}

	protected void setSplash() {
		splash = SplashScreen.show(this);
	}

	protected void setLocation() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(Math.min(1200, screen.width), Math.min(800, screen.height));
		setLocationRelativeTo(null);
	}

	protected void initResources(Class<?> frameClass, Class<?> splashClass) {
		setIconImage(IconLoader.loadImage("icons/selnoVik16x16icon.jpg"));
		splash.setProgress(5, "Loading Resources");
	}

	protected void loadSplashScreen(Class<?> frameClass, Class<?> splashClass) {
		setLocation();
		setSplash();
		initResources(frameClass, splashClass);
	}

	protected void setupMacEnvironment(Class<?> frameClass, Class<?> splashClass) {
		loadSplashScreen(frameClass, splashClass);
	}

	protected void hideSplashScreen() {
		splash.setProgress(10, "Loading Settings");
	}

	protected void displaySplashScreen() {
		splash.toFront();
	}

	// ----------------------------------------------------------------- settings and frame

	protected void loadSettings() {
		ErrorReporter.configure(this, "SelnoVik");
		MessageDialogs.setParentFrame(this);
	}

	protected void initSettings() {
		loadSettings();
	}

	protected void initComponents() {
		getContentPane().setLayout(new BorderLayout(0, 0));
		splash.setProgress(15, "Loading Components");
	}

	protected void initUi() {
		initComponents();
	}

	protected void setupFrame() {
		initComponents();
	}

	protected void setStartupDefaults() {
		UiUtil.setMainFrame(this);
	}

	protected void setDefaultLocale() {
		setStartupDefaults();
	}

	protected void initEnvironment() {
		setStartupDefaults();
	}

	protected void initMenus() {
	}

	protected void setApplicationTitle(String title) {
		setTitle(title);
	}

	protected void initTitle(String title) {
		setApplicationTitle(title);
	}

	protected void setupWindow(String title) {
		setApplicationTitle(title);
	}

	// ----------------------------------------------------------------- licence

	/**
	 * The licence is kept in the database, which is not open yet; it is checked in
	 * prepareLicensingUi once the database runs.
	 */
	protected boolean licenseKeyValid() {
		return true;
	}

	/**
	 * Checks the stored licence (the trial a new database started, or the licence entered), which the
	 * desktop reads from its database and the client from the server; the
	 * program ends when it is not valid.
	 */
	protected void prepareLicensingUi() {
		splash.setProgress(90, "Checking License");
		String[] licence = ServiceLocator.getInjector().getInstance(AuthService.class).getCredentials();
		if (!LicenseChecker.isDesktopValid(licence[0], licence[1])) {
			MessageDialogs.showError("Error validating license for this version and/or offering.\n", "License Error");
			ApplicationLifecycle.terminate();
		}
	}

	/**
	 * The server asks for the check before its database runs; it is made once the data loads.
	 */
	protected void checkLicense() {
		licenseCheckPending = true;
	}

	protected void verifyProductLicense() {
	}

	protected void setLicenseKey() {
		prepareLicensingUi();
	}

	// ----------------------------------------------------------------- database (desktop)

	protected void backupOnStartup() {
	}

	protected void initDatabase(DatabaseService service) {
		database = service;
		splash.setProgress(20, "Initializing Database");
	}

	protected void startDatabase(DatabaseService service) {
		splash.setProgress(30, "Starting Database");
		service.start();
	}

	protected void connect(DatabaseService service) {
		splash.setProgress(40, "Connecting To Database");
		service.getConnection();
	}

	protected void connectToDatabase() {
		ConnectionManager.getConnection();
	}

	protected boolean databaseAvailable() {
		return database.getConnection() != null;
	}

	/**
	 * Creates the schema of a new database, or upgrades an older one, reporting on the splash.
	 */
	protected void upgradeDatabaseIfRequired() {
		try {
			if (database.isUpgradeRequired()) {
				database.applyChanges(new SplashStatus(splash));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	// ----------------------------------------------------------------- database (server)

	protected void startDatabase(Object connector) {
	}

	protected void upgradeDatabaseSchema(Object connector) {
	}

	protected void verifyDatabase(Object connector) {
	}

	protected void initDatabase() {
	}

	protected boolean isDatabaseReady() {
		return true;
	}

	protected void loadData() {
		if (licenseCheckPending) {
			prepareLicensingUi();
		}
	}

	// ----------------------------------------------------------------- remaining steps

	protected void checkForPriviledgeErrors() {
	}

	protected void registerWithSystem() {
		UiUtil.setMainFrame(this);
		createMainWindow();
	}

	private void createMainWindow() {
		mainComponent = createMainComponent();
		getContentPane().add((JComponent) mainComponent, BorderLayout.CENTER);
	}

	/**
	 * Fills the data caches the screens read from.
	 */
	protected void startServices() {
		DataRefresher.reloadData();
	}

	protected void checkForUpdates() {
	}

	protected void initTabs() {
	}

	protected void initListeners() {
	}

	protected void initTimers() {
	}

	protected void showWindow() {
		if (mainComponent == null) {
			createMainWindow();
		}
	}

	protected void startNetwork() {
	}

	protected void startRemoting() {
	}

	protected void logSystemProperties() {
		logger.info("java " + System.getProperty("java.version") + " on " + System.getProperty("os.name"));
	}

	protected void configureLogging() {
	}

	protected boolean checkScreenResolution() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return screen.width >= 800 && screen.height >= 600;
	}

	protected void checkJvmVersion() {
	}

	protected void checkMacOsVersion() {
	}

	protected void setupFolders() {
	}

	protected void initPlatformExtras() {
	}

	protected void initMainPanel() {
		showWindow();
	}

	protected void addCloseListener() {
	}

	protected void startLoader() {
	}

	public static void displayChangeLog() {
	}

	public static void setMainFrame(Frame frame) {
		UiUtil.setMainFrame(frame);
	}

	public static void initSplash() {
	}

	public static void postStart(Frame frame) {
		setMainFrame(frame);
	}

	/**
	 * Shows the progress of a schema creation or upgrade on the splash.
	 */
	private static class SplashStatus implements StatusCallback {
		private final SplashScreen splash;

		SplashStatus(SplashScreen splash) {
			this.splash = splash;
		}

		@Override
		public void onStatus(int stage, String message) {
			splash.setProgress(stage, message);
		}

		@Override
		public void onProgress(int recordsSaved, int recordsTotal, String message) {
			splash.setProgress(recordsSaved, recordsTotal, message);
		}

		@Override
		public void onError(int segment, String message) {
			logger.error(message);
		}

		@Override
		public void onResult(String entityName, String message) {
			splash.updateDetail(100, message);
		}

		@Override
		public int getCode() {
			return 0;
		}
	}
}
