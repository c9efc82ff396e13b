/*
 * Suggested workorders are read by an int key, either as an array or as a Vector. They are saved
 * as a batch and loaded or removed one at a time. Only the save declares DataAccessException.
 */
package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to PaymentGateway (ServiceBindingModule).
 */
public interface SlotRepository {

    SuggestedWorkorder[] loadSuggestedWorkorders(int param1);

    Vector<SuggestedWorkorder> listSuggestedWorkorders(int param1);

    void saveSuggestedWorkorders(Vector<SuggestedWorkorder> param1) throws DataAccessException;

    void removeSuggestedWorkorder(int param1);

    SuggestedWorkorder loadSuggestedWorkorder(int param1);
}
