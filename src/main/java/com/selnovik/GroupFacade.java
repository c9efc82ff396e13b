/*
 * Adapter from BuildingRecordRepository to the static GroupDao, returning Client objects. Most
 * calls keep their name, while findArray, findList and findByName reach differently named GroupDao
 * methods.
 */
package com.selnovik;

import java.util.List;
import java.util.Vector;

public class GroupFacade implements BuildingRecordRepository {
    @Override
    public List<Client> getAll() {
        return GroupDao.getAll();
    }

    @Override
    public Client saveAt(Client source, int offset) {
        return GroupDao.saveAt(source, offset);
    }

    @Override
    public int getPrimaryId(int id) {
        return GroupDao.getPrimaryId(id);
    }

    @Override
    public Client[] findArray(int id) {
        // findArray calls GroupDao.findNotInBuilding and findList calls GroupDao.findForBuilding
        // with the same id, so the two answer different queries.
        return GroupDao.findNotInBuilding(id);
    }

    @Override
    public Vector<Client> findList(int id) {
        return GroupDao.findForBuilding(id);
    }

    @Override
    public void remove(int primaryId) throws CodedException {
        GroupDao.remove(primaryId);
    }

    @Override
    public Client findOne(int id, int newPrimaryId) {
        // Both ints pass through in order: id first, newPrimaryId second.
        return GroupDao.findOne(id, newPrimaryId);
    }

    @Override
    public void save(Client client) {
        GroupDao.save(client);
    }

    @Override
    public Vector<Client> getList() {
        return GroupDao.getList();
    }

    /**
     * Only remove and removeUnused declare CodedException here.
     */
    @Override
    public boolean removeUnused(int id) throws CodedException {
        return GroupDao.removeUnused(id);
    }

    @Override
    public boolean deleteUnchecked(int id) {
        return GroupDao.deleteUnchecked(id);
    }

    @Override
    public Client findPrimaryForTenant(int id) {
        return GroupDao.findPrimaryForTenant(id);
    }

    @Override
    public Client findById(int id) {
        return GroupDao.findById(id);
    }

    @Override
    public List<Client> findByName(String name) {
        // The name string goes to GroupDao.findByStatus unchanged.
        return GroupDao.findByStatus(name);
    }
}
