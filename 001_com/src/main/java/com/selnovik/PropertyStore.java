package com.selnovik;

import com.drarara.core.data.User;

import java.util.Vector;

/**
 * Static user calls of PropertyServiceImpl; each forwards to the RecordQueryService call that does
 * the same job over UserDao.
 */
public class PropertyStore {

    public static User saveContact(User c) {
        return RecordQueryService.saveRecord(c);
    }

    public static User getContact(int id) {
        return RecordQueryService.loadRecord(id);
    }

    public static Vector<User> loadContactsPage(int pageNumber, int pageSize, int includeArchived) {
        return RecordQueryService.listRecords(pageNumber, pageSize, includeArchived);
    }

    public static void updateContact(int contactId) {
        RecordQueryService.deleteRecord(contactId);
    }

    public static boolean checkContact(String s, String value) {
        return RecordQueryService.isAvailable(s, value);
    }

    public static User findContact(String code, String token) {
        return RecordQueryService.findRecordByKey(code, token);
    }

    public static User getCurrentContact() {
        return RecordQueryService.loadLatestRecord();
    }

    public static boolean hasContacts() {
        return RecordQueryService.hasDuplicates();
    }

    public static boolean matchesContact(String groupId, String key) {
        return RecordQueryService.hasEntry(groupId, key);
    }

    public static int countContacts() {
        return RecordQueryService.countRecords();
    }

    public static Vector<String> loadContactNames() {
        return RecordQueryService.listNames();
    }

    public static void removeContact(int id) {
        RecordQueryService.removeRecord(id);
    }

    public static void clearContacts() {
        RecordQueryService.deleteAll();
    }

    public static int[] loadContactIds(int groupId) {
        return RecordQueryService.listIdsFor(groupId);
    }
}
