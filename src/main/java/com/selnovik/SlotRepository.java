package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to PaymentGateway (ServiceBindingModule).
 */
public interface SlotRepository {

    SuggestedWorkorder[] loadSlots(int param1);

    Vector<SuggestedWorkorder> listSlots(int param1);

    void saveSlots(Vector<SuggestedWorkorder> param1) throws DataAccessException;

    void removeSlot(int param1);

    SuggestedWorkorder loadSlot(int param1);
}
