package com.selnovik;
import java.util.Vector;

/**
 * What the server binds to InvoiceServiceImpl (ServiceBindingModule).
 */
public interface InvoiceService2 {

    Receipt[] getAll() throws DataAccessException;

    Vector<Receipt> getAllVector() throws DataAccessException;

    Receipt add(Receipt filter);

    void delete(int id);
}
