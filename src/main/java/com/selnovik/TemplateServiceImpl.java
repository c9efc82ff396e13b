package com.selnovik;

import java.util.Vector;

/**
 * InvoiceStore over RangeSettings via TemplateStore; removeInvoice works by id, while
 * updateInvoice takes an object and returns one.
 */
public class TemplateServiceImpl implements InvoiceStore {

  @Override
  public RangeSettings[] loadAll() {
    return TemplateStore.loadAll();
  }

  @Override
  public RangeSettings saveInvoice(RangeSettings s) {
    return TemplateStore.saveInvoice(s);
  }

  @Override
  public void removeInvoice(int invoiceId) {
    TemplateStore.removeInvoice(invoiceId);
  }

  @Override
  public Vector<RangeSettings> loadAllList() {
    return TemplateStore.loadAllList();
  }

  @Override
  public RangeSettings updateInvoice(RangeSettings s) {
    return TemplateStore.updateInvoice(s);
  }

  @Override
  public RangeSettings getInvoice(int id) {
    return TemplateStore.getInvoice(id);
  }
}
