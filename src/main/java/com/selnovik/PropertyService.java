/*
 * Declares appliance listing, single lookup, bulk save and delete calls, with results as Vector
 * lists or one Appliance.
 */
package com.selnovik;

import com.drarara.core.data.Appliance;

import java.util.Vector;

/**
 * Server appliance calls, which ServiceBindingModule binds to PropertyGateway.
 */
public interface PropertyService {
    Vector<Appliance> listFor(int param1);

    Vector<Appliance> listAll();

    /**
     * All three write calls declare DataAccessException; the three reads declare none.
     */
    void saveAll(Vector<Appliance> param1) throws DataAccessException;

    void delete(int param1) throws DataAccessException;

    void deleteByUnit(int param1) throws DataAccessException;

    Appliance getById(int param1);
}
