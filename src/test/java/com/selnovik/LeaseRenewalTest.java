/*
 * Checks lease renewal and first-month pro-rating through the Lease class. A fixture builds a
 * one-year 2024 lease, createRenewal is called on it, and the renewal's dates, rent string,
 * tenant, unit and ID are compared with expected values; proRatedAmount is checked on its own as a
 * static call.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import org.joda.time.LocalDate;
import org.junit.Test;

/**
 * Renewing a lease and pro-rating the first month's rent.
 */
public class LeaseRenewalTest {

	/**
	 * Builds a lease for tenant 7, building 3 and unit 12 running through all of 2024. Rent and
	 * increase are passed as strings, and increaseType takes Lease.INCREASE_AMOUNT or
	 * Lease.INCREASE_PERCENT.
	 */
	private Lease lease(String rent, int increaseType, String increase) {
		Lease lease = new Lease();
		lease.setTenantID(7);
		lease.setBuildingID(3);
		lease.setUnitID(12);
		lease.setLeaseBeginDate(new LocalDate(2024, 1, 1));
		lease.setLeaseEndDate(new LocalDate(2024, 12, 31));
		lease.setAmount(rent);
		lease.setRentIncreaseType(increaseType);
		lease.setRentIncreaseValue(increase);
		return lease;
	}

	@Test
	public void renewalStartsAfterTheOldLeaseForTheSameTermWithTheRaisedRent() {
		Lease renewal = lease("1000.00", Lease.INCREASE_AMOUNT, "50").createRenewal();

		assertEquals(new LocalDate(2025, 1, 1), renewal.getLeaseBeginDate());
		assertEquals(new LocalDate(2025, 12, 31), renewal.getLeaseEndDate());
		assertEquals("1050.00", renewal.getAmount());
		assertEquals(7, renewal.getTenantID());
		assertEquals(12, renewal.getUnitID());
		assertEquals(-1, renewal.getID());
	}

	@Test
	public void percentageIncreaseRaisesTheRentByThatShare() {
		// 3 percent of 1000.00 is 30, so the renewed rent reads 1030.00.
		assertEquals("1030.00", lease("1000.00", Lease.INCREASE_PERCENT, "3").createRenewal().getAmount());
	}

	@Test
	public void leaseWithoutBeginDateRenewsForOneYear() {
		Lease old = lease("800", Lease.INCREASE_AMOUNT, "");
		// With an empty increase and an unset begin date, the renewal is still expected to end on
		// 2025-12-31 and to keep the rent, now written with two decimals.
		old.setLeaseBeginDate(DateUtils.getUnsetDate());
		Lease renewal = old.createRenewal();
		assertEquals(new LocalDate(2025, 12, 31), renewal.getLeaseEndDate());
		assertEquals("800.00", renewal.getAmount());
	}

	@Test
	public void firstMonthRentCoversTheDaysLeftInTheMonth() {
		// 16 of June's 30 days
		assertEquals("533.33", Lease.proRatedAmount(new LocalDate(2024, 6, 15), "1000"));
		// From the first of the month all 30 days are charged, 1000 × 30 / 30; this result is
		// written with a thousands separator, while the partial 1000 × 16 / 30 = 533.33 is not.
		assertEquals("1,000.00", Lease.proRatedAmount(new LocalDate(2024, 6, 1), "1000"));
	}
}
