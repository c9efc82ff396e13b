package com.selnovik;

import java.util.Vector;

/**
 * AssetStore over CountedEntry via TaskStore; only the two loads declare CodedException.
 */
public class TaskServiceImpl implements AssetStore {

  @Override
  public CountedEntry[] loadAll() throws CodedException {
    return TaskStore.loadAll();
  }

  @Override
  public Vector<CountedEntry> loadAllList() throws CodedException {
    return TaskStore.loadAllList();
  }

  @Override
  public CountedEntry saveAsset(CountedEntry s) {
    return TaskStore.saveAsset(s);
  }

  @Override
  public void removeAsset(int id) {
    TaskStore.removeAsset(id);
  }
}
