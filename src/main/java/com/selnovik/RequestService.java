/*
 * Four abstract to-do operations, plus three default aliases that forward straight to
 * searchRequests, addRequest and deleteRequest with the same arguments. An implementation
 * therefore only has to supply the four abstract methods.
 */
package com.selnovik;

import com.drarara.core.data.ToDo;

/**
 * The client's to-do entries, kept on the server.
 */
public interface RequestService {

    ToDo[] searchRequests(CheckFilter dateRangeFilter, int statusFilter, int priorityFilter, int userID);

    ToDo addRequest(ToDo r);

    boolean deleteRequest(int requestCode);

    ToDo getRequest(int requestCode);

    default ToDo[] find(CheckFilter dateRangeFilter, int statusFilter, int priorityFilter, int userID) {
        return searchRequests(dateRangeFilter, statusFilter, priorityFilter, userID);
    }

    default ToDo save(ToDo entry) {
        return addRequest(entry);
    }

    default boolean deleteEntry(int id) {
        return deleteRequest(id);
    }
}
