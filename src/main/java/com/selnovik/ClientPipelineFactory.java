/*
 * Builds the Netty channel pipeline for each client connection: TLS, then zlib compression, then
 * Java object serialization, with ServerConnectionHandler receiving the decoded messages. Inbound
 * bytes pass the handlers in the order they were added, so they are decrypted, inflated and
 * deserialized. Outbound objects pass in the reverse order, so they are serialized, compressed and
 * then encrypted.
 */
package com.selnovik;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.compression.ZlibDecoder;
import org.jboss.netty.handler.codec.compression.ZlibEncoder;
import org.jboss.netty.handler.codec.serialization.ObjectDecoder;
import org.jboss.netty.handler.codec.serialization.ObjectEncoder;
import org.jboss.netty.handler.ssl.SslHandler;

public class ClientPipelineFactory implements ChannelPipelineFactory {

    @Override
    public ChannelPipeline getPipeline() {
        ChannelPipeline pipeline = Channels.pipeline();
        SSLContext context = SslContextHolder.getContext();
        // Each pipeline gets a fresh SSLEngine, since an engine holds the state of one connection;
        // client mode makes this side start the handshake.
        SSLEngine e = context.createSSLEngine();
        e.setUseClientMode(true);
        pipeline.addLast("ssl", new SslHandler(e));
        pipeline.addLast("zipEncoder", new ZlibEncoder());
        pipeline.addLast("zipdecoder", new ZlibDecoder());
        // 100 * 1024 * 1024 is 104,857,600 bytes; for the decoder below, this is the largest
        // object accepted in one message.
        pipeline.addLast("encoder", new ObjectEncoder(100 * 1024 * 1024));
        // Answers also carry report table models and the Derby causes of SQLExceptions.
        pipeline.addLast("decoder", new ObjectDecoder(100 * 1024 * 1024, ServerPipelineFactory.messageClasses(
                "javax.swing.table.", "javax.swing.event.", "org.apache.derby.iapi.error.", "org.apache.derby.shared.common.error.")));
        // Added last, so it only sees fully decoded objects.
        pipeline.addLast("llmaxHandler", new ServerConnectionHandler());
        return pipeline;
    }
}
