package com.selnovik;

import java.util.Arrays;
import java.util.stream.Stream;

import javax.net.ssl.SSLEngine;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.compression.ZlibDecoder;
import org.jboss.netty.handler.codec.compression.ZlibEncoder;
import org.jboss.netty.handler.codec.serialization.ClassResolver;
import org.jboss.netty.handler.codec.serialization.ClassResolvers;
import org.jboss.netty.handler.codec.serialization.ObjectDecoder;
import org.jboss.netty.handler.codec.serialization.ObjectEncoder;
import org.jboss.netty.handler.ssl.SslHandler;

public class ServerPipelineFactory implements ChannelPipelineFactory {	
    /**
     * Packages of the classes a client's requests carry: PropertyBag, its arguments (domain
     * objects, boxed values, collections, arrays, dates) and comparators.
     */
    private static final String[] MESSAGE_PACKAGES = {"java.", "com.selnovik.", "com.drarara.", "org.joda.time."};

    /**
     * Resolves for an object decoder only classes of MESSAGE_PACKAGES or morePackages; an array by
     * its element class (arrays of primitives pass). A refusal is not a ClassNotFoundException:
     * on that Netty's CompactObjectInputStream falls back to ObjectInputStream.resolveClass.
     */
    static ClassResolver messageClasses(String... morePackages) {
        ClassResolver resolver = ClassResolvers.weakCachingResolver(null);
        return className -> {
            String name = className.replaceFirst("^\\[+L", "");
            if (name.matches("\\[+[BCDFIJSZ]")
                    || Stream.of(MESSAGE_PACKAGES, morePackages).flatMap(Arrays::stream).anyMatch(name::startsWith)) {
                return resolver.resolve(className);
            }
            throw new SecurityException("Class not allowed in a message: " + className);
        };
    }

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
        pipeline.addLast("decoder", new ObjectDecoder(100*1024*1024, messageClasses()));

        pipeline.addLast("version", new VersionServerHandler());
        pipeline.addLast("llmax", new ClientConnectionHandler());
        
        return pipeline;
    }
}
