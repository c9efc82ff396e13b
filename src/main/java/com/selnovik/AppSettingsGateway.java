/*
 * Holds no fields, so every instance behaves the same and calls need no set-up or order. getCount
 * is the only method that goes through another method of this class instead of calling the service
 * directly.
 */
package com.selnovik;

import com.drarara.core.data.User;

import java.util.Vector;

/**
 * Bound as WorkorderRepository (the server's users) and LicenseCountService in
 * ServiceBindingModule, despite the class name. Every method forwards to the static
 * RecordQueryService with its arguments unchanged, so nulls, results and failures are exactly the
 * service's.
 */
public class AppSettingsGateway implements WorkorderRepository, LicenseCountService {

    @Override
    public User save(User param1) {
        return RecordQueryService.saveRecord(param1);
    }

    @Override
    public User getById(int param1) {
        return RecordQueryService.loadRecord(param1);
    }

    /**
     * The three ints go to listRecords in the order received, and no range or paging check happens
     * here.
     */
    @Override
    public Vector<User> getByRange(int param1, int param2, int param3) {
        return RecordQueryService.listRecords(param1, param2, param3);
    }

    @Override
    public void delete(int param1) {
        RecordQueryService.deleteRecord(param1);
    }

    /**
     * Both strings go to isValidActiveLogin in the order received, and a DataAccessException from
     * it propagates unchanged.
     */
    @Override
    public boolean isDuplicate(String param1, String param2) throws DataAccessException { return RecordQueryService.isValidActiveLogin(param1, param2); }

    @Override
    public User findByName(String param1, String value) {
        return RecordQueryService.findRecordByKey(param1, value);
    }

    @Override
    public User getCurrent() throws DataAccessException { return RecordQueryService.loadLatestRecord(); }

    @Override
    public boolean isEmpty() { return RecordQueryService.hasDuplicates(); }

    @Override
    public boolean exists(String param1, String param2) {
        return RecordQueryService.isAvailable(param1, param2);
    }

    @Override
    public int count() {
        return RecordQueryService.countRecords();
    }

    @Override
    public Vector<String> getNames() {
        return RecordQueryService.listNames();
    }

    /**
     * remove and delete each take one int id but reach separate service methods, removeRecord and
     * deleteRecord, so they are not interchangeable.
     */
    @Override
    public void remove(int param1) {
        RecordQueryService.removeRecord(param1);
    }

    @Override
    public void clear() {
        RecordQueryService.deleteAll();
    }

    @Override
    public int[] getIdsFor(int param1) {
        return RecordQueryService.listIdsFor(param1);
    }

    /**
     * getCount, the LicenseCountService member, calls this class's count rather than the service.
     * Any change to count therefore also changes the user count the licence check reads.
     */
    @Override
    public int getCount() {
        return count();
    }
}
