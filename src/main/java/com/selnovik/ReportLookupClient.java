/*
 * Fetches three string lists from the server, one per method. The request bags share the first
 * number and differ in the second, and each reply's data is cast to Vector<String> without an
 * element check.
 */
package com.selnovik;

import java.util.Vector;

public class ReportLookupClient implements LabelSource
{
    @Override
    public Vector<String> getLabels() {
        PropertyBag pb = new PropertyBag(48, 0);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (Vector<String>)result.getData();
    }

    @Override
    public Vector<String> getKeys() {
        PropertyBag pb = new PropertyBag(48, 1);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (Vector<String>)result.getData();         
    }

    @Override
    public Vector<String> getValues() {
        PropertyBag pb = new PropertyBag(48, 2);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (Vector<String>)result.getData();         
    }  
}
