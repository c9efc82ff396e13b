package com.selnovik;

import java.util.Vector;

/**
 * Bound as SlotRepository. Each method forwards unchanged to the static SlotService.
 */
public class PaymentGateway implements SlotRepository {

    @Override
    public ScheduleTemplate[] loadSlots(int param1) {
        return SlotService.loadSlots(param1);
    }

    @Override
    public Vector<ScheduleTemplate> listSlots(int param1) {
        return SlotService.listSlots(param1);
    }

    @Override
    public void saveSlots(Vector<ScheduleTemplate> param1) throws DataAccessException {
        SlotService.saveSlots(param1);
    }

    @Override
    public void removeSlot(int param1) {
        SlotService.removeSlot(param1);
    }

    @Override
    public ScheduleTemplate loadSlot(int param1) {
        return SlotService.loadSlot(param1);
    }
}
