/*
 * Each test writes through one bound store implementation and reads the data back. The data
 * covered are payment methods, tags with colours, extra details grouped by sort order, and a
 * recurring entry that yields suggested entries. All tests share one embedded database, started
 * once for the class.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.ExtraDetails;
import com.drarara.core.data.accountdata.LimitedTransaction;
import com.drarara.core.data.accountdata.PaymentMethod;
import com.drarara.core.data.accountdata.RecurringTransaction;
import com.drarara.core.data.accountdata.Tag;

import java.awt.Color;
import java.util.Vector;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desktop's bound stores write to and read back from a new embedded database.
 */
public class DesktopStoresTest {

	@BeforeClass
	public static void startDatabase() throws Exception {
		ScreenTestSupport.startDatabase("desktop-stores",
				binder -> binder.bind(DatabaseConnection.class).to(EmbeddedDatabaseConnection.class));
	}

	@Test
	public void paymentMethodIsSavedAndListed() {
		ScheduleStore store = new AccountServiceImpl();
		PaymentMethod saved = store.saveSchedule(new PaymentMethod("Wire", "Bank wire"));
		assertTrue(store.getSchedules().contains(saved));
		assertEquals("Wire", store.getSchedule(saved.getID()).getName());
	}

	@Test
	public void tagKeepsItsColour() {
		PayeeStore store = new AccountCodeServiceImpl();
		Tag saved = store.mergePayee(new Tag("30", "Late", Color.red, true));
		Tag loaded = store.getPayee(saved.getID());
		assertEquals("30", loaded.getCode());
		// Only the low 24 bits are compared, so the alpha byte doesn't matter. Color.red.getRGB()
		// is 0xffff0000, and both sides are compared as 0xff0000.
		assertEquals(Color.red.getRGB() & 0xffffff, loaded.getRgb() & 0xffffff);
	}

	@Test
	public void extraDetailsAreFoundByGroup() {
		ExtraDetailsStore store = new ProfileFacade();
		ExtraDetails details = new ExtraDetails();
		details.setLabel("Fridge");
		details.setCode("X100");
		// The sort order 7 is the key getItemsByGroup(7) finds the item under; group 8 must stay
		// empty.
		details.setSortOrder(7);
		details.needsSaving();
		Vector<ExtraDetails> list = new Vector<ExtraDetails>();
		list.add(details);
		store.saveItems(list);
		Vector<ExtraDetails> group = store.getItemsByGroup(7);
		assertEquals(1, group.size());
		assertEquals("X100", group.get(0).getCode());
		assertTrue(store.getItemsByGroup(8).isEmpty());
	}

	@Test
	public void scheduledEntryYieldsSuggestedEntries() throws InterruptedException {
		RecurringTransaction schedule = new RecurringTransaction();
		schedule.setDescription("Monthly rent");
		schedule.setAmountDue("100.00");
		// The start date lies two months in the past.
		schedule.setStartDate(new LocalDate().minusMonths(2));
		schedule.setInterval(0);
		schedule.setOccurrences(0);
		schedule.needsSaving();
		RecurringTransaction saved = new AccountSubtypeServiceImpl().saveDocument(schedule);
		// The save starts an EntryGenerationThread on the shared connection: it ends before the
		// next step uses that connection.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof EntryGenerationThread) {
				thread.join();
			}
		}
		// Suggested entries are looked for only after this save.
		new ContractFacade().saveContract(new NoOpCallback());
		boolean found = false;
		for (LimitedTransaction entry : new AccountSetServiceImpl().getRecordArray()) {
			// getMinCount of a suggested entry is compared with the schedule's id; this is how the
			// test ties an entry to the schedule it came from.
			found |= entry.getMinCount() == saved.getID();
		}
		assertTrue(found);
	}
}
