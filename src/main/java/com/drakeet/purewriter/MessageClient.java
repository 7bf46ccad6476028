/*
 * Runs a Netty client on one event-loop thread; connect starts a connection, the inner Handler
 * sets or clears the shared channel field as the connection opens or closes, and received messages
 * are decoded and dispatched by type through handlers registered with on.
 */
package com.drakeet.purewriter;

import com.google.gson.reflect.TypeToken;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import javax.swing.SwingUtilities;

/**
 * The connection to the phone app: one MessageProto.Message a frame, varint32 length-prefixed.
 * The message's type picks the handler, its content is the JSON of the message object; handlers
 * and state changes run on the Swing thread.
 */
final class MessageClient {

    /**
     * A single thread serves every connection this client makes, so callbacks for a channel never
     * run at the same time.
     */
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    /**
     * Read on the event loop thread in channelRead0; registering a second handler for the same
     * type replaces the first.
     */
    private final Map<String, Consumer<String>> handlers = new HashMap<>();
    private final Consumer<ConnectionState> onState;
    private final Consumer<Throwable> onError;
    /**
     * Set only once a connection becomes active, so it stays null while connecting and after the
     * connection closes; volatile so the Swing thread sees what the event loop writes.
     */
    private volatile Channel channel;

    MessageClient(Consumer<ConnectionState> onState, Consumer<Throwable> onError) {
        this.onState = onState;
        this.onError = onError;
    }

    <T> void on(String messageType, Class<T> type, Consumer<T> handler) {
        // The JSON is decoded into type inside the handler call, which runs on the Swing thread,
        // not when the frame is received.
        handlers.put(messageType, json -> handler.accept(JsonUtils.fromJson(json, TypeToken.get(type))));
    }

    Channel getChannel() {
        return channel;
    }

    /** Connects to ip:port, closing the earlier connection first; a blank ip only closes it. */
    void connect(String ip, int port) {
        Channel old = channel;
        // Clearing the field first lets the old channel's channelInactive see it is no longer
        // current and stay silent.
        channel = null;
        if (old != null) {
            old.close();
        }
        if (ip == null || ip.isBlank()) {
            return;
        }
        new Bootstrap().group(group).channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                                new ProtobufDecoder(MessageProto.Message.getDefaultInstance()),
                                new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(), new Handler());
                    }
                })
                .connect(ip.trim(), port)
                .addListener((ChannelFuture future) -> {
                    // A failed connect, including one that passes the 5000 ms timeout, reports its
                    // cause; success is announced later by channelActive.
                    if (!future.isSuccess()) {
                        SwingUtilities.invokeLater(() -> onError.accept(future.cause()));
                    }
                });
    }

    private final class Handler extends SimpleChannelInboundHandler<MessageProto.Message> {

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            channel = ctx.channel();
            SwingUtilities.invokeLater(() -> onState.accept(new ConnectionState(true)));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            // A connection replaced by a newer one goes quietly.
            if (channel == ctx.channel()) {
                channel = null;
                SwingUtilities.invokeLater(() -> onState.accept(new ConnectionState(false)));
            }
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageProto.Message message) {
            Consumer<String> handler = handlers.get(message.getMessageType());
            // Messages of a type with no registered handler are dropped.
            if (handler != null) {
                // The content is read now on the event loop; only the handler call moves to the
                // Swing thread.
                String content = message.getContent();
                SwingUtilities.invokeLater(() -> handler.accept(content));
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            SwingUtilities.invokeLater(() -> onError.accept(cause));
            // Closing after an error leads to channelInactive, which announces the disconnect if
            // this channel is still current.
            ctx.close();
        }
    }
}
