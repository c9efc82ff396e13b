/*
 * Stops the service by calling ClientConnectionHandler.disconnectOtherUsers with -1.
 */
package com.selnovik;

public class ServiceStopper implements Stoppable
{
    @Override
    public void stopService()
    {
        ClientConnectionHandler.disconnectOtherUsers(-1);
    }
}
