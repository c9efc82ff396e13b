/*
 * Declares reads, writes and a count of PaymentMethod records. Delete reports its outcome as a
 * boolean, add returns a record and update returns nothing.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.PaymentMethod;
import java.util.Vector;

/**
 * What the server binds to AccountRecordServiceImpl (ServiceBindingModule).
 */
public interface AccountRecordService {

    Vector<PaymentMethod> getAll();

    PaymentMethod getById(int accountId);

    PaymentMethod add(PaymentMethod accountRecord);

    boolean delete(PaymentMethod accountRecord);

    void update(PaymentMethod accountRecord);

    int count();
}
