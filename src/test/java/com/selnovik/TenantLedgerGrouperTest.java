package com.selnovik;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

/**
 * The tenant chart of the checks screen sums the checks per tenant.
 */
public class TenantLedgerGrouperTest {

	private static Check check(int tenantId, String tenantName, long cents) {
		Check c = new Check();
		c.setPayeeId(tenantId);
		c.setPayeeName(tenantName);
		c.setAmount(cents);
		return c;
	}

	@Test
	public void checksAreSummedPerTenant() {
		HashMap<Object, MoneyAmount> groups = new TenantLedgerGrouper().groupRows(Arrays.asList(
				check(7, "Smith, Ann", 50000), check(9, "Jones, Bob", 12500), check(7, "Smith, Ann", 2500)));

		assertEquals(2, groups.size());
		assertEquals(52500, groups.get(7).getCents());
		assertEquals("Smith, Ann", groups.get(7).getLabel());
		assertEquals(12500, groups.get(9).getCents());
	}
}
