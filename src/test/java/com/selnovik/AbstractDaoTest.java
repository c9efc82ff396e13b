/*
 * Pins the exact SQL text that AbstractDao's static date helpers return, and how its ID helpers
 * split and join arrays. The expected strings keep every space, so a changed separator fails the
 * test.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import org.joda.time.LocalDate;
import org.junit.Test;

/**
 * SQL fragments and ID batching shared by the DAOs.
 */
public class AbstractDaoTest {

	@Test
	public void unsetDatesLeaveTheDateFilterOut() {
		LocalDate unset = DateUtils.getUnsetDate();
		assertEquals(" ", AbstractDao.dateRangeWhere(unset, null));
		assertEquals("WHERE date<='2024-03-31'", AbstractDao.dateRangeWhere(unset, new LocalDate(2024, 3, 31)));
		// With both ends set, the start condition follows WHERE after two spaces, as the expected
		// text keeps.
		assertEquals("WHERE  date>='2024-03-01' AND date<='2024-03-31'",
				AbstractDao.dateRangeWhere(new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 31)));
		assertEquals("", AbstractDao.dateRangeCondition(null, unset));
	}

	@Test
	public void aOneSidedRangeStillMatchesToday() {
		CheckFilter fromMarch = new CheckFilter() {
			public LocalDate getStartDate() { return new LocalDate(2024, 3, 1); }
			public LocalDate getEndDate() { return DateUtils.getUnsetDate(); }
			public int getCode() { return 0; }
			public String getLabel() { return "from March"; }
		};
		// An unset end leaves only the start bound, which is ORed with an equality on today's date
		// as DbUtils renders it.
		assertEquals("WHERE (date>='2024-03-01'  OR date='" + DbUtils.toSqlDate(DateUtils.today()) + "')",
				AbstractDao.dateFilterOrToday(fromMarch));
	}

	@Test
	public void idsAreSplitIntoBatchesOfHundred() {
		int[] ids = new int[250];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = i;
		}
		// 250 IDs need ceil(250/100) = 3 batches, and an empty array still counts as one batch.
		assertEquals(3, AbstractDao.batchCount(ids));
		assertEquals(1, AbstractDao.batchCount(new int[0]));
		// Batch 2 starts at offset 200 and holds the remaining 50 IDs, 200 through 249.
		int[] last = AbstractDao.batchSlice(ids, 2);
		assertEquals(50, last.length);
		assertEquals(200, last[0]);
		assertEquals(249, last[49]);
		assertEquals("3,7", AbstractDao.joinIds(new int[] { 3, 7 }));
		assertEquals(100, AbstractDao.batchSlice(ids, 1).length);
	}
}
