package com.selnovik;

import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.core.data.accountdata.AccountEntry2;

/**
 * Dispatches the {@link AccountWriter} methods to the server.
 */
public class RemoteAccountDataGateway implements AccountWriter {
    
    @Override
    public void acceptSuggestedEntryToday(AccountEntry2 entry) {
        PropertyBag bag = new PropertyBag(30, 1, entry);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void deleteSuggestedEntry(AccountEntry2 entry) {
        PropertyBag bag = new PropertyBag(30, 2, entry);
        ServerConnection.sendRequest(bag);
    }
    
    /**
     * acceptSuggestedEntry is 0, acceptSuggestedEntryToday 1, deleteSuggestedEntry 2, writeEntry 4. The numbers
     * do not follow the order of the methods in this file.
     */
    @Override
    public void acceptSuggestedEntry(AccountEntry2 entry) {
        PropertyBag bag = new PropertyBag(30, 0, entry);
        ServerConnection.sendRequest(bag);
    }

    /**
     * With assertions disabled, the JVM default, this returns silently instead of failing.
     */
    @Override
    public void writeAll(ProgressListener pr) {
        assert false : "Should never be called from the client.";
    }    

    /**
     * pr is not used, so this call reports no progress.
     */
    @Override
    public void writeEntry(AccountingEntry entry, ProgressListener pr) {
        PropertyBag bag = new PropertyBag(30, 4, entry);  
        ServerConnection.sendRequest(bag);
    }
    
}
