/*
 * Reads ExtraDetails records by group, all at once, or by entity id; saving, deleting and
 * archiving can throw CodedException.
 */
package com.selnovik;

import com.drarara.core.data.ExtraDetails;

import java.util.Vector;

public interface ExtraDetailsStore {

    Vector<ExtraDetails> getItemsByGroup(int groupId);

    Vector<ExtraDetails> getAllItems();

    void saveItems(Vector<ExtraDetails> items) throws CodedException;

    void deleteItem(int entityId) throws CodedException;

    void archiveItem(int entityId) throws CodedException;

    ExtraDetails getItem(int entityId);
}
