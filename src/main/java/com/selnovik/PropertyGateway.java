package com.selnovik;

import com.drarara.core.data.Appliance;

import java.util.Vector;

/**
 * Bound as PropertyService. Every call forwards to the static AccountEntryOperations.
 */
public class PropertyGateway implements PropertyService {

    @Override
    public Vector<Appliance> listFor(int param1) {
        return AccountEntryOperations.loadEntries(param1);
    }

    @Override
    public Vector<Appliance> listAll() {
        return AccountEntryOperations.loadAllEntries();
    }

    @Override
    public void saveAll(Vector<Appliance> param1) throws DataAccessException {
        AccountEntryOperations.saveEntries(param1);
    }

    /**
     * delete takes an appliance id, deleteByUnit a unit id.
     * DataAccessException from either one propagates unchanged.
     */
    @Override
    public void delete(int param1) throws DataAccessException {
        AccountEntryOperations.deleteEntry(param1);
    }

    @Override
    public void deleteByUnit(int param1) throws DataAccessException {
        AccountEntryOperations.deleteByUnit(param1);
    }

    @Override
    public Appliance getById(int param1) {
        return AccountEntryOperations.getEntry(param1);
    }
}
