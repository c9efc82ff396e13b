/*
 * Ends the session with one server request that has no payload; the reply is ignored.
 */
package com.selnovik;

public class RemoteSessionService implements SessionService {
	
	@Override
	public void endSession(){
		ServerConnection.sendRequest(new PropertyBag(49, 0));
	}

}
