/*
 * Forwards each ScheduledWorkorderService call for Record items to the same-named static
 * ItemService2 method with unchanged arguments, keeping no state; ServiceBindingModule binds that
 * interface here.
 */
package com.selnovik;

import java.util.Vector;

public class ChargeGateway implements ScheduledWorkorderService {

    @Override
    public Record[] loadItemsFor(int param1) {
        return ItemService2.loadItemsFor(param1);
    }

    @Override
    public Vector<Record> listItems(int param1) {
        return ItemService2.listItems(param1);
    }

    @Override
    public Record saveItem(Record param1) {
        return ItemService2.saveItem(param1);
    }

    @Override
    public void removeItem(int param1) {
        ItemService2.removeItem(param1);
    }

    @Override
    public Record loadItem(int param1) {
        return ItemService2.loadItem(param1);
    }
}
