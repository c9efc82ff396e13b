package com.selnovik;

import java.util.Vector;

/**
 * Declares a Receipt collection that is read as an array or Vector, grown by addItem and shrunk by
 * index.
 */
public interface ItemStore {
    Receipt[] getItems();

    Vector<Receipt> getItemList();

    Receipt addItem(Receipt item);

    void removeItem(int index);
}
