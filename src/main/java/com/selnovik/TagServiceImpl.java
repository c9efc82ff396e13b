/*
 * Serves TagStore over ContactDetails by forwarding each call to the static TagStore2 method of
 * the same name and returning its result as given.
 */
package com.selnovik;

import java.util.Vector;

public class TagServiceImpl implements TagStore {

  @Override
  public ContactDetails[] getTagArray()
  {
    return TagStore2.getTagArray();
  }

  @Override
  public Vector<ContactDetails> findTagsByName(String name) {
    return TagStore2.findTagsByName(name);
  }

  @Override
  public Vector<String> getTagNames() {
    return TagStore2.getTagNames();
  }

  @Override
  public Vector<ContactDetails> getTags() {
    return TagStore2.getTags();
  }

  @Override
  public ContactDetails saveTag(ContactDetails tag) {
    return TagStore2.saveTag(tag);
  }

  @Override
  public void removeTag(ContactDetails tag) {
    TagStore2.removeTag(tag);
  }

  @Override
  public ContactDetails getTag(int tagId) {
    return TagStore2.getTag(tagId);
  }

  /**
   * Declared with a raw Vector, so element types are not checked at compile time and callers cast
   * the elements.
   */
  @Override
  public Vector getTagsForTransaction(int transactionId) {
    return TagStore2.getTagsForTransaction(transactionId);
  }

}
