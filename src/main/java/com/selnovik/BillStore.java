/*
 * Declares storage of SuggestedWorkorder bills: a ledger's bills as an array or Vector, saving a
 * Vector, and get or delete by id.
 */
package com.selnovik;

import java.util.Vector;

public interface BillStore {
    SuggestedWorkorder[] getBills(int ledgerId);

    Vector<SuggestedWorkorder> getBillList(int ledgerId);

    void saveBills(Vector<SuggestedWorkorder> bills);

    void deleteBill(int id);

    SuggestedWorkorder getBill(int id);
}
