/*
 * Builds three checks over two bank accounts and two payees, then checks that
 * TenantLedgerGrouper.groupRows keys its result by bank account id, summing the cents per account
 * and labelling each group with the account name.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

/**
 * The accounts chart of the check reports (CheckChartFactory.createAccountsPieChart) sums the
 * checks per bank account, whoever they are paid to.
 */
public class TenantLedgerGrouperTest {

	/**
	 * Amounts are in cents, and the payee name is made from the payee id.
	 */
	private static Check check(int accountId, String accountName, int payeeId, long cents) {
		Check c = new Check();
		c.setBankAccountId(accountId);
		c.setAccountName(accountName);
		c.setPayeeId(payeeId);
		c.setPayeeName("Payee " + payeeId);
		c.setAmount(cents);
		return c;
	}

	@Test
	public void checksAreSummedPerAccount() {
		HashMap<Object, MoneyAmount> groups = new TenantLedgerGrouper().groupRows(Arrays.asList(
				check(1, "Operating", 7, 50000), check(1, "Operating", 9, 12500), check(2, "Escrow", 7, 2500)));

		// Two groups: account 1 gets 50000 + 12500 = 62500 from two different payees, and account
		// 2 its one check of 2500.
		assertEquals(2, groups.size());
		assertEquals(62500, groups.get(1).getCents());
		assertEquals("Operating", groups.get(1).getLabel());
		assertEquals(2500, groups.get(2).getCents());
	}
}
