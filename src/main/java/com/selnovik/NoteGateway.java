/*
 * Implements NoteService over Landlord records by forwarding each call with unchanged arguments to
 * a static InvoiceService3 method, often under a different name, and keeps no state. Results come
 * back as a List, Vector or array, exactly as the service returns them.
 */
package com.selnovik;

import java.util.List;
import java.util.Vector;

public class NoteGateway implements NoteService {

    @Override
    public List<Landlord> getAll() {
        return InvoiceService3.getAll();
    }

    @Override
    public Landlord saveAs(Landlord param1, int param2) {
        return InvoiceService3.saveAs(param1, param2);
    }

    @Override
    public int countFor(int param1) {
        return InvoiceService3.getPrimaryId(param1);
    }

    @Override
    public Landlord[] getAllFor(int param1) {
        return InvoiceService3.getNotInBuilding(param1);
    }

    @Override
    public Vector<Landlord> listFor(int param1) {
        return InvoiceService3.listForBuilding(param1);
    }

    /**
     * removeById and archive declare DataAccessException and pass it through unchanged, while
     * restore declares none.
     */
    @Override
    public void removeById(int param1) throws DataAccessException {
        InvoiceService3.removeById(param1);
    }

    /**
     * getByKeys passes its two ints in the order received.
     */
    @Override
    public Landlord getByKeys(int param1, int param2) {
        return InvoiceService3.getByKeys(param1, param2);
    }

    @Override
    public void update(Landlord param1) {
        InvoiceService3.update(param1);
    }

    @Override
    public Vector<Landlord> listAll() {
        return InvoiceService3.listAll();
    }

    @Override
    public boolean archive(int param1) throws DataAccessException {
        return InvoiceService3.removeIfUnused(param1);
    }

    @Override
    public boolean restore(int param1) {
        return InvoiceService3.deleteUnchecked(param1);
    }

    @Override
    public Landlord fetch(int param1) {
        return InvoiceService3.fetch(param1);
    }

    /**
     * getById forwards to getPrimaryForTenant and fetch to fetch, so the two are separate service
     * queries.
     */
    @Override
    public Landlord getById(int param1) {
        return InvoiceService3.getPrimaryForTenant(param1);
    }

    @Override
    public List<Landlord> getByName(String param1) {
        return InvoiceService3.getByStatus(param1);
    }
}
