package com.selnovik;

import java.util.Vector;

/**
 * Asset storage. Both load methods may throw CodedException, while save and remove declare none.
 */
public interface AssetStore {
    CountedEntry[] loadAll() throws CodedException;

    CountedEntry saveAsset(CountedEntry dependent);

    Vector<CountedEntry> loadAllList() throws CodedException;

    void removeAsset(int dependentId);
}
