package com.selnovik;

import java.util.Vector;

/**
 * RuleStore over SuggestedInvoice via TagService; the two reads may throw CodedException, while
 * saves and deletes declare none.
 */
public class PayeeServiceImpl implements RuleStore {

  @Override
  public SuggestedInvoice[] getRuleArray() throws CodedException {
    return TagService.getAll();
  }

  @Override
  public Vector<SuggestedInvoice> getRules() throws CodedException {
    return TagService.getAllList();
  }

  @Override
  public SuggestedInvoice saveRule(SuggestedInvoice r) {
    return TagService.insert(r);
  }

  @Override
  public void deleteRule(int id) {
    TagService.delete(id);
  }
}
