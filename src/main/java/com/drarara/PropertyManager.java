/*
 * Starts and stops the desktop application. The static entry point registers four Guice injectors,
 * sets global flags and logging, then builds the frame, whose constructor runs the start-up
 * sequence: settings, components, licence, production-only data migration and backup,
 * single-instance check, database start and connection, schema upgrade, UI and chart defaults,
 * services and an update check. Shutdown saves UI state, may offer a backup and closes the
 * database before exiting.
 */
package com.drarara;

import com.google.inject.Guice;
import com.selnovik.AppSettings2;
import com.selnovik.ApplicationException;
import com.selnovik.ApplicationLifecycle;
import com.selnovik.AppInfo;
import com.selnovik.BackupDialog;
import com.selnovik.BindingModule;
import com.selnovik.ConnectionTimeoutException;
import com.selnovik.CoreBindingsModule;
import com.selnovik.CodedException;
import com.selnovik.DatabaseBindingsModule;
import com.selnovik.DatabaseService;
import com.selnovik.DialogHelper;
import com.selnovik.ErrorReporter;
import com.selnovik.ExportException;
import com.selnovik.FileDialogs;
import com.selnovik.FileUtils;
import com.selnovik.CurrentIdHolder;
import com.selnovik.InjectorRegistry;
import com.selnovik.LicenseManager;
import com.selnovik.LogConfig;
import com.selnovik.NotifyException;
import com.selnovik.Platform;
import com.selnovik.ScheduledJobLoader;
import com.selnovik.ScheduledJobsBindingsModule;
import com.selnovik.ServerException;
import com.selnovik.ServiceException;
import com.selnovik.SettingsStore;
import com.selnovik.TaskContext;
import com.selnovik.VersionChecker2;
import com.drarara.ui.BackupOwner;
import com.drarara.ui.SelnoVikMainJFrame;
import com.drarara.ui.MainComponent;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;
import com.drarara.ui.components.UiComponents;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Properties;
import java.util.Random;

import org.jfree.chart.renderer.xy.ClusteredXYBarRenderer;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PropertyManager extends SelnoVikMainJFrame {

	private static Logger logger = LoggerFactory.getLogger(PropertyManager.class);

	protected Properties properties;

	/**
	 * The order matters: the database service is fetched from InjectorRegistry, so bindModules
	 * must already have run, and the schema upgrade only follows once the connection is confirmed
	 * available.
	 */
	public PropertyManager() {
		setLocation();
		setSplash();
		
		VersionChecker2.latestRemoteVersion = "d";

		initResources(SelnoVikMainJFrame.class, SplashScreen.class);

		hideSplashScreen();

		loadSettings();

		initComponents();

		// A failed licence key check terminates the application before any data is moved or the
		// database is touched.
		if (!licenseKeyValid()) {
			ApplicationLifecycle.terminate();
		}

		setStartupDefaults();

		initMenus();

		// Old-location data is moved and a start-up backup taken only in production builds.
		if (Platform.isProduction()) {
			migrateOldData();
			backupOnStartup();
		}

		DatabaseService service = InjectorRegistry.getDatabaseInjector().getInstance(DatabaseService.class);
		initDatabase(service);
		
		checkSingleInstance(service);		

		startDatabase(service);
		
		connect(service);
		
		connectToDatabase();
		
		if (!databaseAvailable()) {
			ApplicationLifecycle.terminate();
		}
		
		upgradeDatabaseIfRequired();
		
		configureUi();
		configureCharts();

		setApplicationTitle("SelnoVik");

		displaySplashScreen();
		
		checkForPriviledgeErrors();

		registerWithSystem();

		prepareLicensingUi();

		startServices();

		checkForUpdates();
		
		getSplash().setProgress(99, "Checking For Updates");
		logger.info("Stop : " + Calendar.getInstance().getTime());
	}

	/**
	 * Moves data folders from the directory holding the app-data folder into FileUtils.appDir,
	 * then deletes the old log file and temp folder there; any failure inside the try shows a
	 * dialog and exits with status 0.
	 */
	private void migrateOldData() {
		String desktopFolder = FileUtils.appDir;
		String description = InjectorRegistry.getApplicationInjector().getInstance(AppInfo.class).getDescription();

		String appdata = Platform.getAppDataDir();

		// Keeps the part of the path before the last separator-plus-description, so a path ending
		// in /Data/Desc with description Desc gives one ending in /Data. This is outside the try:
		// if the description is absent, lastIndexOf gives -1 and substring throws to the caller.
		String appDataFolder = appdata.substring(0, appdata.lastIndexOf(File.separator + description));

		try{
			logger.debug("appDataFolderPath : " + appDataFolder);
			logger.debug("desktopFolderPath : " + desktopFolder);
				
			moveFolder(appDataFolder, desktopFolder, "database");
			
			moveFolder(appDataFolder, desktopFolder, "dictionaries");
			moveFolder(appDataFolder, desktopFolder, "properties");
			if (Platform.isMac())
				moveFolder(appDataFolder, desktopFolder, "reports");

			deleteLogFile(appDataFolder);
			deleteTempFolder(appDataFolder);
		}
		
		catch(Exception e){
			logger.error(e.getMessage(),e);
			DialogHelper.showMessage("Error upgrading database: "+e.getMessage(), "Error Upgrading");
			System.exit(0);
		}

	}

	private void deleteTempFolder(String appDataFolderPath) {
		File tempFolder = new File(appDataFolderPath+File.separator+"temp");
		FileUtils.deleteFile(tempFolder);
	}

	private void deleteLogFile(String appDataFolderPath) {
		File logFile = new File(appDataFolderPath+File.separator+"llmax.log");
		FileUtils.deleteFile(logFile);
	}

	/**
	 * A folder moves only if it exists in the old place and not yet in the new one, so data
	 * already in the new place is not replaced and a second run changes nothing.
	 */
	private void moveFolder(String appDataFolderPath, String desktopFolderPath, String name) {
		File f = new File(appDataFolderPath + File.separator + name);
		File t = new File(desktopFolderPath + File.separator + name);
		
		logger.debug("oldFolder: "+f+" : "+f.exists());
		logger.debug("newFolder: "+t+" : "+t.exists());

		if (f.exists()&&!t.exists())	
			FileUtils.moveDirectory(f, t);
	}

	public static void main(String args[]) {
		startApplication();
	}

	/**
	 * Injectors are registered first because the frame constructor looks up its services through
	 * InjectorRegistry.
	 */
	public static void startApplication() {
		bindModules();
		// The desktop's one shared connection can't serve a second thread's transaction: the
		// schedules' suggestions are made by the start's scheduled jobs instead.
		AppSettings2.backgroundProcessing = false;
		AppSettings2.noticesEnabled = false;
		
		LogConfig.configure();
		
		if (Platform.isMac())
			if (!FileUtils.baseDirFile.exists())
				FileUtils.baseDirFile.mkdirs();

		logger.info(".........> starting SelnoVik");

		try {
			Platform.applyLookAndFeel();

			if (Platform.isMac())
				System.setProperty("com.apple.mrj.application.apple.menu.about.name", "SelnoVik");

			// The constructor performs the whole start-up; the window is shown and registered as
			// the main frame only once it returns without throwing.
			PropertyManager pm = new PropertyManager();
			pm.showMainWindow();
			
			pm.getSplash().setProgress(100, "SelnoVik Started.");
			
			pm.setVisible(true);
			
			displayChangeLog();
			
			setMainFrame(pm);
		}

		catch (Exception e) {
			logger.error(e.getMessage(),e);
			ErrorReporter.showMessage(e.getMessage());
			ApplicationLifecycle.terminate();
		}
		
		catch (Throwable e) {
			// Errors that are not Exceptions are only logged and printed, preferring the cause's
			// stack trace, before terminating.
			logger.error(e.getMessage(),e);
			if (e.getCause() != null)
				e.getCause().printStackTrace();
			else
				e.printStackTrace();
			ApplicationLifecycle.terminate();
		}
	}
	
	/**
	 * Then reads the id of the check payment type and turns due schedules into suggested entries,
	 * invoices and receipts.
	 */
	@Override
	protected void startServices() {
		super.startServices();
		CurrentIdHolder.reload();
		InjectorRegistry.getUiInjector().getInstance(ScheduledJobLoader.class).loadScheduledJobs();
	}

	/**
	 * The stored licence is checked as a restore checks it: a running trial is reminded of its end
	 * date; a licence that is not valid is refused with the code's message and the program ends.
	 */
	@Override
	protected void prepareLicensingUi() {
		getSplash().setProgress(90, "Checking License");
		if (!LicenseManager.validateStoredLicense()) {
			ApplicationLifecycle.terminate();
		}
	}

	/**
	 * Each binding module gets its own Guice injector under a fixed key; StartupFrame registers
	 * the same four keys with the same modules.
	 */
	private static void bindModules(){
		InjectorRegistry.register("DAO_MODULE",Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("DATABASE_MODULE",Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE",Guice.createInjector(new CoreBindingsModule()));
		InjectorRegistry.register("UI_MODULE",Guice.createInjector(new ScheduledJobsBindingsModule()));
	}

	/**
	 * Exits with status 1 when the database service reports another running instance, and also
	 * when that check itself throws a CodedException.
	 */
	private void checkSingleInstance(DatabaseService service) {
		try {
			if (service.isAlreadyRunning()) {
				DialogHelper.showMessage("Only one instance of SelnoVik can be open at a time.\nAnother instance is already open.",
						"Error Starting SelnoVik");
				System.exit(1);
			}
		} catch (CodedException e) {
			logger.error(e.getMessage(), e);
			ErrorReporter.report("Database Error", e);
			System.exit(1);
		}
	}

	private void configureCharts() {
		// disable default bar shadows
		ClusteredXYBarRenderer.setDefaultShadowsVisible(false);
		ClusteredXYBarRenderer.setDefaultBarPainter(new StandardXYBarPainter());
	}

	private void configureUi() {
		UiComponents.applyDefaults();
	}

	/**
	 * Runs during shutdown. The prompt is skipped when the stored backupOnShutdown setting is the
	 * string false, when reading it fails, on three of four random draws, and in development
	 * builds.
	 */
	protected void offerBackup() {

		try {
			SettingsStore settings = InjectorRegistry.getDaoInjector().getInstance(SettingsStore.class);

			String queryBackupPref = settings.get("backupOnShutdown");

			if ("false".equals(queryBackupPref)) {
				return;
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return;
		}

		// Seeded with the current time in milliseconds; nextInt(4) gives 0 to 3 and only 0 goes
		// on, so roughly one shutdown in four offers a backup.
		Random r = new Random(Calendar.getInstance().getTime().getTime());
		int i = r.nextInt(4);

		if (i != 0)
			return;

		if (Platform.isDevelopment())
			return;
		
		PropertyManager pm = this;
	
		BackupDialog bd = new BackupDialog(pm, new BackupOwner());

		bd.setVisible(true);

		// Choosing not to be asked again stores false, which the check at the top reads on later
		// shutdowns; a failed save is reported but the backup may still proceed.
		if (bd.isDontAskSelected()) {
			try {
				SettingsStore settings = InjectorRegistry.getDaoInjector().getInstance(SettingsStore.class);

				settings.put("backupOnShutdown", "false");

			} catch (CodedException e) {
				logger.error(e.getMessage(), e);
				DialogHelper.showError("Preference not correctly saved to the database.", "Preference Error");

			} catch (NotifyException e) {
				DialogHelper.showMessage("The database is currently unavailable for maintenance reasons.\n\nPlease wait and try again in a few moments.", "Database Maintenance");
			} catch (ConnectionTimeoutException e) {
				logger.error(e.getMessage(),e);
				DialogHelper.showDatabaseError();
			} 
		}
		
		// A result of 2 closes the dialog without backing up; any other result goes on to the file
		// chooser.
		if (bd.getResult() == 2) {
			bd.dispose();
			return;
		}

		bd.dispose();
		
		backupDatabase();
	}

	/**
	 * Adds .ran unless already present: backup becomes backup.ran, while backup.ran stays
	 * unchanged.
	 */
	private String appendRanExtension(String path) {
		if (path.endsWith(".ran"))
			return path;
		else
			return path + ".ran";
	}

	/**
	 * Asks for a target file, forces the .ran extension, then writes and verifies the backup; a
	 * cancelled chooser returning null does nothing.
	 */
	private void backupDatabase() {
		File backupToFile = FileDialogs.chooseBackupFile("", getMainComponent());

		if (backupToFile == null)
			return;

		// The test uses only the file name, but the new file is built from the absolute path, so
		// the chosen folder is kept.
		if (!backupToFile.getName().endsWith(".ran")) {
			backupToFile = new File(appendRanExtension(backupToFile.getAbsolutePath()));
		}

		try {
			DatabaseService db = InjectorRegistry.getDatabaseInjector().getInstance(DatabaseService.class);

			db.backup(backupToFile);
			db.verifyBackup(backupToFile);

			DialogHelper.showInfo("Database successfully backed up.", "Database Backup");

		} catch (FileNotFoundException e) {
			logger.error(e.getMessage(), e);
			// FileNotFoundException is caught before IOException because it is a subclass. In each
			// retrying handler, any answer other than 1, the second option No, calls this method
			// again from the file chooser.
			int b = DialogHelper.showOptionDialog("Error: " + e.getMessage() + "\n\nDo you wish to try again?", "File Not Found",
					"Yes", "No");

			if (b != 1)
				backupDatabase();

		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			int b = DialogHelper.showOptionDialog("Error: " + e.getMessage() + "\n\nDo you wish to try again?",
					"Error Backing up Database", "Yes", "No");

			if (b != 1)
				backupDatabase();
			
		} catch (ServerException e) {
			logger.error(e.getMessage(),e);
			int b = DialogHelper.showOptionDialog("Error: SelnoVik was not able to backup your database because the location:\n"
					+ backupToFile + " is invalid.\n\nDo you wish to try again?", "Error Backing up Database", "Yes",
					"No");

			if (b != 1)
				backupDatabase();

		} catch (ExportException e) {
			logger.error(e.getMessage(), e);
			int b = DialogHelper.showOptionDialog("Error verifying backup of database.\n" + e.getMessage()
					+ "\n\nDo you wish to try again?", "Error Validating Backup", "Yes", "No");

			if (b != 1)
				backupDatabase();

		} catch (ApplicationException e) {
			logger.error(e.getMessage(),e);
			int b = DialogHelper.showOptionDialog("Error: The software software was not able to backup the database:\n" + e.getMessage(), 
					"Error Backing up Database", "Yes", "No");
			
			if (b != 1)
				backupDatabase();
		} catch (ServiceException e) {
			// Service failures are only reported; unlike the cases above, no retry is offered.
			logger.error(e.getMessage(), e);
			ErrorReporter.report("Error backing up database", e);
		}

	}

	/**
	 * State is saved and the window hidden before the backup offer and database close; finally
	 * always disposes the frame and exits with status 0, even after an error report.
	 */
	@Override
	public void shutdown() {
		try {
			TaskContext.showBusy();

			getMainComponent().saveState();

			this.setVisible(false);
			
			offerBackup();

			DatabaseService service = InjectorRegistry.getDatabaseInjector().getInstance(DatabaseService.class);
			service.close();
		}

		catch (Exception e) {
			logger.error(e.getMessage(), e);
			TaskContext.clearBusy();

			ErrorReporter.report("0205090118am : Error closing SelnoVik", e, true);

		} finally {
			dispose();
			System.exit(0);
		}

	}
	
	public void showMainWindow(){
		((MainPanel)getMainComponent()).display();
	}

	@Override
	protected MainComponent createMainComponent() {
		return new MainPanel(getSplash());
	}
	
	
}
