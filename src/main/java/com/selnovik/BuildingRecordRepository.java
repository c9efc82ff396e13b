/*
 * Declares storage operations for Client records, some scoped by a branch id: lookup by id, name
 * or tenant, saving, and removal, returning lists, arrays or Vectors.
 */
package com.selnovik;

import java.util.List;
import java.util.Vector;

public interface BuildingRecordRepository {
    List<Client> getAll();

    List<Client> findByName(String id);

    Client saveAt(Client e, int branchId);

    Client[] findArray(int branchId);

    Vector<Client> findList(int branchId);

    /**
     * remove and removeUnused may throw CodedException; callers must handle it.
     */
    void remove(int id) throws CodedException;

    Client findOne(int id, int branchId);

    void save(Client entity);

    Vector<Client> getList();

    boolean removeUnused(int id) throws CodedException;

    /**
     * Unlike remove and removeUnused, this declares no checked exception.
     */
    boolean deleteUnchecked(int id);

    Client findPrimaryForTenant(int tenantId);

    Client findById(int id);

    int getPrimaryId(int buildingId);
}
