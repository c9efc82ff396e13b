/*
 * Implements MiscDataService by forwarding each call to a static UnitService method with the same
 * arguments and returning its result; no state is kept.
 */
package com.selnovik;

import com.drarara.core.data.ToDo;

/**
 * Facade for misc data operations.
 * Forwards to UnitService.
 *
 */
public class MiscDataFacade implements MiscDataService {
    
    @Override
    public ToDo[] getMiscRecords(AccountFilter filter, int categoryId, int personId, int transactionType) {
        // All four filter arguments reach getAvailable in the same order.
        return UnitService.getAvailable(filter, categoryId, personId, transactionType);
    }
    
    @Override
    public ToDo saveMiscRecord(ToDo miscRecord) {
        return UnitService.save(miscRecord);
    }
    
    @Override
    public boolean deleteMiscRecord(int id) {
        return UnitService.isOccupied(id);
    }
    
    @Override
    public ToDo getMiscRecordById(int id) {
        return UnitService.getById(id);
    }
}
