package com.selnovik;

import com.drarara.core.data.Property;

import java.util.Vector;

/**
 * Bound as PropertyService. Every call forwards to the static PropertyService2.
 */
public class PropertyGateway implements PropertyService {

    @Override
    public Vector<Property> listFor(int param1) {
        return PropertyService2.listFor(param1);
    }

    @Override
    public Vector<Property> listAll() {
        return PropertyService2.listAll();
    }

    @Override
    public void saveAll(Vector<Property> param1) throws DataAccessException {
        PropertyService2.saveAll(param1);
    }

    /**
     * archive and delete take the same int but reach different service methods.
     * DataAccessException from either one propagates unchanged.
     */
    @Override
    public void archive(int param1) throws DataAccessException {
        PropertyService2.archive(param1);
    }

    @Override
    public void delete(int param1) throws DataAccessException {
        PropertyService2.delete(param1);
    }

    @Override
    public Property getById(int param1) {
        return PropertyService2.getById(param1);
    }
}
