package com.selnovik;

import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;

/**
 * Holds the <code>ChannelGroup</code> that keeps track of the server's open 
 * channels so they can be closed together when the server stops. 
 */
public class ServerChannelRegistry {
	public static final ChannelGroup serverChannels = new DefaultChannelGroup("SelnoVikServer");
}
