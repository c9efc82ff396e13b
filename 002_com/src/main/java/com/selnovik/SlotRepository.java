package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to PaymentGateway (ServiceBindingModule).
 */
public interface SlotRepository {

    ScheduleTemplate[] loadSlots(int param1);

    Vector<ScheduleTemplate> listSlots(int param1);

    void saveSlots(Vector<ScheduleTemplate> param1) throws DataAccessException;

    void removeSlot(int param1);

    ScheduleTemplate loadSlot(int param1);
}
