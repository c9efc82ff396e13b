package com.selnovik;

/**
 * A record would be saved under a name that another record of its kind already holds.
 */
public class DuplicateEntryException extends DataException {

    public DuplicateEntryException(String messageCode, String longMessage) {
	super(messageCode, longMessage);
    }
}
