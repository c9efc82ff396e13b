package com.selnovik;

import com.drarara.core.data.accountdata.Tag;

/**
 * Payees are exchanged as Tag objects. existsOtherWithStartDate reports a boolean, while mergePayee
 * returns a Tag.
 */
public interface PayeeStore {

    /**
     * Get array of all payees
     */
    public Tag[] getPayeeArray();

    /**
     * Get payee by ID
     */
    public Tag getPayee(int payeeId);

    /**
     * Whether another payee has the same start date
     */
    public boolean existsOtherWithStartDate(Tag payee);

    /**
     * Merge payee records
     */
    public Tag mergePayee(Tag payee);

    /**
     * Delete a payee
     */
    public void deletePayee(int payeeId);
}
