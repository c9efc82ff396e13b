package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The database steps of the desktop start, in the order the main frame runs them, in a new data
 * folder: the embedded database and its schema are created and the trial licence is stored.
 */
public class DesktopDatabaseStartupTest {

	@Test
	public void newDataFolderGetsSchemaAndTrialLicence() throws Exception {
		File dataFolder = Files.createTempDirectory("desktop-data").toFile();
		System.setProperty("appdata.dir", dataFolder.getAbsolutePath());
		// BindingModule's binding of the key through which the schema and DAO code reach the database.
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new AbstractModule() {
			@Override
			protected void configure() {
				bind(DatabaseConnection.class).to(EmbeddedDatabaseConnection.class);
			}
		}));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));

		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		assertTrue(service.isUpgradeRequired());
		service.applyChanges(new NoOpCallback());

		assertTrue(new File(dataFolder, "RentDesk/desktop/database/db").isDirectory());
		assertFalse(service.isUpgradeRequired());
		Connection connection = ConnectionManager.getConnection();
		String[] licence = LicenseDao.getLicenseNameAndCode(connection);
		assertEquals("trial", licence[0]);
		assertTrue(LicenseChecker.isDesktopValid(licence[0], licence[1]));
		ResultSet tables = connection.getMetaData().getTables(null, "LLMAX", "TENANT", null);
		assertTrue("the tenant table is in schema LLMAX", tables.next());
		assertFalse(service.isAlreadyRunning());
		service.close();
	}
}
