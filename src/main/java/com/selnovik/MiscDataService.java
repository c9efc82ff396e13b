package com.selnovik;

import com.drarara.core.data.ToDo;

/**
 * What the server binds to MiscDataFacade (ServiceBindingModule).
 */
public interface MiscDataService {

    ToDo[] getMiscRecords(AccountFilter filter, int categoryId, int personId, int transactionType);

    ToDo resolveMiscRecord(ToDo miscRecord);

    boolean isMiscFlagSet(int flag);

    ToDo getMiscRecordById(int id);
}
