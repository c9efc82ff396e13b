/*
 * Declares building a new Address and building one from an existing Address.
 */
package com.selnovik;

import com.drarara.core.data.Address;

public interface DataHolder {
    Address create();

    Address merge(Address existing);
}
