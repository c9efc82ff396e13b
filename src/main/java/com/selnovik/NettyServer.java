/*
 * Process-wide singleton that starts and stops the Netty server socket on ServerConstants.port.
 * start builds a channel factory on two cached thread pools, installs ServerPipelineFactory for
 * new connections and records the bound channel in ServerChannelRegistry. stop closes every
 * channel in that group and releases the factory's threads. Both methods are synchronized on the
 * instance and guarded by running, so repeated calls are no-ops.
 */
package com.selnovik;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NettyServer {
	
	private static Logger LOG = LoggerFactory.getLogger(NettyServer.class);

	private NioServerSocketChannelFactory channelFactory;	
	private ServerBootstrap bootstrap;
	private static final NettyServer INSTANCE = new NettyServer();
	private boolean running = false;

	public static NettyServer getInstance() {
		
		return INSTANCE;
	}
	
	public synchronized boolean isRunning() {
		return running;
	}
	
	public synchronized void stop() {
		if (!running) {
			return;
		}
		
		// Waits until every channel in the shared group has closed before the thread pools are
		// released.
		ServerChannelRegistry.serverChannels.close().awaitUninterruptibly();
		bootstrap.releaseExternalResources();
		
		running = false;
		
		LOG.info("SelnoVik Server shutdown");
	}
	
	public synchronized void start() {
		if (running) {
			return;
		}
		
		
		channelFactory = new NioServerSocketChannelFactory(
				Executors.newCachedThreadPool(),
	            Executors.newCachedThreadPool());

		bootstrap = new ServerBootstrap(channelFactory);
        bootstrap.setPipelineFactory(new ServerPipelineFactory());

        // Bind and start to accept incoming connections.        
        Channel channel = bootstrap.bind(new InetSocketAddress(ServerConstants.port));
        ServerChannelRegistry.serverChannels.add(channel);
        
        running = true;
        
        LOG.info("SelnoVik Server started");
	}	
}
