package com.selnovik;

import java.util.Vector;

/**
 * RuleStore over PageInfo; the two reads may throw CodedException, while saves and deletes declare
 * none.
 */
public class PayeeServiceImpl implements RuleStore {

  @Override
  public PageInfo[] getRuleArray() throws CodedException {
    return PayeeStore2.getRuleArray();
  }

  @Override
  public Vector<PageInfo> getRules() throws CodedException {
    return PayeeStore2.getRules();
  }

  @Override
  public PageInfo saveRule(PageInfo r) {
    return PayeeStore2.saveRule(r);
  }

  @Override
  public void deleteRule(int id) {
    PayeeStore2.deleteRule(id);
  }
}
