package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to ReceiptServiceImpl (ServiceBindingModule).
 */
public interface ReceiptService {

    Landlord2[] getAll();

    Landlord2 add(Landlord2 tenantReceipt);

    void delete(int id);

    Vector<Landlord2> getAllVector();

    Landlord2 update(Landlord2 tenantReceipt);

    Landlord2 getById(int tenantReceiptId);
}
