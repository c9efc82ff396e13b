package com.selnovik;

import com.drarara.core.data.Property;

import java.util.Vector;

/**
 * Server property calls, which ServiceBindingModule binds to PropertyGateway.
 */
public interface PropertyService {
    Vector<Property> listFor(int param1);

    Vector<Property> listAll();

    void saveAll(Vector<Property> param1) throws DataAccessException;

    void archive(int param1) throws DataAccessException;

    void delete(int param1) throws DataAccessException;

    Property getById(int param1);
}
