package com.drarara.network.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.selnovik.AppSettings;
import com.selnovik.AppSettings2;
import com.selnovik.ClientWindow;
import com.selnovik.ErrorReporter;
import com.selnovik.FileUtil;
import com.selnovik.DaoModule;
import com.selnovik.ClientServiceBindingModule;
import com.selnovik.ServiceLocator;
import com.selnovik.ClientServiceModule;
import com.selnovik.ServerConnection;
import com.selnovik.SettingsAccess;
import com.selnovik.LogConfig;
import com.selnovik.VersionChecker2;
import com.drarara.ui.SelnoVikMainJFrame;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main client window. The constructor runs the whole startup sequence in order and ends by setting
 * the splash screen to 100.
 */
public class ClientFrame extends SelnoVikMainJFrame {

	private static Logger log = LoggerFactory
			.getLogger(ClientFrame.class);

	public static final int RETRY_LIMIT = 3;

	public ClientFrame() {

		log.info("Start : " + Calendar.getInstance().getTime());
		logSystemProperties();

		configureLogging();

		VersionChecker2.latestRemoteVersion = "c";
		// The client edition: the login asks for the server's address; the desktop-only settings stay hidden.
		AppSettings2.desktopEdition = false;
		AppSettings2.showServerAddress = true;
		this.setupMacEnvironment(SelnoVikMainJFrame.class, SplashScreen.class);
		setDefaultLocale();

		// The license check runs before the frame is set up.
		verifyProductLicense();
		setupFrame();

		// A failed resolution check logs out and exits before any folder or window setup.
		if (!this.checkScreenResolution()) {
			SettingsAccess.logoutAndExit();
		}

		this.checkJvmVersion();
		this.checkMacOsVersion();
		// Folder setup runs only when the settings report it is needed.
		if (AppSettings.isFolderSetupNeeded()) {
			setupFolders();
		}
		setupWindow("SelnoVik Client");

		initPlatformExtras();

		setLicenseKey();

		initMainPanel();

		addCloseListener();

		startLoader();

		confirmUpgrade();

		log.info("Stop : " + Calendar.getInstance().getTime());
		
		this.getSplashScreen().setProgress(100, "SelnoVik Server Started.");

	}

	/**
	 * The launcher's entry point; runs the start-up entry below.
	 */
	public static void main(String[] args) {
		disableDocx4jLogging();
	}

	/**
	 * Startup entry. Injectors are registered before the checks and before the frame is built.
	 */
	public static void disableDocx4jLogging() {

		initInjectors();

		LogConfig.configure();

		log.info(".........> starting SelnoVik");

		// Create Log Folder
		if (AppSettings.isMac() && !FileUtil.logFolder.exists()) {
			FileUtil.logFolder.mkdirs();
		}

		// Run:
		try {
			AppSettings.load();
			if (AppSettings.isMac()) {
				// Set before the frame is constructed.
				System.setProperty("com.apple.mrj.application.apple.menu.about.name",
						"SelnoVik");
			}
			new ClientFrame().setVisible(true);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			ErrorReporter.reportMessage(e.getMessage());
		} catch (Throwable e) {
			log.error(e.getMessage(), e);
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			cause.printStackTrace();
		}
	}

	/**
	 * Called once from the constructor. The masks are distinct bits, so + equals |: 0x10 + 0x08 =
	 * 0x18.
	 */
	private void confirmUpgrade() {
		// Attaches a global AWT event listener to track user activity
		Toolkit.getDefaultToolkit().addAWTEventListener(new ActivityListener(this),
				AWTEvent.MOUSE_EVENT_MASK + AWTEvent.KEY_EVENT_MASK);
	}

	@Override
	public void initialize() {

		try {

			if (ServerConnection.isChannelOpen()) {
				this.getMainPanel().close();
				ServerConnection.disconnect();
			}

			// Hide The Frame
			this.setVisible(false);

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			ErrorReporter.reportMessage(
					"0205090118am : Error closing SelnoVik", e, true);
		} finally {

			this.dispose();
			System.exit(0);
		}
	}

	/**
	 * Three separate injectors, one per layer, each stored under a key that lookups must match.
	 */
	private static void initInjectors() {

		// DAO Layer
		Injector voInjector = Guice.createInjector(new Module[] { new DaoModule() });
		ServiceLocator.register("DAO_MODULE", voInjector);

		// Application Layer
		Injector businessInjector = Guice
				.createInjector(new Module[] { new ClientServiceBindingModule() });
		ServiceLocator.register("APPLICATION_MODULE", businessInjector);

		// UI Layer
		Injector uiInjector = Guice.createInjector(new Module[] { new ClientServiceModule() });
		ServiceLocator.register("UI_MODULE", uiInjector);
	}

	/**
	 * The client reads its licence from the server, which answers only a client that has logged in,
	 * so the check is made after the login (runLicenseCheck).
	 */
	@Override
	protected void setLicenseKey() {
		checkLicense();
	}

	/**
	 * Runs the licence check the start left for after the login; ClientWindow calls it once the
	 * server has logged the user in.
	 */
	public void runLicenseCheck() {
		loadData();
	}

	@Override
	protected MainPanel buildMainPanel() {

		return new ClientWindow(this.getSplashScreen());
	}
}
