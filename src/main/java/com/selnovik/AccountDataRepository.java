/*
 * Implements AccountDataSource as a thin client. Each method packs a PropertyBag whose first
 * number is 5 and whose second number, from 0 to 4, picks the operation. It hands the bag to
 * ServerConnection.sendRequest and casts the reply's value to the declared return type. No state
 * is kept between calls.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountingEntry;

import java.util.Vector;

public class AccountDataRepository implements AccountDataSource
{
	@Override
	public AccountingEntry[] getAllEntries()
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(5, 0);
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		// If the reply holds another type, this cast throws ClassCastException; a null value
		// passes through as null.
		return ((AccountingEntry[]) returnProperties.getValue());
	}

	@Override
	public Vector<AccountingEntry> getEntryList()
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(5, 1);
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		// The generic cast checks only that the value is a Vector, not the type of its elements.
		return ((Vector<AccountingEntry>) returnProperties.getValue());
	}

	@Override
	public AccountingEntry saveEntry(AccountingEntry thisObject)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(5, 2, thisObject);
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((AccountingEntry) returnProperties.getValue());
	}

	@Override
	public void deleteEntry(int thisID)
	{
		PropertyBag outgoingProperties;

		outgoingProperties = new PropertyBag(5, 3, Integer.valueOf(thisID));
		// The reply is not read.
		ServerConnection.sendRequest(outgoingProperties);
	}

	@Override
	public AccountingEntry getEntryById(int thisID)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(5, 4, Integer.valueOf(thisID));
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((AccountingEntry) returnProperties.getValue());
	}

}
