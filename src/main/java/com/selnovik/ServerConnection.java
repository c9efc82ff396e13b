/*
 * Keeps the client's Netty channel and session flags in static state. connect opens the socket,
 * sends a version probe and marks the client connected only after a positive reply. sendRequest
 * then carries each PropertyBag and turns the reply's error or status into a result, an exception,
 * null or an application exit. Replies come in from outside these methods: onVersionReply ends
 * connect's wait, and awaitResponse polls PendingRequests, woken early by wakeWaiters. Timeouts
 * and failures end in disconnect, and lost connections are reported on the Swing event thread.
 */
package com.selnovik;

import com.google.inject.Guice;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

import lombok.SneakyThrows;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one static connection to the server on ServerConstants.port. Requests go one at a time,
 * and replies are matched through PendingRequests by request UUID.
 */
public class ServerConnection {

    private static Logger log = LoggerFactory.getLogger(ServerConnection.class);
    public static final String DEFAULT_HOST = "127.0.0.1";
    /**
     * Two minutes in milliseconds; once it passes, awaitResponse disconnects, closes the workbench
     * and throws.
     */
    private static final long REQUEST_TIMEOUT_MILLIS = 120000;
    private static final int POLL_INTERVAL_MS = 50;
    private static Channel channel;
    public static String host = DEFAULT_HOST;
    private static ClientBootstrap bootstrap;
    static com.drarara.ui.UiOwner workbench;
    private static boolean connected = false;
    /**
     * These are volatile because onVersionReply writes them on another thread while connect spins
     * reading them.
     */
    private static volatile boolean versionReplied = false;
    private static volatile boolean versionOk = false;
    private static long versionTimeoutMillis = 30000;
    private static Object lock = new Object();

    public static void main(String[] args) {
    }

    @SneakyThrows
    public static synchronized void connect(com.drarara.ui.UiOwner bench) {
        log.debug(".................................... initConnectionToServer");
        workbench = bench;

        bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors
                .newCachedThreadPool()));
        bootstrap.setPipelineFactory(new ClientPipelineFactory());
        ChannelFuture future = bootstrap.connect(new InetSocketAddress(host, ServerConstants.port));

        // Blocks until the attempt ends either way, and the channel is stored even on failure.
        channel = future.awaitUninterruptibly().getChannel();

        if (!future.isSuccess()) {
            log.debug("failed to connect");
            future.getCause().printStackTrace();
            // The thread pools are released before throwing, so a failed attempt does not leave
            // them running.
            bootstrap.releaseExternalResources();
            throw new ConnectionException("1811120941pm - Server not available");
        }

        sendVersionProbe();


        // wait for the server's reply to the version probe
        long start = System.currentTimeMillis();
        // Spins with Thread.yield until onVersionReply sets versionReplied. With
        // versionTimeoutMillis at 30000, a server that never answers is dropped after just over 30
        // seconds.
        while (!versionReplied) {
            long current = System.currentTimeMillis();
            long delta = current - start;
            if (delta > versionTimeoutMillis) {
                disconnect();
                throw new ConnectionException("0401121128pm", "Version test timed out after 5 seconds or more.");
            }
            Thread.yield();
        }

        // Cleared so that a later connect waits for a fresh reply instead of seeing this one.
        versionReplied = false;

        if (!versionOk) {
            disconnect();
            throw new VersionMismatchException("1911120105am");
        }

        // Set last, so isConnected stays false after every failure path above.
        connected = true;
    }

    /**
     * versionOk is written first, and both fields are volatile, so once connect sees
     * versionReplied it also sees this result.
     */
    public static void onVersionReply(boolean ok) {
        versionOk = ok;
        versionReplied = true;
    }

    private static void sendVersionProbe() {
        String probe = "11.05p";

        ChannelBuffer buffer = ChannelBuffers.buffer(probe.getBytes().length);
        buffer.writeBytes(probe.getBytes());

        channel.write(probe);
    }

    public static boolean isChannelOpen() {
        return channel != null && channel.isConnected();
    }

    public static void disconnect() {
        connected = false;

        if (isChannelOpen()) {
            channel.close().awaitUninterruptibly();
        }

        if (bootstrap != null) bootstrap.releaseExternalResources();
        log.debug("..............>>> closeConnectionToServer");
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Only a client marked connected gets the notice, and the flag is then cleared, so repeated
     * calls notify once until the next connect.
     */
    public static void resetIfConnected() {
        if (connected) {
            notifyLostConnection();
        }

        connected = false;
    }

    public static void notifyLostConnection() {
        // The dialog and the workbench close run on the Swing event thread, whichever thread calls
        // this.
        SwingUtilities.invokeLater(new DisconnectNotifier());
    }

    @SneakyThrows
    public static synchronized TaskResult sendRequest(PropertyBag request) {
        long start = System.currentTimeMillis();
        TaskResult result = awaitResponse(channel, request);
        long end = System.currentTimeMillis();

        log.debug("Time to execute request (" + request.getCount() + "." + request.getLevel() + "): " + (end - start) + " ms");

        if (!result.hasStatus() && !result.hasError()) {
            return result;
        }

        // Four known exception types are rethrown as they are. Any other error is only reported,
        // and handling then falls through to the status checks.
        if (result.hasError()) {
            if (result.getError() instanceof DataException) {
                throw (DataException) result.getError();
            } else if (result.getError() instanceof ValidationException2) {
                throw (ValidationException2) result.getError();
            } else if (result.getError() instanceof ConcurrentEditException) {
                throw (ConcurrentEditException) result.getError();
            } else if (result.getError() instanceof WarningException) {
                throw (WarningException) result.getError();
            } else {
                ErrorReporter.reportMessage("Unexpected Exception: " + result.getError().getMessage());
            }
        }

        // Status 0 ends the application, 2 returns the result, and 3 throws DataException.
        // Any other status is reported and null is returned.
        if (result.getStatus() == 0) {
            MessageDialogs.showError("Please login.", "User not logged in");
            System.exit(0);
        } else if (result.getStatus() == 2) return result;
        else if (result.getStatus() == 3)
            throw new DataException("0201120158am", 2);

        // For example, status 1 is reported here and the caller gets null.
        ErrorReporter.reportMessage("Invalid request: " + request.getCount() + " : " + request.getLevel());

        return null;
    }

    @SneakyThrows
    private static TaskResult awaitResponse(Channel channel, PropertyBag request) {
        // Timing starts only after the write completes, so the two-minute limit covers just the
        // wait for the reply.
        ChannelFuture future = channel.write(request);
        if (future != null) {
            future.awaitUninterruptibly();
        }

        long start = System.currentTimeMillis();
        // Each round waits up to 50 ms unless wakeWaiters ends it sooner, so a reply arriving
        // after 120 ms is seen within about three rounds.
        while (!PendingRequests.contains(request.getUuid())) {
            long current = System.currentTimeMillis();

            if ((current - start) > REQUEST_TIMEOUT_MILLIS) {
                ServerConnection.disconnect();
                ServerConnection.workbench.close();
                throw new ConfigurationException();
            }

            waitBriefly();
        }

        TaskResult result = PendingRequests.take(request.getUuid());
        if (result == null) {
            log.error("There was an error communicating with the server");
            MessageDialogs.showError("There was an error communicating with the server: 1201130117am", "Error communicating with the server");
            System.exit(-1);
        }

        return result;
    }

    private static void waitBriefly() {
        try {
            synchronized (lock) {
                // wait releases lock while sleeping, which lets wakeWaiters take it; an interrupt
                // is logged and the caller simply polls again.
                lock.wait(POLL_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            log.error(e.getMessage(), e);
        }
    }

    public static void wakeWaiters() {
        synchronized (lock) {
            // notify wakes one waiter, which is enough because sendRequest lets only one thread
            // wait here at a time.
            lock.notify();
        }
    }


    protected void initInjector() {
        ServiceLocator.register("DAO_MODULE", Guice.createInjector(new DaoModule()));
    }

}
