package com.selnovik;

import com.drarara.core.data.MiscRecord;

/**
 * What the server binds to MiscDataFacade (ServiceBindingModule).
 */
public interface MiscDataService {

    MiscRecord[] getMiscRecords(AccountFilter filter, int categoryId, int personId, int transactionType);

    MiscRecord resolveMiscRecord(MiscRecord miscRecord);

    boolean isMiscFlagSet(int flag);

    MiscRecord getMiscRecordById(int id);
}
