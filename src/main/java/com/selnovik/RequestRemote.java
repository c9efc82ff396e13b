package com.selnovik;

import com.drarara.core.data.ToDo;

// Forwards each request operation to the server as a request bag (service 24).
public class RequestRemote implements RequestService
{
    @Override
    public ToDo[] searchRequests(CheckFilter dateRangeFilter, int statusFilter, int priorityFilter, int userID)
    {
	    PropertyBag pb = new PropertyBag(24, 0);
	    // All four search criteria go in one bag as named properties, so a single round trip
	    // carries the whole search.
	    pb.setProperty("dateRangeFilter", dateRangeFilter);
	    pb.setProperty("statusFilter", statusFilter);
	    pb.setProperty("priorityFilter", priorityFilter);
	    pb.setProperty("userID", userID);
	    return (ToDo[])(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public ToDo addRequest(ToDo r)
    {
        PropertyBag pb = new PropertyBag(24, 1, r);
        return (ToDo)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public boolean deleteRequest(int requestCode)
    {
        PropertyBag pb = new PropertyBag(24, 2, requestCode);
        return ServerConnection.sendRequest(pb).getBoolean();
    }

    @Override
    public ToDo getRequest(int requestCode)
    {
        PropertyBag pb = new PropertyBag(24, 3, requestCode);
        return (ToDo)(ServerConnection.sendRequest(pb).getValue());
    }
}
