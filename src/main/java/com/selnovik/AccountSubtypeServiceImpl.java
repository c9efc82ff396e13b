/*
 * Serves DocumentStore over RecurringTransaction records by forwarding each call to the static
 * AccountSubtypeStore method of the same name.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.RecurringTransaction;

import java.util.Vector;

public class AccountSubtypeServiceImpl implements DocumentStore {

  @Override
  public RecurringTransaction[] getDocumentArray() {
    return AccountSubtypeStore.getDocumentArray();
  }

  @Override
  public Vector<RecurringTransaction> getDocuments() {
    return AccountSubtypeStore.getDocuments();
  }

  /**
   * The returned RecurringTransaction comes from AccountSubtypeStore.saveDocument, not from the
   * argument, so callers should keep the returned object.
   */
  @Override
  public RecurringTransaction saveDocument(RecurringTransaction cr) {
    return AccountSubtypeStore.saveDocument(cr);
  }

  @Override
  public void deleteDocument(int id) {
    AccountSubtypeStore.deleteDocument(id);
  }

  @Override
  public RecurringTransaction getDocument(int id) {
    return AccountSubtypeStore.getDocument(id);
  }
}
