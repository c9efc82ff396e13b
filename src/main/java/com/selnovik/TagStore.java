package com.selnovik;

import java.util.Vector;

/**
 * Tags are exchanged as ContactDetails objects. getTagsForTransaction returns a raw Vector, so its
 * elements reach callers unchecked and need a cast.
 */
public interface TagStore {

    // Access modes
    public static final int MODE_SINGLE = 0;
    /**
     * PayeeAccountStore declares the same two mode names with the same values.
     */
    public static final int MODE_MULTIPLE = 1;

    /**
     * Get array of all tags
     */
    public ContactDetails[] getTagArray();

    /**
     * Find tags by name prefix/search
     */
    public Vector<ContactDetails> findTagsByName(String name);

    /**
     * Get all tag names
     */
    public Vector<String> getTagNames();

    /**
     * Get all tags as a Vector
     */
    public Vector<ContactDetails> getTags();

    /**
     * Save a tag
     */
    public ContactDetails saveTag(ContactDetails tag);

    /**
     * Remove a tag
     */
    public void removeTag(ContactDetails tag);

    /**
     * Get tag by ID
     */
    public ContactDetails getTag(int tagId);

    /**
     * Get tags for a specific transaction
     */
    public Vector getTagsForTransaction(int transactionId);
}
