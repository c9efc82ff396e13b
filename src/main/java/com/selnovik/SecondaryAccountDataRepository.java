/*
 * Implements AccountRepository for AccountEntry2 records as server requests. Each method sends a
 * PropertyBag with first number 6 and a second number from 0 to 5, then casts the reply's value to
 * the return type. Nothing is cached between calls.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;

import java.util.Vector;

public class SecondaryAccountDataRepository implements AccountRepository
{
	@Override
	public AccountEntry2[] getAllAccounts()
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(6, 0);
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((AccountEntry2[]) returnProperties.getValue());
	}

	@Override
	public Vector<AccountEntry2> getAccountList()
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(6, 1);
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((Vector<AccountEntry2>) returnProperties.getValue());
	}

	@Override
	public void saveAccounts(Vector<AccountEntry2> allAccounts)
	{
		PropertyBag outgoingProperties;

		// The whole vector goes out as one payload and the reply is not read, so nothing from the
		// server reaches the caller.
		outgoingProperties = new PropertyBag(6, 2, allAccounts);
		ServerConnection.sendRequest(outgoingProperties);
	}

	@Override
	public void deleteAccount(int accountID)
	{
		PropertyBag outgoingProperties;

		outgoingProperties = new PropertyBag(6, 3, Integer.valueOf(accountID));
		ServerConnection.sendRequest(outgoingProperties);
	}

	@Override
	public AccountEntry2 getAccountById(int accountID)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(6, 4, Integer.valueOf(accountID));
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((AccountEntry2) returnProperties.getValue());
	}

	@Override
	public AccountEntry2[] getAccountArray()
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		// Like getAllAccounts this returns an array, but it asks with operation 5 instead of 0.
		outgoingProperties = new PropertyBag(6, 5);
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((AccountEntry2[]) returnProperties.getValue());
	}


}
