package com.selnovik;

import java.util.Vector;

/**
 * Storage of the suggested receipts the schedules produce. Both load methods may throw
 * CodedException, while save and remove declare none.
 */
public interface AssetStore {
    Receipt[] loadAll() throws CodedException;

    Receipt saveAsset(Receipt dependent);

    Vector<Receipt> loadAllList() throws CodedException;

    void removeAsset(int dependentId);
}
