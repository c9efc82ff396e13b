/*
 * Renders an Account in a list cell as its display name, and as a single space when the cell value
 * is null.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;

public class AccountCellRenderer extends TextListCellRenderer
{

    public AccountCellRenderer()
    {
    }

    @Override
    public String getDisplayText(Object obj)
    {
        Account account = (Account)obj;
        if(account == null)
            return " ";
        else
            return account.getDisplayName();
    }
}
