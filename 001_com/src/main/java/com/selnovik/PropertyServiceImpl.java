package com.selnovik;

import com.drarara.core.data.User;

import java.util.Vector;

/**
 * ContactStore over User records; every call forwards unchanged to the PropertyStore static of the
 * same name.
 */
public class PropertyServiceImpl implements ContactStore {

  /**
   * Only save declares ExceptionWrapper; updates and checks declare CodedException instead.
   */
  @Override
  public User saveContact(User c) throws ExceptionWrapper {
    return PropertyStore.saveContact(c);
  }

  @Override
  public User getContact(int id) {
    return PropertyStore.getContact(id);
  }

  /**
   * Page number, page size and the includeArchived int flag all go to PropertyStore as given.
   */
  @Override
  public Vector<User> loadContactsPage(int pageNumber, int pageSize, int includeArchived) {
    return PropertyStore.loadContactsPage(pageNumber, pageSize, includeArchived);
  }

  @Override
  public void updateContact(int contactId) throws CodedException {
    PropertyStore.updateContact(contactId);
  }

  @Override
  public boolean checkContact(String s, String value) throws CodedException {
    return PropertyStore.checkContact(s, value);
  }

  @Override
  public User findContact(String code, String token) {
    return PropertyStore.findContact(code, token);
  }

  @Override
  public User getCurrentContact() {
    return PropertyStore.getCurrentContact();
  }

  @Override
  public boolean hasContacts() {
    return PropertyStore.hasContacts();
  }

  @Override
  public boolean matchesContact(String groupId, String key) {
    return PropertyStore.matchesContact(groupId, key);
  }

  @Override
  public int countContacts() {
    return PropertyStore.countContacts();
  }

  @Override
  public Vector<String> loadContactNames() {
    return PropertyStore.loadContactNames();
  }

  @Override
  public void removeContact(int id) {
    PropertyStore.removeContact(id);
  }

  @Override
  public void clearContacts() {
    // Forwards straight on; nothing here asks for confirmation or filters what is cleared.
    PropertyStore.clearContacts();
  }

  @Override
  public int[] loadContactIds(int groupId) {
    return PropertyStore.loadContactIds(groupId);
  }

}
