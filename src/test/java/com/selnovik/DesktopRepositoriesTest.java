/*
 * Starts a fresh embedded database, with DatabaseConnection bound to the embedded implementation.
 * It then saves a tenant, a scheduled receipt and a document template through the desktop facades
 * and reads them back. All tests share the one database started for the class, so the tenant test
 * searches the listing for its own record instead of assuming the table is empty.
 */
package com.selnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Tenant;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desktop's bound tenant repository and template store write to and read back from a new
 * embedded database.
 */
public class DesktopRepositoriesTest {

	@BeforeClass
	public static void startDatabase() throws Exception {
		ScreenTestSupport.startDatabase("desktop-repositories",
				binder -> binder.bind(DatabaseConnection.class).to(EmbeddedDatabaseConnection.class));
	}

	@Test
	public void changedTenantIsSavedAndListed() {
		TenantRecordRepository repository = new TenantFacade();
		Tenant tenant = new Tenant("Ann", "Lee", "1 Main St", "Springfield", "IL", "USA", "62701");
		// Each record saved in these tests is first marked UPDATE.
		tenant.setStatus(BaseRecord.UPDATE);
		Tenant saved = repository.saveTenant(tenant);
		assertTrue(saved.getID() > -1);
		boolean listed = false;
		for (Tenant t : repository.getAll()) {
			// The flag is ORed over every listed tenant, so it ends true if any row has both the
			// saved id and the last name.
			listed |= t.getID() == saved.getID() && "Lee".equals(t.getLastName());
		}
		assertTrue(listed);
	}

	@Test
	public void scheduledReceiptRunSuggestsTheDueReceipt() {
		Tenant tenant = new Tenant("Bo", "Ray", "2 Main St", "Springfield", "IL", "USA", "62701");
		tenant.setStatus(BaseRecord.UPDATE);
		tenant = new TenantFacade().saveTenant(tenant);
		// The run itself is tested, not the notifier a new schedule starts in the background.
		AppSettings2.backgroundProcessing = false;
		ScheduledReceipt schedule = new ScheduledReceipt();
		schedule.setTenant(tenant);
		schedule.setStartDate(DateUtils.today());
		schedule = NoteOperations.update(schedule);

		// Per the checks below, the run turns the schedule starting today into a suggested receipt
		// dated today that carries the schedule's id.
		new TenancyFacade().processScheduledReceipts(new NoOpCallback());

		Receipt[] suggested = new TaskServiceImpl().loadAll();
		assertTrue(suggested.length > 0);
		assertEquals(schedule.getID(), suggested[0].getScheduledReceiptId());
		assertEquals(DateUtils.today(), suggested[0].getReceiptDate());
		// The schedule remembers the last date it suggested, so a second run suggests nothing new.
		new TenancyFacade().processScheduledReceipts(new NoOpCallback());
		// The count must be unchanged after the second run, which catches a duplicate suggestion
		// for the same date.
		assertEquals(suggested.length, new TaskServiceImpl().loadAll().length);
	}

	@Test
	public void templateKeepsItsNameAndDocument() {
		ThumbnailStore store = new ThumbnailStoreImpl();
		Attachment template = new Attachment();
		template.setName("Late notice");
		template.setNotes("");
		template.setData(new byte[] { 1, 2, 3 });
		template.setStatus(BaseRecord.UPDATE);
		// The name is read back through getAttachment and the bytes through the separate
		// getAttachmentData call.
		Attachment saved = store.saveAttachment(template);
		assertEquals("Late notice", store.getAttachment(saved.getID()).getName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, store.getAttachmentData(saved.getID()));
	}
}
