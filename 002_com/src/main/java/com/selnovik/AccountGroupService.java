package com.selnovik;

import com.drarara.core.data.accountdata.Account;
import java.util.Vector;

/**
 * What the server binds to AccountGroupServiceImpl (ServiceBindingModule).
 */
public interface AccountGroupService {

    Account[] getAll();

    Vector<Account> getAllVector();

    void replaceAll(Vector<Account> accounts) throws DataAccessException;

    void delete(int id);

    Account getById(int id);

    Account[] getAllArray();
}
