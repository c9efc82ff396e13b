package com.selnovik;

import com.drarara.core.data.accountdata.AccountRecord;
import java.util.Vector;

/**
 * What the server binds to AccountRecordServiceImpl (ServiceBindingModule).
 */
public interface AccountRecordService {

    Vector<AccountRecord> getAll();

    AccountRecord getById(int accountId);

    AccountRecord add(AccountRecord accountRecord);

    boolean delete(AccountRecord accountRecord);

    void update(AccountRecord accountRecord);

    int count();
}
