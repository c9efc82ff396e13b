package com.selnovik;

import java.util.Vector;

/**
 * RuleStore over SuggestedInvoice via TagService; the two reads may throw CodedException, while
 * saves and deletes declare none. It is also the desktop's EntryRepository and ChargeItemSource,
 * with the TagService calls the server makes for the requests CheckArrayRemoteService sends.
 */
public class PayeeServiceImpl implements RuleStore, EntryRepository, ChargeItemSource {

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

  @Override
  public SuggestedInvoice[] getAllEntries() {
    return getRuleArray();
  }

  @Override
  public Vector<SuggestedInvoice> getEntryList() {
    return getRules();
  }

  @Override
  public SuggestedInvoice saveEntry(SuggestedInvoice invoice) {
    return saveRule(invoice);
  }

  @Override
  public void deleteEntry(int id) {
    deleteRule(id);
  }

  @Override
  public SuggestedInvoice[] getAll() {
    return getRuleArray();
  }
}
