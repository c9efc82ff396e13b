package com.selnovik;

import java.util.Vector;

/**
 * Bound as SlotRepository. Each method forwards unchanged to the static SlotService.
 */
public class PaymentGateway implements SlotRepository {

    @Override
    public SuggestedWorkorder[] loadSlots(int param1) {
        return SlotService.loadSlots(param1);
    }

    @Override
    public Vector<SuggestedWorkorder> listSlots(int param1) {
        return SlotService.listSlots(param1);
    }

    @Override
    public void saveSlots(Vector<SuggestedWorkorder> param1) throws DataAccessException {
        SlotService.saveSlots(param1);
    }

    @Override
    public void removeSlot(int param1) {
        SlotService.removeSlot(param1);
    }

    @Override
    public SuggestedWorkorder loadSlot(int param1) {
        return SlotService.loadSlot(param1);
    }
}
