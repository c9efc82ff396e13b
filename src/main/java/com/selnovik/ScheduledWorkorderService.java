package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to ChargeGateway (ServiceBindingModule).
 */
public interface ScheduledWorkorderService {

    Record[] loadItemsFor(int param1);

    Vector<Record> listItems(int param1);

    Record saveItem(Record param1);

    void removeItem(int param1);

    Record loadItem(int param1);
}
