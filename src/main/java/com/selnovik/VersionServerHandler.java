/*
 * Answers a client's version query on a Netty channel. Connections from socket addresses are
 * tracked in a static channel group, whose size getConnectionCount reports. The first message must
 * already be a String and is compared with the server's version literal. The handler then removes
 * itself from the pipeline and writes back Boolean true on a match and false otherwise, so each
 * connection gets one reply.
 */
package com.selnovik;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionServerHandler extends SimpleChannelHandler
{
    private static Logger LOGGER = LoggerFactory.getLogger( VersionServerHandler.class );

    /**
     * Shared by all handler instances; DefaultChannelGroup drops a channel when it closes, so the
     * size counts open tracked connections.
     */
    private static DefaultChannelGroup CHANNEL_GROUP = new DefaultChannelGroup( "llmax-receiver" );

    public VersionServerHandler()
    {
        LOGGER.debug( "VersionServerHandler constructed" );
    }

    public static int getConnectionCount()
    {
        return CHANNEL_GROUP.size();
    }

    @Override
    public void channelConnected( ChannelHandlerContext ctx, ChannelStateEvent e ) throws Exception {
        LOGGER.debug( "VersionServerHandler - ChannelConnected" );
        SocketAddress remoteClientAddress=ctx.getChannel().getRemoteAddress();
        // Only connections whose remote is an InetSocketAddress are added to the group and passed
        // on to super; any other connection is neither tracked nor forwarded.
        if(remoteClientAddress instanceof InetSocketAddress)
        {

            InetSocketAddress inetSocketAddress = (InetSocketAddress) remoteClientAddress;

            LOGGER.info( "----------------------------------------------------------------------------------------------------------");

            String ip = inetSocketAddress.getAddress().getHostAddress();

            LOGGER.info( "Attempted connection: "+ip);

            CHANNEL_GROUP.add(e.getChannel());

            super.channelConnected(ctx, e);

            LOGGER.info( "Allowed connection to: "+ip);
            LOGGER.info( "----------------------------------------------------------------------------------------------------------");
        }
    }

    @Override
    public void messageReceived( ChannelHandlerContext ctx, MessageEvent e )
    {

        String latestVersion = "11.05p";

        String clientVersion = (String)e.getMessage();

        // Removed before writing, so later messages on this channel no longer reach this handler.
        ctx.getPipeline().remove( VersionServerHandler.class );

        e.getChannel().write(Boolean.valueOf(latestVersion.equals( clientVersion )));
    }

    @Override
    public void exceptionCaught( ChannelHandlerContext ctx, ExceptionEvent e )
    {
        e.getCause().printStackTrace();
        // Closing the channel also removes it from the channel group.
        e.getChannel().close();
    }
}
