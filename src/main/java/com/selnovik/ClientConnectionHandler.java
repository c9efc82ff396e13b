/*
 * Netty upstream handler for client connections. It decodes each message into a Request, checks
 * whether the channel has a logged-in user, and routes the request to the handler registered for
 * its command before writing the Response back. Two static maps link channels to users in both
 * directions. handleLogin, disconnectUser and channelClosed keep these maps in step. Registered
 * listeners get code 0 on login and code 1 on logout.
 */
package com.selnovik;

import java.awt.event.ActionListener;
import java.net.InetSocketAddress;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelLocal;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.User;

public class ClientConnectionHandler extends SimpleChannelUpstreamHandler {
    /**
     * exceptionCaught matches these texts exactly against the cause's message. A matching cause is
     * logged at info level as an ordinary disconnect.
     */
    private static final String CONNECTION_ABORTED_MESSAGE = "An established connection was aborted by the software in your host machine";
    private static final String REMOTE_CLOSED_MESSAGE = "An existing connection was forcibly closed by the remote host";
    private static Logger log = LoggerFactory.getLogger(ClientConnectionHandler.class);
    /**
     * Holds the User attached to each channel after login. isAuthenticated reads it.
     */
    public static final ChannelLocal<User> channelUser = new ChannelLocal<>();
    /**
     * Reverse index from user id to that user's channel. Because handleLogin closes any older
     * channel first, this holds at most one channel per id.
     */
    public static final ConcurrentHashMap<Integer, Channel> channelsByUserId = new ConcurrentHashMap<>();
    private static final Vector<ActionListener> listeners = new Vector<>();//listeners notified of user logins and logouts

    @Override
    public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception
    {
        // Every opened channel is added to the shared server channel collection before the event
        // continues up the pipeline.
        ServerChannelRegistry.serverChannels.add(e.getChannel());

        super.channelOpen(ctx, e);
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception
    {
        log.info("New connection to server from IP : " + e.getChannel().getRemoteAddress());
        
        super.channelConnected(ctx, e);
    }


    @Override
    public void messageReceived(
            ChannelHandlerContext ctx, MessageEvent event) {

        event.getMessage();
        
        // This cast sits outside the try. A message that is not a Request throws here, and Netty
        // routes that to exceptionCaught, which closes the channel.
        Request request = (Request) event.getMessage();
        
        log.debug("Command: " + request.getCommand() + "\tMethod: " + request.getMethod());
        
        Response resp = null;
        
        try {
            resp = this.dispatchRequest(request, event.getChannel());
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            // Any exception escaping dispatch is replaced by a Response with code 1, tagged with
            // the request id, so the client still gets an answer.
            resp = new Response(request.getRequestId(), 1);
        }
        
        // The reply is written on the same channel the request came from.
        event.getChannel().write(resp);
    }
    
    /**
     * Calls on client disconnection.
     */
    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception
    {
        super.channelDisconnected(ctx, e);
        
        log.info("Disconnected connection from IP : "+ e.getChannel().getRemoteAddress());
    }

    /**
     * Calls on client closing.
     */
    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        log.debug("--------------- channelClosed");
        // The user must be read before the channelUser entry is removed below, or the logout could
        // not be reported.
        User user = ClientConnectionHandler.channelUser.get(e.getChannel());
        
        if (user != null) {
            // For a channel closed through disconnectUser, channelUser was already cleared. user
            // is then null here, so no second logout event is sent.
            channelsByUserId.remove(user.getID());
        }
        
        channelUser.remove(e.getChannel());
        
        // Listeners hear of a logout only when a user was attached to this channel. Anonymous
        // connections close silently.
        if (user != null) {
            // 1: user logged out
            ClientConnectionHandler.notifyListeners(1, user.getID());
        }
        
        super.channelClosed(ctx, e);
    }
    
    /**
     * Occurs if some exception occurs while channel is active.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        String errorMsg = e.getCause().getMessage();
        
        // Only the two known disconnect texts are logged at info without a stack trace. Any other
        // cause is logged at error.
        if (CONNECTION_ABORTED_MESSAGE.equals(errorMsg) ||
                REMOTE_CLOSED_MESSAGE.equals(errorMsg)) {
            log.info(e.getCause().getMessage());
        } else {
            log.error(e.getCause().getMessage(), e);
        }

        // The channel is closed after every exception, whatever its cause.
        e.getChannel().close();
    }
    
    private boolean isLoginRequest(Request request) {
        // Command 50 with method 0 counts as a login request only on an authenticated channel.
        // Unauthenticated login uses method 1, which dispatchRequest checks.
        return 50 == request.getCommand() && 0 == request.getMethod();
    }
    
    /**
     * Handles a login request on an already authenticated channel; the
     * channel's user is disconnected if the request names another user.
     */
    private Response handleAuthenticated(Request request, Channel chann) {
        User user = channelUser.get(chann);
        User currentUser = (User) request.getArg("user");
        
        // If the request names no user or a different id, the current user is disconnected. That
        // closes this same channel, because channelsByUserId maps the current id to it.
        if (currentUser == null || currentUser.getID() != user.getID()) {
            disconnectUser(user.getID());
        }
        
        Response resp = HandlerRegistry.getHandler(request.getCommand()).handle(request);

        if (!resp.isError() && !resp.hasException()) {
            User newUser = (User) resp.getResult();

            // A successful reply with no User becomes a code 2 response, the same code handleLogin
            // uses.
            if (newUser == null) {
                return new Response(request.getRequestId(), 2);
            }

            return resp;
        } else {
            return resp;
        }
    }
    
    /**
     * Dispatches a request to the handler registered for its command.
     * Unauthenticated channels may only send the login request.
     * 
     * @param request
     * @param chann
     * @return 
     */
    private Response dispatchRequest(Request request, Channel chann) {
        // Authenticated means a User is attached to the channel and that User is marked logged in.
        if (ClientConnectionHandler.this.isAuthenticated(chann)) {
            if (isLoginRequest(request)) {
                return handleAuthenticated(request, chann);
            }            
            
            return HandlerRegistry.getHandler(request.getCommand()).handle(request);
        } else if (50 == request.getCommand() && 1 == request.getMethod()) {
            return handleLogin(request, chann);
        } else if (!isAuthenticated(chann)) {
            // Every other request on such a channel is answered with code 0 and never reaches a
            // handler.
            return new Response(request.getRequestId(), 0);
        } 
        return new Response(request.getRequestId(), 1);
    }
    
    /**
     * Handles login request: a channel already held by the same user is
     * closed before the new channel is registered for that user.
     * 
     * @param request
     * @param chann
     * @return 
     */
    private Response handleLogin(Request request, Channel chann) {
        request.setMethod(1);
        Response resp = HandlerRegistry.getHandler(50).handle(request);
        
        // A MaintenanceException is returned as is, before the result is read as a User.
        if (resp.hasException() && resp.getException() instanceof MaintenanceException) {
            return resp;
        }
        
        User user = (User) resp.getResult();
        
        if (user == null) {
            return new Response(request.getRequestId(), 2);
        }
        
        // The old channel must be disconnected before the put below. disconnectUser removes the
        // map entry by id, so running it afterwards would erase the new channel's entry.
        if (channelsByUserId.get(user.getID()) != null) {
            disconnectUser(user.getID());
        }
        
        // Setting the flag is needed for isAuthenticated to accept this channel on later requests.
        user.setLoggedIn(true);
        
        channelUser.set(chann, user);
        channelsByUserId.put(user.getID(), chann);        
        // 0: user logged in
        notifyListeners(0, user.getID());
        
        return resp;
    }
    
    public static boolean isUserConnected(int userID) {
        // An id of -1 is treated as no user, giving false here and an empty string in
        // getUserAddress.
        if (userID == -1) return false;
        
        return channelsByUserId.get(userID) != null;
    }
    
    public static String getUserAddress(int userID) {
        if (userID == -1) return "";
        
        // Callers should first check isUserConnected. For an id with no channel, get returns null
        // and this line throws NullPointerException.
        return ((InetSocketAddress)channelsByUserId.get(userID).getRemoteAddress()).getAddress().getHostAddress();
    }
    
    private boolean isAuthenticated(Channel chann) {
        User user = channelUser.get(chann);
        
        return (user != null && user.isLoggedIn());        
    }
    
    public static void disconnectUser(int userID) {
        Channel channel = channelsByUserId.get(userID);
        
        // The entry is removed before the null check, so calling this for an unknown id is
        // harmless.
        channelsByUserId.remove(userID);
        
        if (channel == null) return;
        
        // channelUser is cleared before the close. When channelClosed later runs for this channel
        // it finds no user, so the logout below is reported only once.
        channelUser.remove(channel);
        
        channel.close();
        
        // 1: user logged out
        notifyListeners(1, userID);
    }
    
    public static void disconnectOtherUsers(int userID) {
        // A ConcurrentHashMap key set can be iterated while disconnectUser removes entries,
        // without ConcurrentModificationException.
        for (int uid : channelsByUserId.keySet()) {
            if (uid == userID) continue;
            
            disconnectUser(uid);
        }
    }
    
    public static void disconnectUsers(int[] userIds) {
        for (int uid : userIds) {
            disconnectUser(uid);
        }
    }
    
    public static void notifyListeners(int cmd, int msg)
    {
        // Listeners run one by one on the caller's thread. A listener that throws stops the
        // remaining ones and propagates to the caller.
        for (ActionListener listener : ClientConnectionHandler.listeners)
        {
            listener.actionPerformed(new UserConnectionEvent(cmd, msg));
        }
    }
    
    public static void addListener(ActionListener al)
    {
        ClientConnectionHandler.listeners.add(al);
    }
    
    public static int getConnectionCount() {
        return VersionServerHandler.getConnectionCount();
    }

}
