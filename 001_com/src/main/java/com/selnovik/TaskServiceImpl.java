package com.selnovik;

import java.util.Vector;

/**
 * AssetStore over the suggested receipts via DocumentService3; only the two loads declare
 * CodedException.
 */
public class TaskServiceImpl implements AssetStore {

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
}
