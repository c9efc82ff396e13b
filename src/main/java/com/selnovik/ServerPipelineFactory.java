package com.selnovik;

import javax.net.ssl.SSLEngine;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.compression.ZlibDecoder;
import org.jboss.netty.handler.codec.compression.ZlibEncoder;
import org.jboss.netty.handler.codec.serialization.ClassResolvers;
import org.jboss.netty.handler.codec.serialization.ObjectDecoder;
import org.jboss.netty.handler.codec.serialization.ObjectEncoder;
import org.jboss.netty.handler.ssl.SslHandler;

public class ServerPipelineFactory implements ChannelPipelineFactory {	
    public ChannelPipeline getPipeline() {
        ChannelPipeline pipeline = Channels.pipeline();
        
        // For SSL
        SSLEngine engine = SslContextProvider.getInstance().createSSLEngine();
        engine.setUseClientMode(false);
        pipeline.addLast("ssl", new SslHandler(engine));        
        
        // For Compression
        pipeline.addLast("zipEncoder", new ZlibEncoder());
        pipeline.addLast("zipdecoder", new ZlibDecoder());
        pipeline.addLast("encoder", new ObjectEncoder(100*1024*1024));
        pipeline.addLast("decoder", new ObjectDecoder(100*1024*1024, ClassResolvers.weakCachingResolver(null)));

        pipeline.addLast("version", new VersionServerHandler());
        pipeline.addLast("llmax", new ClientConnectionHandler());
        
        return pipeline;
    }
}
