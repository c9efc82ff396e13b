/*
 * Declares reads of LimitedTransaction records as an array, as a Vector or by id, plus delete by
 * id and replaceAll. Only replaceAll declares a checked DataAccessException.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.LimitedTransaction;
import java.util.Vector;

/**
 * What the server binds to AccountGroupServiceImpl (ServiceBindingModule).
 */
public interface AccountGroupService {

    LimitedTransaction[] getAll();

    Vector<LimitedTransaction> getAllVector();

    void replaceAll(Vector<LimitedTransaction> accounts) throws DataAccessException;

    void delete(int id);

    LimitedTransaction getById(int id);

    LimitedTransaction[] getAllArray();
}
