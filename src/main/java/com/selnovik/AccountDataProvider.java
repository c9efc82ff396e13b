/*
 * Supplies account entries from the AccountRepository instance that the shared injector provides.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;

public class AccountDataProvider implements AccountDataSource3 {

    @Override
    public AccountEntry2[] getAll() {
            // Role zero or one gets getAllAccounts; any other role gets getAccountArray.
            if(UserSession.isRoleZeroOrOne()){
                return ServiceLocator.getInjector().getInstance(AccountRepository.class).getAllAccounts(); }
            else{
                return ServiceLocator.getInjector().getInstance(AccountRepository.class).getAccountArray(); }
    }



}
