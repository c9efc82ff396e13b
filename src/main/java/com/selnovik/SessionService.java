package com.selnovik;

/**
 * Session ends. The client asks the server to end its session (request 49/0); on the server a
 * session lives as long as its channel, so the server side only closes channels.
 */
public interface SessionService {

    void endSession();

    /**
     * The requesting client's channel closes when it disconnects, which ends its session
     * (ClientConnectionHandler.channelClosed); there is nothing more to end here.
     */
    static void logout() {
    }
}
