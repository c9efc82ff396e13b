/*
 * Declares Landlord operations: lookups by id, name or two keys, lists as List, Vector or array,
 * counting, saving, updating, removing, and archive and restore returning a boolean.
 */
package com.selnovik;

import java.util.List;
import java.util.Vector;

/**
 * Server calls bound in ServiceBindingModule to NoteGateway.
 */
public interface NoteService {
    List<Landlord> getAll();

    Landlord saveAs(Landlord param1, int param2);

    int countFor(int param1);

    Landlord[] getAllFor(int param1);

    Vector<Landlord> listFor(int param1);

    /**
     * Only removeById and archive declare DataAccessException.
     */
    void removeById(int param1) throws DataAccessException;

    Landlord getByKeys(int param1, int param2);

    void update(Landlord param1);

    Vector<Landlord> listAll();

    boolean archive(int param1) throws DataAccessException;

    boolean restore(int param1);

    Landlord fetch(int param1);

    Landlord getById(int param1);

    List<Landlord> getByName(String param1);
}
