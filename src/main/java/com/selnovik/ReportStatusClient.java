/*
 * Reads a count from the server and sends a second request to reset it. reset calls getData on the
 * reply and discards the value.
 */
package com.selnovik;

public class ReportStatusClient implements CountingTask 
{
    @Override
    public int getCount() {
        PropertyBag pb = new PropertyBag(61, 0);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getIntData();
    }

    @Override
    public void reset() {
        PropertyBag pb = new PropertyBag(61, 1);
        
        ServerConnection.sendRequest(pb).getData();
    }
}
