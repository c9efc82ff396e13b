/*
 * Starts a real server and client on the loopback address with the project's own pipeline
 * factories, swapping one handler on each side. On the server, "llmax" is replaced by a handler
 * that records every decoded message in received and answers it with a Response built from the
 * Request; on the client, "llmaxHandler" is replaced by one that queues every reply. Each test
 * sends the version string first and waits on replies before sending objects. Setup and teardown
 * run around each test, and the queues are instance fields, so each test gets fresh bootstraps and
 * empty queues.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.JavaVersion;
import org.apache.commons.lang3.mutable.MutableInt;
import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The wire protocol between client and server over SSL (the key and trust stores made for the
 * tests), zlib and object codecs, as ServerPipelineFactory and ClientPipelineFactory build them:
 * the version handshake of VersionServerHandler, and a client PropertyBag read on the server as a
 * Request, answered with a Response that the client reads as a TaskResult.
 */
public class WireProtocolTest {

    private ServerBootstrap server;
    private ClientBootstrap client;
    private Channel channel;
    /**
     * Filled on Netty's I/O threads and read on the test thread, hence blocking queues read with a
     * timed poll.
     */
    private final BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void useTestStores() {
        // Set before any pipeline is built, since the JSSE default SSL context reads these
        // properties once, when it is first created.
        System.setProperty("javax.net.ssl.keyStore", "src/test/resources/ssl/test-server.p12");
        System.setProperty("javax.net.ssl.keyStorePassword", "testpass");
        System.setProperty("javax.net.ssl.trustStore", "src/test/resources/ssl/test-client-trust.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "testpass");
    }

    @Before
    public void connect() {
        server = new ServerBootstrap(new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
        server.setPipelineFactory(() -> {
            ChannelPipeline pipeline = new ServerPipelineFactory().getPipeline();
            // replace keeps the handler's place in the pipeline, so the new handler still receives
            // messages after the pipeline's decoders.
            pipeline.replace("llmax", "request", new SimpleChannelUpstreamHandler() {
                @Override
                public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
                    // Recorded before the cast, so anything the decoder lets through is counted
                    // even when it is not a Request.
                    received.add(e.getMessage());
                    Request request = (Request) e.getMessage();
                    Response response = new Response(request.getId());
                    // The result echoes command, method and username: a PropertyBag(50, 1) with
                    // username admin yields "50/1 admin".
                    response.setResult(request.getCommand() + "/" + request.getMethod() + " " + request.getParameter("username"));
                    e.getChannel().write(response);
                }
            });
            return pipeline;
        });
        // Port 0 lets the system pick a free port; the one chosen is read back from the bound
        // channel.
        Channel bound = server.bind(new InetSocketAddress("127.0.0.1", 0));
        int port = ((InetSocketAddress) bound.getLocalAddress()).getPort();

        client = new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
        client.setPipelineFactory(() -> {
            ChannelPipeline pipeline = new ClientPipelineFactory().getPipeline();
            pipeline.replace("llmaxHandler", "reply", new SimpleChannelUpstreamHandler() {
                @Override
                public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
                    replies.add(e.getMessage());
                }
            });
            return pipeline;
        });
        // Waits for the connect to finish; the channel returned carries every write in the tests.
        channel = client.connect(new InetSocketAddress("127.0.0.1", port)).awaitUninterruptibly().getChannel();
    }

    @After
    public void close() {
        // The client channel is closed before either bootstrap releases its thread pools.
        channel.close().awaitUninterruptibly();
        client.releaseExternalResources();
        server.releaseExternalResources();
    }

    @Test
    public void versionHandshakeThenRequestIsAnsweredUnderItsId() throws Exception {
        // The handshake string goes first; the server's answer reaches the client as a Boolean.
        channel.write("11.05p");
        assertEquals(Boolean.TRUE, replies.poll(20, TimeUnit.SECONDS));

        PropertyBag bag = new PropertyBag(50, 1);
        bag.setProperty("username", "admin");
        channel.write(bag);

        TaskResult result = (TaskResult) replies.poll(20, TimeUnit.SECONDS);
        // The reply is matched to the request by the bag's UUID, which reaches the client as the
        // TaskResult's task ID.
        assertEquals(bag.getUuid(), result.getTaskId());
        assertEquals("50/1 admin", result.getData());
        assertTrue(!result.hasStatus() && !result.hasError());
    }

    @Test
    public void serverDecoderRefusesClassesNoMessageCarries() throws Exception {
        channel.write("11.05p");
        assertEquals(Boolean.TRUE, replies.poll(20, TimeUnit.SECONDS));

        // Library classes outside the message packages: an object, and an enum constant, whose
        // class comes with a full descriptor.
        // Each one is sent on its own: a refused frame stops the decoder's pass, so a frame that
        // arrived with it is read only when more data comes.
        for (Object refused : new Object[] { new MutableInt(1), JavaVersion.JAVA_17 }) {
            channel.write(refused).awaitUninterruptibly();
            Thread.sleep(500);
        }
        PropertyBag bag = new PropertyBag(50, 1);
        bag.setProperty("username", "admin");
        channel.write(bag);

        TaskResult result = (TaskResult) replies.poll(20, TimeUnit.SECONDS);
        assertEquals("50/1 admin", result.getData());
        // Only the bag may have reached the handler; had either refused object been decoded, it
        // would show up in received.
        assertEquals(received.toString(), 1, received.size());
        assertEquals(bag.getUuid(), ((Request) received.peek()).getUuid());
    }

    @Test
    public void otherClientVersionIsRefused() throws Exception {
        // A version string other than the one the passing tests send is answered with FALSE.
        channel.write("11.05o");
        assertEquals(Boolean.FALSE, replies.poll(20, TimeUnit.SECONDS));
    }
}
