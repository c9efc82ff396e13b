/*
 * Receipt subclass adding an int count that stays -1 until setCount is called.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

public class CountedEntry extends Receipt {

    private int count = -1;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
