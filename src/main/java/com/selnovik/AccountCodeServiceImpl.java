/*
 * Serves PayeeStore over Tag payees by forwarding each call unchanged to the static
 * AccountCodeStore method of the same name and returning its result as given.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Tag;

public class AccountCodeServiceImpl implements PayeeStore {

  @Override
  public Tag[] getPayeeArray() {
    return AccountCodeStore.getPayeeArray();
  }

  @Override
  public Tag getPayee(int payeeId) {
    return AccountCodeStore.getPayee(payeeId);
  }

  @Override
  public boolean existsOtherWithStartDate(Tag payee) {
    return AccountCodeStore.existsOtherWithStartDate(payee);
  }

  @Override
  public Tag mergePayee(Tag payee) {
    return AccountCodeStore.mergePayee(payee);
  }

  @Override
  public void deletePayee(int payeeId) {
    AccountCodeStore.deletePayee(payeeId);
  }
}
