/*
 * Contract for a source that returns all AccountEntry2 records as one array.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;

public interface AccountDataSource3 {
    AccountEntry2[] getAll();
}
