/*
 * Starts an embedded database bound as DatabaseConnection and tests the login store and the tag
 * store against it. The credential test expects a new database to accept Admin with password, and
 * then stores its own user. The tag test saves a contact-detail tag and finds it by id, in the
 * list of names, and by name.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Desktop services that BindingModule binds, run against a new embedded database.
 */
public class DesktopStoreFacadeTest {

	@BeforeClass
	public static void startDatabase() throws Exception {
		ScreenTestSupport.startDatabase("desktop-data",
				binder -> binder.bind(DatabaseConnection.class).to(EmbeddedDatabaseConnection.class));
	}

	@Test
	public void savedCredentialsLogInAndPasswordChangesOnlyWithTheOldOne() {
		CredentialStore store = new SettingsFacade();
		assertTrue(store.verifyLogin("Admin", "password"));
		store.saveCredentials("owner", "secret");
		assertTrue(store.verifyLogin("owner", "secret"));
		assertFalse(store.verifyLogin("owner", "wrong"));

		// A wrong old password returns false and leaves the stored password as it was, which the
		// next line confirms.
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
