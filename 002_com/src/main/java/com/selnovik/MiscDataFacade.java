package com.selnovik;

import com.drarara.core.data.MiscRecord;

/**
 * Facade for misc data operations.
 * Forwards to UnitService.
 *
 */
public class MiscDataFacade implements MiscDataService {
    
    /**
     * Each method forwards its arguments unchanged and in the same order to a static UnitService
     * method. The class holds no state.
     */
    @Override
    public MiscRecord[] getMiscRecords(AccountFilter filter, int categoryId, int personId, int transactionType) {
        // Any filtering by category, person or transaction type happens in UnitService, not here.
        return UnitService.getAvailable(filter, categoryId, personId, transactionType);
    }
    
    @Override
    public MiscRecord resolveMiscRecord(MiscRecord miscRecord) {
        return UnitService.save(miscRecord);
    }
    
    @Override
    public boolean isMiscFlagSet(int flag) {
        return UnitService.isOccupied(flag);
    }
    
    @Override
    public MiscRecord getMiscRecordById(int id) {
        return UnitService.getById(id);
    }
}
