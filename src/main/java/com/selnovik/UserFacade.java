/*
 * Implements DataHolder by passing Address merging and creation to the static UserDao.
 */
package com.selnovik;

import com.drarara.core.data.Address;

public class UserFacade implements DataHolder {
    @Override
    public Address merge(Address address) {
        return UserDao.merge(address);
    }

    @Override
    public Address create() {
        return UserDao.create();
    }
}
