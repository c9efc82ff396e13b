package com.selnovik;

import java.util.Vector;

/**
 * AssetStore over the suggested receipts via DocumentService3; only the two loads declare
 * CodedException. It is also the desktop's ItemStore and ReceiptSource, with the DocumentService3
 * calls the server makes for the requests ReceiptRemoteService sends.
 */
public class TaskServiceImpl implements AssetStore, ItemStore, ReceiptSource {

  @Override
  public Receipt[] loadAll() throws CodedException {
    return DocumentService3.getAll();
  }

  @Override
  public Vector<Receipt> loadAllList() throws CodedException {
    return DocumentService3.getAllList();
  }

  @Override
  public Receipt saveAsset(Receipt s) {
    return DocumentService3.save(s);
  }

  @Override
  public void removeAsset(int id) {
    DocumentService3.delete(id);
  }

  @Override
  public Receipt[] getItems() {
    return loadAll();
  }

  @Override
  public Vector<Receipt> getItemList() {
    return loadAllList();
  }

  @Override
  public Receipt addItem(Receipt item) {
    return saveAsset(item);
  }

  @Override
  public void removeItem(int id) {
    removeAsset(id);
  }

  @Override
  public Receipt[] getAll() {
    return loadAll();
  }
}
