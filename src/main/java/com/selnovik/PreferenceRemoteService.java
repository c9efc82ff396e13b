/*
 * Saves one Link preference for a user id, sending both as named properties with codes (51, 0),
 * and returns the server's Link.
 */
package com.selnovik;

public class PreferenceRemoteService implements PreferenceService2 {
    @Override
    public Link savePreference(int id, Link link) {

        PropertyBag request = new PropertyBag(51, 0);
        request.setProperty("userID", id);
        request.setProperty("preference", link);

        TaskResult result = ServerConnection.sendRequest(request);
        return (Link)result.getData();
    }
}
