/*
 * Each ExtraDetails call passes its arguments unchanged to one static ProfileDao method and
 * returns that method's result.
 */
package com.selnovik;

import com.drarara.core.data.ExtraDetails;

import java.util.Vector;

/**
 * Stateless adapter for ExtraDetailsStore over ProfileDao. deleteItem and archiveItem are separate DAO
 * calls, and either may throw CodedException.
 */
public class ProfileFacade implements ExtraDetailsStore {
    @Override
    public Vector<ExtraDetails> getItemsByGroup(int cloudId) {
        return ProfileDao.getItemsByGroup(cloudId);
    }

    @Override
    public Vector<ExtraDetails> getAllItems() {
        return ProfileDao.getAllItems();
    }

    /**
     * The whole Vector goes to the DAO in one call, and an empty or null Vector is left for
     * ProfileDao to handle.
     */
    @Override
    public void saveItems(Vector<ExtraDetails> profiles) throws CodedException {
        ProfileDao.saveItems(profiles);
    }

    @Override
    public void deleteItem(int id) throws CodedException {
        ProfileDao.deleteItem(id);
    }

    /**
     * Unlike deleteItem, this calls ProfileDao.deleteItemsByUnit, so the two are not
     * interchangeable although both take one int id.
     */
    @Override
    public void archiveItem(int id) throws CodedException {
        ProfileDao.deleteItemsByUnit(id);
    }

    @Override
    public ExtraDetails getItem(int id) {
        return ProfileDao.getItem(id);
    }
}
