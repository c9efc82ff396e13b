package com.selnovik;

import com.drarara.core.data.ToDo;

/**
 * What the server binds to MiscDataFacade (ServiceBindingModule).
 */
public interface MiscDataService {

    ToDo[] getMiscRecords(AccountFilter filter, int categoryId, int personId, int transactionType);

    ToDo saveMiscRecord(ToDo miscRecord);

    boolean deleteMiscRecord(int id);

    ToDo getMiscRecordById(int id);
}
