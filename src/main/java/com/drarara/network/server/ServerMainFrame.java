/*
 * Starts the server application: main() registers three Guice injectors, configures logging and
 * builds the frame. The frame's constructor then runs a fixed startup sequence: settings and UI,
 * database start, schema upgrade and verification, data loading, services, scheduler, the Netty
 * server and remoting. The injectors must exist before the constructor runs, because it fetches
 * the DatabaseConnector through ServiceLocator. Startup failures end in main's catch blocks.
 * shutdown() asks for confirmation when interactive, then stops the network server and the
 * database connection and exits the JVM.
 */
package com.drarara.network.server;

import com.google.inject.Guice;
import com.google.inject.Module;
import com.selnovik.ErrorDialog;
import com.selnovik.ApplicationExit;
import com.selnovik.ServiceLocator;
import com.selnovik.AppPaths;
import com.selnovik.LogConfig;
import com.selnovik.Environment;
import com.selnovik.VersionChecker2;
import com.selnovik.DatabaseConnector;
import com.selnovik.ServiceBindingModule;
import com.selnovik.SchedulerStarter;
import com.selnovik.ServerEmailNotificationAppender;
import com.selnovik.ServerModule;
import com.selnovik.ServiceModule;
import com.selnovik.NettyServer;
import com.selnovik.MainFrame;
import com.selnovik.ConfirmDialog;
import com.selnovik.DialogUtils;
import com.drarara.ui.SelnoVikMainJFrame;
import com.drarara.ui.components.SplashScreen;
import com.drarara.ui.MainPanel;

import java.net.BindException;
import java.util.Calendar;

import javax.swing.WindowConstants;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.jboss.netty.channel.ChannelException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerMainFrame extends SelnoVikMainJFrame {
	private static Logger logger = LoggerFactory.getLogger(ServerMainFrame.class);

	public ServerMainFrame() {

		initSettings();
		initEnvironment();
		VersionChecker2.latestRemoteVersion = "s";

		loadSplashScreen(SelnoVikMainJFrame.class, SplashScreen.class);

		initUi();
		initMenus();

		initTabs();
		initListeners();
		initTimers();

		if (Environment.isInteractive())
			checkLicense();

		// Start, upgrade and verify run in this order on the one connector instance fetched here.
		final DatabaseConnector dbConnector = ServiceLocator.getApplicationInjector()
				.getInstance(DatabaseConnector.class);

		startDatabase(dbConnector);
		upgradeDatabaseSchema(dbConnector);
		verifyDatabase(dbConnector);

		initDatabase();

		// If the database is not ready, the application exits before loading data or showing the
		// window.
		if (!isDatabaseReady()) {
			ApplicationExit.exit();
		}
		loadData();

		initTitle("SelnoVik Server");
		showWindow();

		startServices();

		// With DO_NOTHING_ON_CLOSE, the close button no longer disposes the frame on its own.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		startNetwork();

		logger.info("Stop : " + Calendar.getInstance().getTime());
		SchedulerStarter.runAll();

		// Any exception thrown here propagates out of the constructor to the handlers in main().
		NettyServer.getInstance().start();

		startRemoting();

		getSplashScreen().setProgress(100, "SelnoVik Server Started.");
	}

	/**
	 * The launcher's entry point; runs main().
	 */
	public static void main(String[] args) {
		main();
	}

	public static void main() {
		// Injectors are registered first because the constructor and shutdown() look up the
		// DatabaseConnector through ServiceLocator.
		createInjectors();

		LogConfig.configure();
		LogConfig.addPaneAppender("Server Console");
		LogConfig.addStartedAppender(new ServerEmailNotificationAppender());

		logger.info(".........> starting SelnoVik");

		// On macOS the data directory is created if it is missing, before Environment.initialize()
		// runs.
		if (Environment.isMac() && !AppPaths.dataDirectory.exists())
			AppPaths.dataDirectory.mkdirs();

		try {

			Environment.initialize();

			if (Environment.isMac())
				System.setProperty("com.apple.mrj.application.apple.menu.about.name",
						"SelnoVik");

			ServerMainFrame frame = new ServerMainFrame();

			frame.setVisible(true);

			initSplash();

			postStart(frame);

		} catch (ChannelException e) {
			final Throwable rootCause = ExceptionUtils.getRootCause(e);
			// Only a channel error whose root cause is a BindException gets the port message.
			// Other channel errors are shown in both DialogUtils and ErrorDialog before exiting.
			if (rootCause instanceof BindException) {
				logger.warn(e.getMessage(), e);
				DialogUtils.showError("Error: Port 8081 is already binded to another system.",
						"Error starting SelnoVik");
				ApplicationExit.exit();
			} else {
				logger.error(e.getMessage(), e);
				DialogUtils.showError("Error: " + e.getMessage(),
						"Error starting SelnoVik");
				ErrorDialog.show(e.getMessage());
				ApplicationExit.exit();
			}
		} catch (Exception e) {
			// Other exceptions are logged and shown, but ApplicationExit.exit() is not called for
			// them.
			logger.error(e.getMessage(), e);

			ErrorDialog.show(e.getMessage());
		} catch (Throwable t) {
			// For remaining throwables, the stack trace of the cause is printed, or of the
			// throwable itself when it has no cause.
			logger.error(t.getMessage(), t);
			(t.getCause() != null ? t.getCause() : t).printStackTrace();
		}
	}

	@Override
	public void shutdown() {

		if (Environment.isInteractive()) {
			int ret = ConfirmDialog.ask("Are you sure you want to close the server?\nAll user connections will be immediately terminated.");
			// A dialog result of 1 cancels shutdown and leaves the server and its connections
			// running.
			if (ret == 1) {
				return;
			}
		}

		try {
			setVisible(false);

			// The network server is stopped before the database connection is closed.
			NettyServer.getInstance().stop();

			final DatabaseConnector dbConnector = ServiceLocator.getApplicationInjector()
					.getInstance(DatabaseConnector.class);
			dbConnector.closeConnection();

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			ErrorDialog.show("0205090118am : Error closing SelnoVik", e, true);
		} finally {
			// Runs even if stopping fails, so once past the confirmation the frame is always
			// disposed and the JVM exits with status 0.
			dispose();
			System.exit(0);
		}
	}

	protected static void createInjectors() {

		// Each module gets its own injector, registered under a fixed key.
		ServiceLocator.register("APPLICATION_MODULE",
				Guice.createInjector(new Module[] { new ServerModule() }));
		ServiceLocator.register("DAO_MODULE",
				Guice.createInjector(new Module[] { new ServiceBindingModule() }));
		ServiceLocator.register("DATABASE_MODULE",
				Guice.createInjector(new Module[] { new ServiceModule() }));
	}

	/**
	 * Starts the server database (its pool), creating it on first start.
	 */
	@Override
	protected void startDatabase(Object dbConnector) {
		((DatabaseConnector) dbConnector).start();
	}

	/**
	 * Creates the schema of a new database or upgrades an older one.
	 */
	@Override
	protected void upgradeDatabaseSchema(Object dbConnector) {
		((DatabaseConnector) dbConnector).upgradeSchema();
	}

	@Override
	protected MainPanel createMainPanel() {
		return new MainFrame(getSplashScreen());
	}

}
