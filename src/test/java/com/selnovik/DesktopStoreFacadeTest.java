package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Desktop services that BindingModule binds, run against a new embedded database.
 */
public class DesktopStoreFacadeTest {

	@BeforeClass
	public static void startDatabase() throws Exception {
		File dataFolder = Files.createTempDirectory("desktop-data").toFile();
		System.setProperty("appdata.dir", dataFolder.getAbsolutePath());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new AbstractModule() {
			@Override
			protected void configure() {
				bind(DatabaseConnection.class).to(EmbeddedDatabaseConnection.class);
			}
		}));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new StatusCallback() {
			public void onStatus(int stage, String message) {
			}

			public void onProgress(int recordsSaved, int recordsTotal, String message) {
			}

			public void onError(int segment, String message) {
			}

			public void onResult(String entityName, String message) {
			}

			public int getCode() {
				return 0;
			}
		});
	}

	@Test
	public void savedCredentialsLogInAndPasswordChangesOnlyWithTheOldOne() {
		CredentialStore store = new SettingsFacade();
		assertTrue(store.verifyLogin("Admin", "password"));
		store.saveCredentials("owner", "secret");
		assertTrue(store.verifyLogin("owner", "secret"));
		assertFalse(store.verifyLogin("owner", "wrong"));

		assertFalse(store.changePassword("wrong", "newer"));
		assertTrue(store.verifyLogin("owner", "secret"));
		assertTrue(store.changePassword("secret", "newer"));
		assertTrue(store.verifyLogin("owner", "newer"));
		assertEquals("owner", store.getUsername());
	}

	@Test
	public void savedTagIsFoundByIdAndByName() {
		TagStore store = new TagServiceImpl();
		ContactDetails tag = new ContactDetails();
		tag.setName("Plumber");
		tag.setFirstName("Ann");
		tag.setLastName("Pipe");
		tag.needsSaving();
		ContactDetails saved = store.saveTag(tag);

		ContactDetails read = store.getTag(saved.getID());
		assertEquals("Ann", read.getFirstName());
		assertEquals("Pipe", read.getLastName());
		assertTrue(store.getTagNames().contains("Plumber"));
		assertEquals(1, store.findTagsByName("Plumber").size());
	}
}
