package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to ChargeGateway (ServiceBindingModule).
 */
public interface ScheduledWorkorderService {

    Criteria[] loadItemsFor(int param1);

    Vector<Criteria> listItems(int param1);

    Criteria saveItem(Criteria param1);

    void removeItem(int param1);

    Criteria loadItem(int param1);
}
