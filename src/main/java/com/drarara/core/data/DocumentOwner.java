package com.drarara.core.data;

/**
 * A record whose documents tab can email a document; the address offered is the record's own.
 */
public interface DocumentOwner {

	public String getEmailAddress();
}
