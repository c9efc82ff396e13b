/*
 * A Transaction variant that adds minimum and maximum counts, both -1 until set, and refuses
 * reminder ids: reading or writing one throws AppRuntimeException. Transaction.copy reads the
 * reminder field directly and builds a plain Transaction, so copying doesn't throw but drops both
 * counts.
 */
package com.drarara.core.data.accountdata;

import com.selnovik.AppRuntimeException;

public class LimitedTransaction extends Transaction {

    private int minCount = -1;
    private int maxCount = -1;

    // reminder ids are not supported here
    @Override
    public int getReminderId() {
        throw new AppRuntimeException("1607030246pm");
    }

    @Override
    public void setReminderId(int reminderId) {
        throw new AppRuntimeException("1607030247pm");
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMaxCount(int max) {
        maxCount = max;
    }


    public void setMinCount(int min) {
        minCount = min;
    }
}
