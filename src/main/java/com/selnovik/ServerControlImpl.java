/*
 * Carries out server control requests by passing disconnects to ClientConnectionHandler and the
 * shutdown to the NettyServer singleton.
 */
package com.selnovik;

public class ServerControlImpl implements ServerControl
{
    @Override
    public void disconnectOtherUsers( int num )
    {
        ClientConnectionHandler.disconnectOtherUsers( num );
    }

    @Override
    public void stopServer()
    {
        NettyServer.getInstance().stop();
    }

    @Override
    public void disconnectUsers( int[] numbers )
    {
        ClientConnectionHandler.disconnectUsers( numbers );
    }
}
