/*
 * Netty channel handler that passes server replies and connection events back to ServerConnection.
 * A Boolean message is handed on as the version reply. Any other message is cast to TaskResult and
 * stored in PendingRequests under its task ID, and only then are waiting threads woken, so the
 * result is in place before any waiter checks. Disconnects reset the connection state, and an
 * error notifies a lost connection when the channel is null, when it carries the forcibly-closed
 * message, or when the channel is still connected.
 */
package com.selnovik;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerConnectionHandler extends SimpleChannelUpstreamHandler {
    private static Logger log = 
        LoggerFactory.getLogger(ServerConnectionHandler.class);
    
    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        ServerConnection.resetIfConnected();
        
        super.channelDisconnected(ctx, e);
    }
    
    
    @Override
    public void messageReceived(
            ChannelHandlerContext ctx, MessageEvent e) {        
        if (e.getMessage() instanceof Boolean)
        {
            ServerConnection.onVersionReply((Boolean) e.getMessage());
            return;
        }
        
        TaskResult result = (TaskResult) e.getMessage();
          
        PendingRequests.put(result.getTaskId(), result);
        
        ServerConnection.wakeWaiters();
    }

    @Override
    public void exceptionCaught(
            ChannelHandlerContext ctx, ExceptionEvent e) {
        log.error("Error : " + e.getCause().getMessage(), e);     
        
        e.getCause().printStackTrace();
        
        if (e.getChannel() == null){
            ServerConnection.notifyLostConnection();
        } else {
            // Only this exact message prefix is matched, so a remote reset reported with other
            // wording falls through to the connected-channel branch below.
            if (e.getCause().getMessage() != null && e.getCause().getMessage().startsWith(
                "An existing connection was forcibly closed by the remote host")) {
                ServerConnection.notifyLostConnection();  
            } else {
                // Close the connection when an exception is raised.
                if (e.getChannel().isConnected()) {
                    // ServerConnection is notified before the close. An exception on a channel
                    // that is already disconnected notifies nothing.
                    ServerConnection.notifyLostConnection();   
                    e.getChannel().close();
                }
            }
        }
    }
}
