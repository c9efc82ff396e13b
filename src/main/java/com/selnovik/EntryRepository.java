/*
 * Declares SuggestedInvoice storage: Vector and array listings, a save returning a
 * SuggestedInvoice, and delete by int id.
 */
package com.selnovik;

import java.util.Vector;

public interface EntryRepository {

	public abstract Vector<SuggestedInvoice> getEntryList();

	public abstract SuggestedInvoice[] getAllEntries();

	public abstract SuggestedInvoice saveEntry(SuggestedInvoice bill);

	public abstract void deleteEntry(int id);
}
