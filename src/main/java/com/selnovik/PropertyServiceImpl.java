/*
 * Serves ContactStore on User records through RecordQueryService: single save, load and delete,
 * paged and name listings, counts, lookups by a pair of strings, and boolean checks.
 */
package com.selnovik;

import com.drarara.core.data.User;

import java.util.Vector;

/**
 * ContactStore over User records; every call forwards unchanged to a RecordQueryService static.
 */
public class PropertyServiceImpl implements ContactStore {

  /**
   * Only this save declares ExceptionWrapper; the delete and the availability check declare
   * CodedException instead.
   */
  @Override
  public User saveContact(User c) throws ExceptionWrapper {
    return RecordQueryService.saveRecord(c);
  }

  @Override
  public User getContact(int id) {
    return RecordQueryService.loadRecord(id);
  }

  /**
   * Page number, page size and the includeArchived int flag all go to RecordQueryService as given.
   */
  @Override
  public Vector<User> loadContactsPage(int pageNumber, int pageSize, int includeArchived) {
    return RecordQueryService.listRecords(pageNumber, pageSize, includeArchived);
  }

  /**
   * Two deletes take an id: this one reaches RecordQueryService.deleteRecord and may throw
   * CodedException, while removeContact reaches removeRecord and declares nothing.
   */
  @Override
  public void deleteContact(int contactId) throws CodedException {
    RecordQueryService.deleteRecord(contactId);
  }

  @Override
  public boolean checkContact(String s, String value) throws CodedException {
    return RecordQueryService.isAvailable(s, value);
  }

  @Override
  public User findContact(String code, String token) {
    return RecordQueryService.findRecordByKey(code, token);
  }

  /**
   * The contact returned is whatever RecordQueryService.loadLatestRecord picks; no id is given.
   */
  @Override
  public User getCurrentContact() {
    return RecordQueryService.loadLatestRecord();
  }

  @Override
  public boolean hasMultipleActiveContacts() {
    return RecordQueryService.hasDuplicates();
  }

  @Override
  public boolean matchesContact(String groupId, String key) {
    return RecordQueryService.isValidActiveLogin(groupId, key);
  }

  @Override
  public int countContacts() {
    return RecordQueryService.countRecords();
  }

  @Override
  public Vector<String> loadContactNames() {
    return RecordQueryService.listNames();
  }

  @Override
  public void removeContact(int id) {
    RecordQueryService.removeRecord(id);
  }

  /**
   * Forwards to RecordQueryService.deleteAll with no argument, so no id or group narrows what is
   * cleared here.
   */
  @Override
  public void clearContacts() {
    RecordQueryService.deleteAll();
  }

  @Override
  public int[] loadContactIds(int groupId) {
    return RecordQueryService.listIdsFor(groupId);
  }

}
