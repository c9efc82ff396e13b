package com.selnovik;

import java.util.Vector;

/**
 * Stateless adapter. Each RecordSource call goes to the static RecordListDao method of the same
 * name, with its arguments unchanged.
 */
public class RecordListFacade implements RecordSource {
    @Override
    public NumberedTask[] loadArray(int ownerId) {
        return RecordListDao.loadArray(ownerId);
    }

    @Override
    public Vector<NumberedTask> loadList(int ownerId) {
        return RecordListDao.loadList(ownerId);
    }

    /**
     * A CodedException thrown by the DAO reaches the caller unchanged.
     */
    @Override
    public void saveList(Vector<NumberedTask> entries) throws CodedException {
        RecordListDao.saveList(entries);
    }

    @Override
    public void removeRecord(int recordId) {
        RecordListDao.removeRecord(recordId);
    }

    @Override
    public NumberedTask findRecord(int recordId) {
        return RecordListDao.findRecord(recordId);
    }
}
