/*
 * Gives SlotRepository callers the suggested workorders held by SlotService. It keeps no fields,
 * so its calls need no set order.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Bound as SlotRepository. Each method forwards unchanged to the static SlotService.
 */
public class PaymentGateway implements SlotRepository {

    /**
     * This takes the same int as listSuggestedWorkorders but returns an array from a separate
     * service method.
     */
    @Override
    public SuggestedWorkorder[] loadSuggestedWorkorders(int param1) {
        return SlotService.loadSuggestedWorkorders(param1);
    }

    @Override
    public Vector<SuggestedWorkorder> listSuggestedWorkorders(int param1) {
        return SlotService.listSuggestedWorkorders(param1);
    }

    @Override
    public void saveSuggestedWorkorders(Vector<SuggestedWorkorder> param1) throws DataAccessException {
        // The caller's Vector goes on uncopied, and DataAccessException passes through.
        SlotService.saveSuggestedWorkorders(param1);
    }

    @Override
    public void removeSuggestedWorkorder(int param1) {
        SlotService.removeSuggestedWorkorder(param1);
    }

    @Override
    public SuggestedWorkorder loadSuggestedWorkorder(int param1) {
        return SlotService.loadSuggestedWorkorder(param1);
    }
}
