/*
 * Client-side stubs for account data. Every method packs its inputs into a PropertyBag tagged with
 * service 0 and a code that differs for each method in this class. It hands the bag to
 * ServerConnection.sendRequest and casts the reply's value to the declared return type. The class
 * keeps no fields, so calls don't depend on one another or on any call order.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.util.Vector;

// Forwards each account data operation to the server as a request bag (service 0).
@SuppressWarnings("rawtypes")
public class AccountDataRemote implements AccountDataService
{
    @Override
    public Account[] getAllAccountData()
    {
        // The array cast throws ClassCastException if the reply holds anything other than an
        // Account array, while a null value passes through as null.
        PropertyBag pb = new PropertyBag(0, 0);
        return (Account[])(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vector<String> getAccountDataNames()
    {
        PropertyBag pb = new PropertyBag(0, 1);
        return (Vector<String>)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vector<Account> getAccountDataList()
    {
        PropertyBag pb = new PropertyBag(0, 2);
        return (Vector<Account>)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Account getAccountData(int accountID)
    {
        PropertyBag pb = new PropertyBag(0, 3, accountID);
        return (Account)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Account saveAccountData(Account a)
    {
        PropertyBag pb = new PropertyBag(0, 4, a);
        return (Account)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public boolean deleteAccountData(Account a)
    {
        PropertyBag pb = new PropertyBag(0, 5, a);
        // Unboxing the Boolean throws NullPointerException if the reply value is null.
        return (Boolean)(ServerConnection.sendRequest(pb).getValue());
    }

	@Override
	public void removeAccountData(Account account)
	{
        PropertyBag pb = new PropertyBag(0, 6, account);
        // The reply is discarded, so the caller gets no result or status back from this call.
        ServerConnection.sendRequest(pb);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Vector getAccountDataForFilter(int filterIndex)
	{
        PropertyBag pb = new PropertyBag(0, 7, filterIndex);
        // The generic cast is unchecked: the Vector's elements are type-checked only when a caller
        // reads them as Account.
        return (Vector<Account>)(ServerConnection.sendRequest(pb).getValue());
	}

	@Override
	public byte[] getAccountDataBytes(int accountID)
	{
        PropertyBag pb = new PropertyBag(0, 8, accountID);
        return (byte[])(ServerConnection.sendRequest(pb).getValue());
	}
}
